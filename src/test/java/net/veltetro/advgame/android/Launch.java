/*
 * Runs one whole session of the app under Robolectric and prints each step for a person to read;
 * it asserts nothing. Android log output goes to System.out, so each message sent to Unity appears
 * among the lines that start with >, in the order the calls were made. The app is launched the way
 * the tests launch it. The bridge then runs init, login, pay, logout, a second login and destroy.
 */
package net.veltetro.advgame.android;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import cn.obdanor.gamesdk.unity3d.BaiduGameSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Starts the app under Robolectric, then makes the Unity scripts' calls: {@code mvn -q test -Dtest=Launch}. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() {
        // Without this, Robolectric keeps log lines in memory and the messages sent to Unity would
        // not print.
        ShadowLog.stream = System.out;
        System.out.println("launch WelcomeActivity under " + RuntimeEnvironment.getApplication().getClass().getName());
        Intent started = shadowOf(Robolectric.setupActivity(WelcomeActivity.class)).getNextStartedActivity();
        System.out.println("WelcomeActivity started " + started.getComponent().getClassName());
        Robolectric.buildActivity(UnityPlayerNativeActivity.class, started).setup();
        // setup() ran onCreate, which stored the activity in the static field read here.
        ViewGroup content = UnityPlayerNativeActivity.activity.findViewById(android.R.id.content);
        System.out.println("game activity " + UnityPlayerNativeActivity.activity + " shows " + content.getChildAt(0));
        System.out.println("> initBaiduSdk()");
        BaiduGameSdk.initBaiduSdk();
        System.out.println("> login()");
        BaiduGameSdk.login(false, "");
        System.out.println("> getLoginUid() = " + BaiduGameSdk.getLoginUid());
        System.out.println("> getLoginAccessToken() = " + BaiduGameSdk.getLoginAccessToken());
        System.out.println("> pay(600, \"order-1\", \"server 1\", \"60 gems\", false)");
        BaiduGameSdk.pay(600, "order-1", "server 1", "60 gems", false);
        System.out.println("> logout()");
        BaiduGameSdk.logout();
        System.out.println("> login()");
        // After the logout this should sign in a new account, so the uid printed next is expected
        // to differ from the first.
        BaiduGameSdk.login(false, "");
        System.out.println("> getLoginUid() = " + BaiduGameSdk.getLoginUid());
        System.out.println("> destroy()");
        BaiduGameSdk.destroy();
    }
}
