/*
 * Loads one express banner for a given width and puts its rendered view into a container,
 * reporting load, show and render events to the page. The container is kept in a static so that
 * show and hide can toggle its visibility later from anywhere. Each successful render replaces
 * whatever the container held, so it shows at most one banner.
 */
package com.lorlelia.space.sdk;

import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class BannerLayer {
    /**
     * Set by initLoad; until then show and hide do nothing.
     */
    private static FrameLayout sContainer;

    public static void initLoad(TTAdNative adNative, String code, View bannerView, FrameLayout container, int width) {
        sContainer = container;
        AdSlot adSlot = new AdSlot.Builder().setCodeId(code).setExpressViewAcceptedSize(width, 0).build();
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int errorCode, String message) {
                AdCode.sendEvent(AdCode.BannerExpressAd, "onError");
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Success is sent on the shared onNativeExpressAdLoad code, which
                // InteractionExpress also uses, so the code alone does not tell the page which
                // format loaded.
                AdCode.sendEvent(AdCode.onNativeExpressAdLoad, "onNativeExpressAdLoad");
                // Relies on the loader passing at least one ad; only the first is rendered.
                TTNativeExpressAd ad = ads.get(0);
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdShow(View view, int type) {
                        AdCode.sendEvent(AdCode.BannerExpressAd, "onAdShow");
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        AdCode.sendEvent(AdCode.BannerExpressAd, "onRenderSuccess");
                        // Posting makes the swap run on the container's UI thread whichever thread
                        // delivers the callback. Removing the old views first keeps a single
                        // banner in the container.
                        container.post(() -> {
                            container.removeAllViews();
                            container.addView(view);
                        });
                    }
                });
                // Rendering is what leads to onRenderSuccess, so without this call nothing reaches
                // the container.
                ad.render();
            }
        });
    }

    public static void hide() {
        setVisibility(View.GONE);
    }

    public static void show() {
        setVisibility(View.VISIBLE);
    }

    private static void setVisibility(int visibility) {
        // The change is posted, so it takes effect only when the UI thread's queue runs, not on
        // return.
        if (sContainer != null) sContainer.post(() -> sContainer.setVisibility(visibility));
    }
}
