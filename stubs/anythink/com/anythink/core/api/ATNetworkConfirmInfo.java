// Stand-in for the AnyThink ad SDK (an ad service, not rebuilt): every call back is made at once.
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
