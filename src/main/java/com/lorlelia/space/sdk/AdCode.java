/*
 * Shared constants and static state for the ad classes in this package. The integer codes name the
 * page channel that each event goes out on. sendEvent is the one path by which every ad class
 * reports an event name to MainActivity.jsEvent.
 */
package com.lorlelia.space.sdk;

import com.google.gson.JsonObject;
import com.lorlelia.space.MainActivity;

/** Event codes of the page's channels, the ad screens' request code, and the ad codes set by JSEvt. */
public class AdCode {
    public static final int RewardVideoAd = 1;
    public static final int SplashAd = 2;
    public static final int FullScreenVideoAd = 3;
    public static final int BannerExpressAd = 4;
    public static final int InteractionAd = 5;
    public static final int onNativeExpressAdLoad = 6;
    public static final int RewardVideoLoadEnded = 7;
    public static final int FullScreenVideoAdLoadEnded = 8;
    public static final int OPENADSDK = 1001;

    public static String script;
    /**
     * Each ad unit code starts empty and is read only when a slot is built, so a preload made
     * before the codes are set builds its slot with an empty code id.
     */
    public static String appid = "";
    public static String splash_code = "";
    public static String reward_horizontal_code = "";
    public static String reward_vertical_code = "";
    public static String full_horizontal_code = "";
    public static String full_vertical_code = "";
    public static String banner_code = "";
    public static String interaction_code = "";

    /**
     * Gson builds {"event":name}, so the name is JSON-escaped. For example, sendEvent(4,
     * "onAdShow") passes 4 and {"event":"onAdShow"} to jsEvent.
     */
    static void sendEvent(int code, String name) {
        JsonObject j = new JsonObject();
        j.addProperty("event", name);
        MainActivity.jsEvent(code, j.toString());
    }
}
