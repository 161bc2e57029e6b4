/*
 * Forwards native ad load results to overridable hooks. Each successful load for
 * Global.nativePlacementId is posted through BaseFunction, and each failure is reported with type
 * 3 through Functions.collectError before onNativeError is called.
 */
package com.evlavio.main.tn;

import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.evlavio.main.BaseFunction;
import com.evlavio.main.DeviceUtils;
import com.evlavio.main.Global;

public class NativeAdLoadListener implements ATNativeNetworkListener {
    /**
     * 广告加载回调
     */
    @Override
    public void onNativeAdLoaded() {
        // The post comes before the hook. The id is read from Global at callback time, so it must
        // be set before loading starts.
        initNativeRequest(Global.nativePlacementId);
        this.onNativeLoaded(Global.nativePlacementId);
    }

    /**
     * 广告加载失败回调
     *
     * @param adError 错误信息
     */
    @Override
    public void onNativeAdLoadFail(AdError adError) {
        MKError error = new MKError(adError);
        Functions.collectError(error, Global.nativePlacementId, "onNativeError", 3);
        onNativeError(error, Global.nativePlacementId);
    }

    private void initNativeRequest(String spaceId) {
        BaseFunction.post(DeviceUtils.nativeRequest, spaceId);
    }

    /**
     * 广告加载完成时回调
     *
     * @param placementId 广告位id
     */
    public void onNativeLoaded(String placementId) {

    }

    /**
     * 广告加载失败
     *
     * @param error 错误信息
     */
    public void onNativeError(MKError error, String placementId) {

    }

}
