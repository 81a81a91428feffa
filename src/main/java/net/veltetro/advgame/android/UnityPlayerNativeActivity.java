/*
 * Game host: onCreate stores itself in the static activity field, read elsewhere, then shows a
 * UnityPlayer as its only content.
 */
package net.veltetro.advgame.android;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

public class UnityPlayerNativeActivity extends Activity {
    public static Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(new UnityPlayer(this));
    }
}
