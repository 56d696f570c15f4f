// Stand-in for the Egret native runtime: keeps the registered interfaces and messages to the game.
package org.egret.egretnativeandroid;

import android.content.Context;
import android.util.Log;

import org.egret.runtime.launcherInterface.INativePlayer;

import java.util.HashMap;
import java.util.Map;

public class EgretNativeAndroid {
    public final Map<String, INativePlayer.INativeInterface> externalInterfaces = new HashMap<>();
    public final Map<String, String> sentToGame = new HashMap<>();
    public boolean exited;

    public EgretNativeAndroid(Context context) {
    }

    public void setExternalInterface(String name, INativePlayer.INativeInterface nativeInterface) {
        externalInterfaces.put(name, nativeInterface);
    }

    /**
     * Logs and records the message, while the runtime delivers it to the game.
     */
    public void callExternalInterface(String name, String message) {
        Log.d("EgretNativeAndroid", name + ": " + message);
        sentToGame.put(name, message);
    }

    public void exitGame() {
        exited = true;
    }
}
