/*
 * Exposes ad actions to the page's JavaScript through @JavascriptInterface methods, working
 * entirely through the shared MainActivity.instance and the static fields of AdCode. initAdScene
 * fills those AdCode fields from a JSON string, starts the ad SDK and stores the loader in
 * instance.mTTAdNative, which loadBannerAd reads, so initAdScene must run first. The two show
 * methods check a static cache flag on the ad activity and either launch it or report an
 * "onAdNotHas" event back to the page through MainActivity.jsEvent.
 */
package com.lorlelia.space;

import android.content.Intent;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.lorlelia.space.sdk.BannerLayer;
import com.lorlelia.space.sdk.FullScreenVideoActivity;
import com.lorlelia.space.sdk.InteractionExpress;
import com.lorlelia.space.sdk.RewardVideoActivity;
import com.lorlelia.space.sdk.SplashActivity;
import com.lorlelia.space.sdk.TTAdManagerHolder;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import static com.lorlelia.space.MainActivity.instance;
import static com.lorlelia.space.sdk.AdCode.FullScreenVideoAd;
import static com.lorlelia.space.sdk.AdCode.OPENADSDK;
import static com.lorlelia.space.sdk.AdCode.RewardVideoAd;
import static com.lorlelia.space.sdk.AdCode.appid;
import static com.lorlelia.space.sdk.AdCode.banner_code;
import static com.lorlelia.space.sdk.AdCode.full_horizontal_code;
import static com.lorlelia.space.sdk.AdCode.full_vertical_code;
import static com.lorlelia.space.sdk.AdCode.interaction_code;
import static com.lorlelia.space.sdk.AdCode.reward_horizontal_code;
import static com.lorlelia.space.sdk.AdCode.reward_vertical_code;
import static com.lorlelia.space.sdk.AdCode.splash_code;

class JSEvt {

    /**
     * Reuses the activity's tag, so log lines from this bridge and from MainActivity appear under
     * one filter.
     */
    private final String TAG = "MainActivity";

    @JavascriptInterface
    public void loadBannerAd() {

        System.out.println("start loadBannerAd");
        // The container is looked up once and then kept on the activity, so later banner loads
        // reuse the same view.
        if (instance.mBannerContainer == null) {
            instance.mBannerContainer = instance.findViewById(R.id.banner_container);
        }
        // Uses instance.mTTAdNative, which stays null until initAdScene has run.
        BannerLayer.initLoad(instance.mTTAdNative, banner_code, instance.bannerView, instance.mBannerContainer, 600);
    }

    @JavascriptInterface
    public void showFullVideo() {
        // A static flag on the ad activity decides between showing the ad and reporting that none
        // is ready.
        if (FullScreenVideoActivity.IS_CACHE_ENDED) {
            Intent intent = new Intent(instance, FullScreenVideoActivity.class);
            instance.startActivityForResult(intent, OPENADSDK);
            // Marks this return as coming from a video ad, so the next onResume clears the flag
            // instead of launching a splash ad.
            instance.isVideoBack = true;
        } else {
            // The page receives {"event":"onAdNotHas"} on the channel that jsEvent maps
            // FullScreenVideoAd to, "TTFullScreenVideoAd-js".
            JsonObject j = new JsonObject();
            j.addProperty("event", "onAdNotHas");
            MainActivity.jsEvent(FullScreenVideoAd, j.toString());
        }

    }

    @JavascriptInterface
    public void showRewardVideo() {
        if (RewardVideoActivity.IS_CACHE_ENDED) {
            Intent intent = new Intent(instance, RewardVideoActivity.class);
            instance.startActivityForResult(intent, OPENADSDK);
            instance.isVideoBack = true;
        } else {
            JsonObject j = new JsonObject();
            j.addProperty("event", "onAdNotHas");
            MainActivity.jsEvent(RewardVideoAd, j.toString());
        }

    }

    @JavascriptInterface
    public void initAdScene(String data) {
        Log.d(TAG, "initAdScene: " + data);
        // The flag is set before parsing, so init runs at most once, even when the first call's
        // JSON fails to parse.
        if (instance.isInitADManager) return;
        instance.isInitADManager = true;
        // These defaults survive only for keys not reached. Each get call throws at the first
        // missing key, so earlier keys keep parsed values and later ones keep defaults. For
        // example, a missing "rewardName" leaves rewardName "", rewardAmount 1 and both
        // orientation flags false, while userID is already set.
        boolean isHorizontal = false;
        boolean isFull_horizontal = false;
        String userID = "user";
        String rewardName = "";
        int rewardAmount = 1;
        int InteractionAdWidth = 200;
        int InteractionAdHeight = 300;
        try {
            JSONObject o = new JSONObject(data);
            // Writes into static fields shared with the ad classes, which read the codes from
            // AdCode rather than receiving them here.
            appid = o.getString("appid");
            splash_code = o.getString("splash_code");
            reward_horizontal_code = o.getString("reward_horizontal_code");
            reward_vertical_code = o.getString("reward_vertical_code");
            full_horizontal_code = o.getString("full_horizontal_code");
            full_vertical_code = o.getString("full_vertical_code");
            banner_code = o.getString("banner_code");
            interaction_code = o.getString("interaction_code");
            InteractionAdWidth = o.getInt("InteractionAdWidth");
            InteractionAdHeight = o.getInt("InteractionAdHeight");
            userID = o.getString("userID");
            rewardName = o.getString("rewardName");
            rewardAmount = o.getInt("rewardAmount");
            isHorizontal = o.getBoolean("is_horizontal");
            isFull_horizontal = o.getBoolean("full_is_horizontal");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "callback: ad scene onlaunch");
        // 初始化广告管理
        TTAdManagerHolder.init(instance);
        // The loader is stored on the activity so banner and interstitial calls made later can
        // reuse it.
        instance.mTTAdNative = TTAdManagerHolder.get().createAdNative(instance);
        // An empty code skips that format, so only formats with a supplied code are preloaded.
        if (interaction_code.length() > 0) {
            //预加载插屏广告
            InteractionExpress.preload(instance.mTTAdNative, interaction_code, InteractionAdWidth, InteractionAdHeight);
        }

        //预加载激励视频
        if (reward_horizontal_code.length() > 0 || reward_vertical_code.length() > 0) {
            // Either orientation code being non-empty triggers the preload; isHorizontal is passed
            // to the preload.
            RewardVideoActivity.preload(userID, rewardName, rewardAmount, isHorizontal);
        }

        //预加载全屏视频
        if (full_horizontal_code.length() > 0 || full_vertical_code.length() > 0) {
            FullScreenVideoActivity.preload(isFull_horizontal);
        }

        //预加载开屏广告
        if (splash_code.length() > 0) {
            SplashActivity.preload();
        }
    }


}
