/*
 * Builds error-report maps with appid, placementId, deviceId, type, message and errorMethod, and
 * posts them to DeviceUtils.errorMessageRequest through BaseFunction.post. collectError takes the
 * type from the caller; the listeners in this package pass 1, 2, 3 or 5. collectRewardError always
 * uses type 4 and adds userId plus an optional options entry.
 */
package com.evlavio.main.tn;

import com.evlavio.main.BaseFunction;
import com.evlavio.main.DeviceUtils;
import com.evlavio.main.PhoneInfo;

import java.util.HashMap;
import java.util.Map;

public class Functions {

    public static void collectError(MKError mkError, String pid, String place, Integer type) {
        Map<String , Object> body = new HashMap<String, Object>();
        body.put("appid", PhoneInfo.getInstance().getAppid());
        body.put("placementId", pid);
        body.put("deviceId", PhoneInfo.getInstance().getDeviceId());
        body.put("type", type);
        // mkError must be non-null, because toString is called on it directly.
        body.put("message", mkError.toString());
        body.put("errorMethod", place);
        BaseFunction.post(DeviceUtils.errorMessageRequest, body);
    }

    public static void collectRewardError(MKError mkError, String pid, String place, String userId, String options) {
        Map<String , Object> body = new HashMap<String, Object>();
        body.put("appid", PhoneInfo.getInstance().getAppid());
        body.put("placementId", pid);
        body.put("deviceId", PhoneInfo.getInstance().getDeviceId());
        body.put("type", 4);
        body.put("message", mkError.toString());
        body.put("errorMethod", place);
        body.put("userId", userId);
        // A null options value leaves the key out of the body instead of storing null.
        if (options != null) {
            body.put("options", options);
        }
        BaseFunction.post(DeviceUtils.errorMessageRequest, body);
    }
}
