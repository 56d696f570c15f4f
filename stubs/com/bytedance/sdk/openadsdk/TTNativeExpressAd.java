// Stand-in for the Pangle ad SDK: only the members this app calls.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class TTNativeExpressAd {
    private final Context context;
    private final AdSlot adSlot;
    private ExpressAdInteractionListener listener;
    private View view;

    TTNativeExpressAd(Context context, AdSlot adSlot) {
        this.context = context;
        this.adSlot = adSlot;
    }

    static View placeholder(Context context, int colour) {
        TextView view = new TextView(context);
        view.setText("AD");
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(colour);
        return view;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Renders a local placeholder and calls back at once, while the SDK renders the fetched ad.
     */
    public void render() {
        view = placeholder(context, Color.rgb(0x1b, 0x5e, 0x20));
        listener.onRenderSuccess(view, adSlot.expressWidth, adSlot.expressHeight);
    }

    /**
     * Shows no dialog; it reports show and then dismiss at once.
     */
    public void showInteractionExpressAd(Activity activity) {
        listener.onAdShow(view, 3);
        ((AdInteractionListener) listener).onAdDismiss();
    }

    public interface ExpressAdInteractionListener {
        void onAdShow(View view, int type);
        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}
