/*
 * Hosts the game page in a WebView and bridges it with native ad screens and an Egret native
 * player. onCreate publishes itself as the static instance, loads the bundled HTML page, attaches
 * a JSEvt as "JSEvt" and registers named handlers on the Egret player. Ad results flow back
 * through jsEvent, which picks a channel name, and send2JS, which calls window.onListenerNative on
 * the UI thread. onResume launches a splash ad on each return unless the return follows an ad this
 * activity started, tracked by isSplashBack and isVideoBack.
 */
package com.lorlelia.space;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.lorlelia.space.sdk.AdCode;
import com.lorlelia.space.sdk.BannerLayer;
import com.lorlelia.space.sdk.FullScreenVideoActivity;
import com.lorlelia.space.sdk.InteractionExpress;
import com.lorlelia.space.sdk.SplashActivity;

import java.util.Timer;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.egret.runtime.launcherInterface.INativePlayer;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {

    public static boolean DEBUG = true;
    /**
     * Set in onCreate and read by JSEvt and jsEvent. It is null until the first onCreate runs.
     */
    public static MainActivity instance;
    private final String TAG = "MainActivity";
    public EgretNativeAndroid nativeAndroid;
    public WebView webview;
    public boolean isInitADManager = false;
    public Boolean isSplashBack = false;
    public Boolean isVideoBack = false;
    public TTAdNative mTTAdNative;
    static Timer timer = new Timer();
    public FrameLayout mBannerContainer;
    View bannerView;
    /**
     * Time of the last back press; it starts at 0, so the first press always shows the toast.
     */
    private long lastTime;

    /**
     * Maps an AdCode constant to the page-side channel name; for example, RewardVideoAd becomes
     * "TTRewardVideoAd-js". A code not listed leaves fn as "" and still sends the data.
     */
    public static void jsEvent(int code, String data) {
        String fn = "";
        if (code == AdCode.RewardVideoAd)
            fn = "TTRewardVideoAd-js";
        else if (code == AdCode.SplashAd)
            fn = "TTSplashAd-js";
        else if (code == AdCode.FullScreenVideoAd)
            fn = "TTFullScreenVideoAd-js";
        else if (code == AdCode.BannerExpressAd)
            fn = "TTBannerExpressAd-js";
        else if (code == AdCode.InteractionAd)
            fn = "TTInteractionAd-js";
        else if (code == AdCode.onNativeExpressAdLoad)
            fn = "TTonNativeExpressAdLoad-js";
        else if (code == AdCode.RewardVideoLoadEnded)
            fn = "TTRewardVideoLoadEnded-js";
        else if (code == AdCode.FullScreenVideoAdLoadEnded)
            fn = "TTFullScreenVideoAdLoadEnded-js";

        instance.send2JS(fn, data);

    }

    /**
     * Expects a data-URL style string and decodes only the part after the first comma. Input with
     * no comma throws inside the try and yields null, and BitmapFactory also returns null when the
     * bytes are not an image.
     */
    public static Bitmap stringToBitmap(String string) {
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray = Base64.decode(string.split(",")[1], Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned first so JSEvt calls and jsEvent find the activity as soon as the page can run.
        instance = this;
        setContentView(R.layout.activity_main);
        this.webview = this.findViewById(R.id.wv_webview);

        this.webview.getSettings().setJavaScriptEnabled(true);
        this.webview.getSettings().setAllowFileAccess(true);
        this.webview.getSettings().setAllowContentAccess(true);
        this.webview.getSettings().setDomStorageEnabled(true);
        // Caps the WebView application cache at 8 MiB (1024 * 1024 * 8 bytes).
        this.webview.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        String appCacheDir = this.getApplicationContext().getCacheDir().getAbsolutePath();
        this.webview.getSettings().setAppCachePath(appCacheDir);
        this.webview.getSettings().setAppCacheEnabled(true);
        this.webview.loadUrl("file:///android_asset/space_game.html");
        this.webview.addJavascriptInterface(new JSEvt(), "JSEvt");
        // The player must exist before initJSEvent and setExternalInterfaces, which register
        // handlers on it.
        nativeAndroid = new EgretNativeAndroid(this);
        initJSEvent();
        setExternalInterfaces();
    }


    public void initJSEvent() {
        // All handlers here register on nativeAndroid, which onCreate creates before calling this.
        nativeAndroid.setExternalInterface("saveBase64Image", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d(TAG, "callback: saveBase64Image");
                try {
                    JSONObject o = new JSONObject(message);
                    String img = o.getString("img");
                    Bitmap bitmap = base64ToPicture(img);
                    savePictureToAlbum(MainActivity.instance, bitmap);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        nativeAndroid.setExternalInterface("TTSplashAd", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                // The splash ad is shown only when its cache flag is set; otherwise the request is
                // only logged.
                if (SplashActivity.IS_CACHE_ENDED) {
                    Intent intent = new Intent(MainActivity.this, SplashActivity.class);
                    MainActivity.this.startActivityForResult(intent, AdCode.OPENADSDK);

                } else {
                    Log.d(TAG, "callback: not has splashActivity ad");
                    // failed event uncompleted
                }
            }
        });
        nativeAndroid.setExternalInterface("TTRewardVideoAd", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
            }
        });
        nativeAndroid.setExternalInterface("TTFullScreenVideoAd", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d(TAG, "callback: TTFullScreenVideoAd show:" + FullScreenVideoActivity.IS_CACHE_ENDED);
            }
        });
        nativeAndroid.setExternalInterface("TTadSceneLaunch", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String data) {
            }
        });

        nativeAndroid.setExternalInterface("TTBannerExpressAd", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
            }
        });
        nativeAndroid.setExternalInterface("TTInteractionAd", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                // Shows the interstitial only if one is loaded, so calls made before loading are
                // ignored.
                if (InteractionExpress.hasAd()) {
                    InteractionExpress.showAd();
                }
            }
        });

        nativeAndroid.setExternalInterface("TTHideBannerLayer", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                BannerLayer.hide();
            }
        });
        nativeAndroid.setExternalInterface("TTShowBannerLayer", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                BannerLayer.show();
            }
        });


    }

    /**
     * Decodes the whole string as base64, unlike stringToBitmap, which strips a prefix first.
     * Returns null when the bytes are not an image.
     */
    public Bitmap base64ToPicture(String base64Data) {
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public void savePictureToAlbum(Context context, Bitmap bitmap) {
        //没有图片不允许保存
        if (bitmap == null) {
            return;
        }
        // Inserts into the device image store with no title or description.
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, null, null);
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file:///sdcard/namecard/")));
    }


    @Override
    protected void onPause() {
        Log.d(TAG, "onPause: ");
        super.onPause();

    }

    @Override
    protected void onResume() {
        Log.d(TAG, "onResume: ");
        // Returning from a splash or video ad this activity launched clears both flags and shows
        // nothing. Otherwise a cached splash ad is launched with isSplashBack set, so its own
        // return lands in the first branch. With no splash cached, a loaded interstitial is shown
        // instead.
        if (this.isSplashBack || this.isVideoBack) {
            this.isSplashBack = false;
            this.isVideoBack = false;
        } else if (SplashActivity.IS_CACHE_ENDED) {
            this.isSplashBack = true;
            Intent intent = new Intent(this, SplashActivity.class);
            startActivityForResult(intent, AdCode.OPENADSDK);

        } else {
            Log.d(TAG, "callback: not has splashActivity ad");
            // failed event uncompleted
            if (InteractionExpress.hasAd()) {
                InteractionExpress.showAd();
            }
        }


        super.onResume();
    }

    /**
     * The script is also kept in AdCode.script; the UI thread evaluates this call's own copy, so
     * rapid calls each reach the page.
     */
    public void send2JS(String fn, String data) {
        // Arguments are passed as quoted JS string literals so that quotes in the data cannot break the script
        final String script = AdCode.script = "javascript:window.onListenerNative(" + JSONObject.quote(fn) + "," + JSONObject.quote(data) + ")";
        // Posting moves the call onto the WebView's UI thread, since jsEvent can be reached from
        // the JavaScript bridge thread.
        this.webview.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "send2JS: " + script);
                // The value the script returns is ignored.
                MainActivity.this.webview.evaluateJavascript(script, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Exit needs two back presses within 2000 ms. A press at 0 ms shows the toast, a second at
        // 1500 ms exits, and a second at 2500 ms shows the toast again and restarts the window.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long now = System.currentTimeMillis();
            if (now - lastTime < 2000) {
                nativeAndroid.exitGame();
                super.onBackPressed();
                // Both branches consume the back key; only other keys reach the superclass.
                return false;
            } else {
                Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_SHORT).show();
                lastTime = now;
                Log.d(TAG, "onKeyDown: exit game");
                return false;
            }

        }

        return super.onKeyDown(keyCode, event);
    }

    public void setExternalInterfaces() {
        // Echoes each message back to the page's "sendToJS" handler with a "Native get message: "
        // prefix.
        nativeAndroid.setExternalInterface("sendToNative", new INativePlayer.INativeInterface() {
            public void callback(String message) {
                message = "Native get message: " + message;
                Log.d(TAG, message);
                nativeAndroid.callExternalInterface("sendToJS", message);
            }
        });
    }

    @Override
    protected void onStop() {
        Log.d(TAG, "onStop: ");
        super.onStop();
    }


    @Override
    protected void onDestroy() {
        Log.d(TAG, "onDestroy: ");
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


}
