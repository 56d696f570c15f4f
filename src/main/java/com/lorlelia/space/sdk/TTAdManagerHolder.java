/*
 * Initialises the ad SDK once, with AdCode.appid and MainActivity.DEBUG, and returns its manager;
 * the id is read only on the first init, so it must be set before that call.
 */
package com.lorlelia.space.sdk;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.lorlelia.space.MainActivity;

public class TTAdManagerHolder {
    private static boolean sInit;

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context) {
        if (sInit) return;
        TTAdSdk.init(context, new TTAdConfig.Builder().appId(AdCode.appid).debug(MainActivity.DEBUG).build());
        sInit = true;
    }
}
