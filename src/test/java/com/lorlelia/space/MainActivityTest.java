/*
 * Robolectric tests that build the real MainActivity over stubbed ad, analytics and game-runtime
 * classes and check what reaches the page and the game. A shadow WebView records each evaluated
 * script instead of running it. paged() drains the main looper and then looks for one exact
 * channel and event among the recorded scripts. Ad state lives in statics that outlive each test,
 * so setUp resets it before each activity is built. game() calls an interface the activity
 * registered, as the game would.
 */
package com.lorlelia.space;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.*;
import android.webkit.*;

import com.lorlelia.space.sdk.*;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityTest.RecordingWebView.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    /** A 3x2 PNG. */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAMAAAACCAIAAAASFvFNAAAAEElEQVR4nGP4z8AAQQxwFgBB0gX7h/C5SAAAAABJRU5ErkJggg==";
    /**
     * Every code is non-empty, so the stub loader accepts every format. Tests use replace to drop
     * a key or change a value.
     */
    private static final String CODES = "{'appid':'app','splash_code':'s','reward_horizontal_code':'rh',"
            + "'reward_vertical_code':'rv','full_horizontal_code':'fh','full_vertical_code':'fv','banner_code':'b',"
            + "'interaction_code':'i','InteractionAdWidth':300,'InteractionAdHeight':400,'userID':'u',"
            + "'rewardName':'coin','rewardAmount':5,'is_horizontal':true,'full_is_horizontal':false}";
    /**
     * Static because RecordingWebView is a static shadow class with no reference to the test
     * instance; cleared in setUp.
     */
    static final List<String> scripts = new ArrayList<>();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private JSEvt jsEvt;

    @Implements(WebView.class)
    public static class RecordingWebView extends ShadowWebView {
        @Implementation
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            scripts.add(script);
        }
    }

    @Before
    public void setUp() throws Exception {
        // The missing-key test expects full_vertical_code to stay empty and no interstitial to be
        // ready, so values left by earlier tests are cleared here.
        AdCode.full_vertical_code = AdCode.interaction_code = "";
        RewardVideoActivity.IS_CACHE_ENDED = FullScreenVideoActivity.IS_CACHE_ENDED = SplashActivity.IS_CACHE_ENDED = false;
        // sAd is private and has no reset method, so reflection clears any interstitial left
        // ready.
        Field ad = InteractionExpress.class.getDeclaredField("sAd");
        ad.setAccessible(true);
        ad.set(null, null);
        scripts.clear();
        // setup() runs create, start and resume, so the page is loaded and the interfaces are
        // registered before each test body.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        jsEvt = (JSEvt) shadowOf(activity.webview).getJavascriptInterface("JSEvt");
    }

    private static boolean paged(String channel, String event) {
        shadowOf(Looper.getMainLooper()).idle();
        // Matches the exact script the activity evaluates: the channel, then the event JSON as an
        // escaped string. For example, channel TTSplashAd-js with event a.
        return scripts.contains("javascript:window.onListenerNative(\"" + channel + "\",\"{\\\"event\\\":\\\"" + event + "\\\"}\")");
    }

    private void game(String name, String message) {
        // Calls the interface as the game would, then drains the looper so that posted work has
        // run before the asserts.
        activity.nativeAndroid.externalInterfaces.get(name).callback(message);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private IntentForResult started() {
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void appStartInitialisesAnalytics() {
        assertEquals("YOUR_UMENG_APP_KEY", UMConfigure.appKey);
        assertEquals(MobclickAgent.PageMode.AUTO, MobclickAgent.pageMode);
    }

    @Test
    public void gameScreenLoadsPageWithBridgeAndNativeInterfaces() {
        assertEquals("file:///android_asset/space_game.html", shadowOf(activity.webview).getLastLoadedUrl());
        assertNotNull(jsEvt);
        assertEquals(10, activity.nativeAndroid.externalInterfaces.size());
    }

    @Test
    public void eventsReachThePageOnTheirChannelEachInTurn() {
        MainActivity.jsEvent(AdCode.SplashAd, "{\"event\":\"a\"}");
        MainActivity.jsEvent(-1, "{\"event\":\"b\"}");
        // Code 2 must map to the TTSplashAd-js channel and an unknown code such as -1 to an empty
        // channel, and both scripts must be evaluated.
        assertTrue(paged("TTSplashAd-js", "a") && paged("", "b"));
    }

    @Test
    public void backTwiceExitsAfterAHint() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing() || activity.nativeAndroid.exited);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.nativeAndroid.exited && activity.isFinishing());
    }

    @Test
    public void savesOnlyARealPictureToTheAlbum() {
        // Three inputs: empty, a base64 string that is not a picture, and the PNG. Only the PNG
        // may lead to a MediaStore insert, and the last broadcast must ask for a media scan.
        for (String img : new String[]{"", "bm8gcGljdHVyZQ==", PNG}) game("saveBase64Image", "{'img':'" + img + "'}");
        assertEquals(1, shadowOf(activity.getContentResolver()).getInsertStatements().size());
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, sent.get(sent.size() - 1).getAction());
    }

    @Test
    public void echoesTheGamesMessage() {
        game("sendToNative", "hi");
        assertEquals("Native get message: hi", activity.nativeAndroid.sentToGame.get("sendToJS"));
    }

    @Test
    public void decodesADataUrlToABitmap() {
        Bitmap bitmap = MainActivity.stringToBitmap("data:image/png;base64," + PNG);
        assertEquals(3, bitmap.getWidth());
        assertEquals(2, bitmap.getHeight());
        // Without the data-URL prefix the same base64 must give null.
        assertNull(MainActivity.stringToBitmap(PNG));
    }

    @Test
    public void adSceneSetsCodesAndPreloadsEveryFormatOnce() {
        jsEvt.initAdScene(CODES);
        // The stub loader answers on the calling thread, so every flag is already set when
        // initAdScene returns.
        assertTrue(InteractionExpress.hasAd() && RewardVideoActivity.IS_CACHE_ENDED);
        assertTrue(FullScreenVideoActivity.IS_CACHE_ENDED && SplashActivity.IS_CACHE_ENDED);
        // A second call with another splash code must keep the first codes, so the scene is set up
        // only once per activity.
        jsEvt.initAdScene(CODES.replace("'s'", "'other'"));
        assertEquals("s", AdCode.splash_code);
    }

    @Test
    public void adSceneMissingKeyKeepsEarlierCodesAndSkipsLaterFormats() {
        // Renaming the key makes the config lack it. Codes read before it are kept,
        // full_vertical_code stays empty, and the full-screen video and the interstitial,
        // preloaded after it, never load.
        jsEvt.initAdScene(CODES.replace("full_horizontal_code", "missing"));
        assertEquals("rv", AdCode.reward_vertical_code);
        assertEquals("", AdCode.full_vertical_code);
        assertTrue(RewardVideoActivity.IS_CACHE_ENDED && SplashActivity.IS_CACHE_ENDED);
        assertFalse(FullScreenVideoActivity.IS_CACHE_ENDED || InteractionExpress.hasAd());
        // With no interstitial ready, the game's request must show nothing.
        game("TTInteractionAd", "");
        assertFalse(paged("TTInteractionAd-js", "onAdShow"));
    }

    /** None cached: onAdNotHas. Cached: the screen relays its events, finishes, and the next is cached. */
    private void assertVideo(Runnable show, Class<? extends Activity> screen, String channel, String event) {
        // Before initAdScene nothing is cached, so no screen starts and the page gets onAdNotHas.
        show.run();
        assertNull(started());
        assertTrue(paged(channel, "onAdNotHas"));
        jsEvt.initAdScene(CODES);
        show.run();
        IntentForResult started = started();
        // Returning from the ad screen is a pause and resume, and it must not start a splash or
        // any other screen.
        controller.pause().resume();
        assertNull(started());
        // Robolectric does not run the started activity, so the screen is built from the recorded
        // intent; the stub plays the whole ad inside onCreate.
        Activity shown = Robolectric.buildActivity(screen, started.intent).setup().get();
        assertTrue(paged(channel, "onAdShow") && paged(channel, event) && paged(channel, "onAdClose"));
        assertTrue(shown.isFinishing());
        // The reload on close has cached the next ad, so a second request starts the same screen
        // again.
        show.run();
        assertEquals(screen.getName(), started().intent.getComponent().getClassName());
    }

    @Test
    public void rewardVideo() {
        assertVideo(jsEvt::showRewardVideo, RewardVideoActivity.class, "TTRewardVideoAd-js", "onRewardVerify");
    }

    @Test
    public void fullScreenVideo() {
        assertVideo(jsEvt::showFullVideo, FullScreenVideoActivity.class, "TTFullScreenVideoAd-js", "onVideoComplete");
    }

    @Test
    public void bannerGoesIntoItsContainerAndHidesAndShows() {
        jsEvt.initAdScene(CODES);
        jsEvt.loadBannerAd();
        // The stub renders at once, so the banner is already in the container when the game hides
        // it.
        game("TTHideBannerLayer", "");
        assertEquals(1, activity.mBannerContainer.getChildCount());
        assertEquals(View.GONE, activity.mBannerContainer.getVisibility());
        game("TTShowBannerLayer", "");
        assertEquals(View.VISIBLE, activity.mBannerContainer.getVisibility());
    }

    @Test
    public void interstitialShownByTheGameAndOnResumeWithoutSplash() {
        // With an empty splash code no splash is loaded, so resuming shows the interstitial
        // instead.
        jsEvt.initAdScene(CODES.replace("'s'", "''"));
        game("TTInteractionAd", "");
        assertTrue(paged("TTInteractionAd-js", "onAdShow"));
        // Cleared so that the next check sees only the show on resume, which is possible because
        // showAd reloaded at once.
        scripts.clear();
        controller.pause().resume();
        assertTrue(paged("TTInteractionAd-js", "onAdShow"));
    }

    @Test
    public void splashOnResumeFinishesByItselfAndIsNotRelaunchedOnReturn() {
        jsEvt.initAdScene(CODES);
        controller.pause().resume();
        // The first resume after the scene is set launches the splash; the second, on return from
        // it, must not.
        Intent intent = started().intent;
        controller.pause().resume();
        assertNull(started());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // The stub fires onAdShow at once and time-over after 3 s; time-over closes the screen and
        // preloads the next splash, which sets the flag again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(paged("TTSplashAd-js", "onAdShow") && splash.isFinishing());
        assertTrue(SplashActivity.IS_CACHE_ENDED);
    }
}
