// Stand-in for the Unity engine's player, which is not rebuilt here: a view of one plain colour, and
// UnitySendMessage, which logs (tag "UnityPlayer") what the game's scripts would receive.
package com.unity3d.player;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public UnityPlayer(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(32, 48, 96));
    }

    /**
     * Only logs here, while Unity delivers the message to that GameObject's method.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("UnityPlayer", gameObject + "." + method + "(" + message + ")");
    }
}
