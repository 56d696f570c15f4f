/*
 * Preloads one reward video ad into static state and plays it in an activity started for it.
 * preload builds the slot from the reward details and an orientation choice, load fetches an ad,
 * and onCreate attaches listeners before showing it. Ad events go to the page on the RewardVideoAd
 * code, and the cached signal goes on RewardVideoLoadEnded. The screen assumes a load has already
 * stored sAd; closing it finishes the screen and loads the next ad with the same slot.
 */
package com.lorlelia.space.sdk;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.lorlelia.space.MainActivity;

public class RewardVideoActivity extends Activity {
    public static boolean IS_CACHE_ENDED = false;
    private static TTRewardVideoAd sAd;
    private static AdSlot sAdSlot;

    /**
     * isHorizontal picks both the code and the orientation; for example, true gives
     * reward_horizontal_code with HORIZONTAL. The codes are read now, so they must be set before
     * this call.
     */
    public static void preload(String userID, String rewardName, int rewardAmount, boolean isHorizontal) {
        sAdSlot = new AdSlot.Builder()
                .setCodeId(isHorizontal ? AdCode.reward_horizontal_code : AdCode.reward_vertical_code)
                .setUserID(userID)
                .setRewardName(rewardName)
                .setRewardAmount(rewardAmount)
                .setOrientation(isHorizontal ? TTAdConstant.HORIZONTAL : TTAdConstant.VERTICAL)
                .build();
        load();
    }

    private static void load() {
        MainActivity.instance.mTTAdNative.loadRewardVideoAd(sAdSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                AdCode.sendEvent(AdCode.RewardVideoAd, "onError");
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                sAd = ad;
            }

            @Override
            public void onRewardVideoCached() {
                IS_CACHE_ENDED = true;
                AdCode.sendEvent(AdCode.RewardVideoLoadEnded, "onRewardVideoCached");
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared as the screen starts, so the stored ad counts as used until the next cached
        // callback.
        IS_CACHE_ENDED = false;
        sAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                AdCode.sendEvent(AdCode.RewardVideoAd, "onAdShow");
            }

            @Override
            public void onVideoComplete() {
                AdCode.sendEvent(AdCode.RewardVideoAd, "onVideoComplete");
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                // Only the event name is sent; the verified flag, amount and name given here are
                // not passed on to the page.
                AdCode.sendEvent(AdCode.RewardVideoAd, "onRewardVerify");
            }

            @Override
            public void onAdClose() {
                AdCode.sendEvent(AdCode.RewardVideoAd, "onAdClose");
                finish();
                // Reloading right after close keeps an ad ready for the next request; a failed
                // reload only sends onError and leaves IS_CACHE_ENDED false.
                load();
            }
        });
        sAd.showRewardVideoAd(this);
    }
}
