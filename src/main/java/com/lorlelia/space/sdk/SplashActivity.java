/*
 * Loads a splash ad ahead of time and shows it as the content of an activity started for it.
 * preload requests one ad and marks it ready. onCreate clears the ready flag, shows the stored
 * ad's view and listens for show, skip and time-over. Skip and time-over both send their event,
 * finish the screen and preload the next splash.
 */
package com.lorlelia.space.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.lorlelia.space.MainActivity;

public class SplashActivity extends Activity {
    /**
     * The load timeout passed to the loader with every splash request.
     */
    private static final int LOAD_TIMEOUT = 3000;
    public static boolean IS_CACHE_ENDED = false;
    private static TTSplashAd sAd;

    public static void preload() {
        AdSlot adSlot = new AdSlot.Builder().setCodeId(AdCode.splash_code).build();
        MainActivity.instance.mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                AdCode.sendEvent(AdCode.SplashAd, "onError");
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                sAd = ad;
                IS_CACHE_ENDED = true;
            }
        }, LOAD_TIMEOUT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IS_CACHE_ENDED = false;
        // sAd is used before any listener is set, so this screen must start only after a load has
        // stored an ad.
        setContentView(sAd.getSplashView());
        sAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
            @Override
            public void onAdShow(View view, int type) {
                AdCode.sendEvent(AdCode.SplashAd, "onAdShow");
            }

            @Override
            public void onAdSkip() {
                close("onAdSkip");
            }

            @Override
            public void onAdTimeOver() {
                close("onAdTimeOver");
            }
        });
    }

    private void close(String event) {
        AdCode.sendEvent(AdCode.SplashAd, event);
        finish();
        // splash_code is read again here, so a code changed in the meantime applies to the next
        // splash.
        preload();
    }
}
