/*
 * Keeps at most one rendered interstitial in sAd. preload stores the loader and slot, load
 * requests an ad and renders it, and only a successful render makes it visible through hasAd. All
 * state is static and shared by every caller.
 */
package com.lorlelia.space.sdk;

import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lorlelia.space.MainActivity;

import java.util.List;

/** The interstitial: rendered ahead, shown once, then the next is preloaded. */
public class InteractionExpress {
    private static TTAdNative sAdNative;
    private static AdSlot sAdSlot;
    private static TTNativeExpressAd sAd;

    public static void preload(TTAdNative adNative, String code, int width, int height) {
        sAdNative = adNative;
        sAdSlot = new AdSlot.Builder().setCodeId(code).setExpressViewAcceptedSize(width, height).build();
        load();
    }

    private static void load() {
        sAdNative.loadInteractionExpressAd(sAdSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int errorCode, String message) {
                AdCode.sendEvent(AdCode.InteractionAd, "onError");
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Reported on the same code as a loaded banner.
                AdCode.sendEvent(AdCode.onNativeExpressAdLoad, "onNativeExpressAdLoad");
                TTNativeExpressAd ad = ads.get(0);
                ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdDismiss() {
                        AdCode.sendEvent(AdCode.InteractionAd, "onAdDismiss");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        AdCode.sendEvent(AdCode.InteractionAd, "onAdShow");
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // The ad is exposed only after rendering succeeds, so hasAd stays false
                        // while a load or render is pending and after an error.
                        sAd = ad;
                    }
                });
                ad.render();
            }
        });
    }

    public static boolean hasAd() {
        return sAd != null;
    }

    public static void showAd() {
        TTNativeExpressAd ad = sAd;
        // Cleared before showing, so the same ad is never shown twice. With no ad ready this call
        // throws NullPointerException, so hasAd must be checked first.
        sAd = null;
        ad.showInteractionExpressAd(MainActivity.instance);
        // Uses the loader and slot from preload, so preload must have run before the first showAd.
        load();
    }
}
