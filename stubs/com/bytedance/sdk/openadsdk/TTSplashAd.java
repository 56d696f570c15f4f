// Stand-in for the Pangle ad SDK: only the members this app calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class TTSplashAd {
    private final Context context;
    private AdInteractionListener listener;

    TTSplashAd(Context context) {
        this.context = context;
    }

    /**
     * Schedules show now and time-over after 3000 ms, while the SDK fires them as the ad plays.
     */
    public View getSplashView() {
        View view = TTNativeExpressAd.placeholder(context, Color.rgb(0x6a, 0x1b, 0x9a));
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> listener.onAdShow(view, 1));
        handler.postDelayed(() -> listener.onAdTimeOver(), 3000);
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public interface AdInteractionListener {
        void onAdShow(View view, int type);
        void onAdSkip();
        void onAdTimeOver();
    }
}
