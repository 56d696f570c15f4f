/*
 * Preloads one full-screen video ad into static state and plays it in an activity started for it.
 * preload fixes the slot's code and orientation, load asks the shared loader for an ad, and
 * onCreate attaches listeners and shows the stored ad. The activity uses sAd directly, so it must
 * start only after a load has delivered an ad. Closing the ad finishes the screen and loads the
 * next ad with the same slot.
 */
package com.lorlelia.space.sdk;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.lorlelia.space.MainActivity;

public class FullScreenVideoActivity extends Activity {
    /**
     * Set when the video is reported cached and cleared when the screen starts, so it is true only
     * while an unshown ad is ready.
     */
    public static boolean IS_CACHE_ENDED = false;
    private static TTFullScreenVideoAd sAd;
    private static AdSlot sAdSlot;

    public static void preload(boolean isHorizontal) {
        sAdSlot = new AdSlot.Builder()
                .setCodeId(isHorizontal ? AdCode.full_horizontal_code : AdCode.full_vertical_code)
                .setOrientation(isHorizontal ? TTAdConstant.HORIZONTAL : TTAdConstant.VERTICAL)
                .build();
        load();
    }

    private static void load() {
        MainActivity.instance.mTTAdNative.loadFullScreenVideoAd(sAdSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                AdCode.sendEvent(AdCode.FullScreenVideoAd, "onError");
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // The ad is stored on load, but readiness waits for the cached callback.
                sAd = ad;
            }

            @Override
            public void onFullScreenVideoCached() {
                IS_CACHE_ENDED = true;
                AdCode.sendEvent(AdCode.FullScreenVideoAdLoadEnded, "onFullScreenVideoCached");
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared first, so a second request sees no ready ad until the reload below is cached
        // again.
        IS_CACHE_ENDED = false;
        sAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                AdCode.sendEvent(AdCode.FullScreenVideoAd, "onAdShow");
            }

            @Override
            public void onVideoComplete() {
                AdCode.sendEvent(AdCode.FullScreenVideoAd, "onVideoComplete");
            }

            @Override
            public void onAdClose() {
                AdCode.sendEvent(AdCode.FullScreenVideoAd, "onAdClose");
                finish();
                // Reuses the slot kept from preload, so the next ad has the same orientation
                // unless preload runs again; a failed reload only sends onError.
                load();
            }
        });
        sAd.showFullScreenVideoAd(this);
    }
}
