/*
 * Checks under Robolectric how BaiduGameSdk passes BDGameSDK results on to Unity. Each test either
 * launches the game (WelcomeActivity, then the activity it starts) or skips that on purpose. It
 * then calls the bridge as the game's scripts would, and reads the UnityPlayer log back as the
 * JSON messages Unity would receive. The @Before method resets the static state the tests share:
 * the sign-in, the bridge's remembered uid, the host activity and BDGameSDK's paid flag.
 */
package cn.obdanor.gamesdk.unity3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.baidu.gamesdk.BDGameSDK;
import com.unity3d.player.UnityPlayer;

import net.veltetro.advgame.android.UnityPlayerNativeActivity;
import net.veltetro.advgame.android.WelcomeActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaiduGameSdkTest {
    /**
     * UnitySendMessage logs gameObject.method(message), so every message aimed at this object and
     * method starts with this prefix and ends with a closing parenthesis.
     */
    private static final String TO_UNITY = "Main Camera.OnBaiduGameSdkCallback(";

    /**
     * Each test starts signed out, with an empty remembered uid, no host activity and payments
     * answering unpaid.
     */
    @Before
    public void signOut() throws Exception {
        BaiduGameSdk.logout();
        BaiduGameSdk.currentUid = "";
        UnityPlayerNativeActivity.activity = null;
        setPaid(false);
    }

    /**
     * BDGameSDK has no setter for its private static paid flag, so it is set by reflection, with a
     * null target because the field is static; true makes pay answer 0 instead of -31.
     */
    private static void setPaid(boolean paid) throws Exception {
        java.lang.reflect.Field field = BDGameSDK.class.getDeclaredField("paid");
        field.setAccessible(true);
        field.setBoolean(null, paid);
    }

    /** What the game's scripts received, read from the Unity stand-in's log. */
    private static List<JSONObject> toUnity() throws Exception {
        List<JSONObject> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) {
            assertTrue(item.msg, item.msg.startsWith(TO_UNITY));
            // Cuts off the prefix and the final parenthesis, so Main
            // Camera.OnBaiduGameSdkCallback({...}) leaves {...}; the assert above fails the test
            // on any log line sent to another object or method.
            messages.add(new JSONObject(item.msg.substring(TO_UNITY.length(), item.msg.length() - 1)));
        }
        return messages;
    }

    /**
     * Reduces the messages to callbackType followed by code, joined by spaces, for example
     * InitSDK0 Login0 Pay-31, so one string checks the whole sequence and its order.
     */
    private static String calls() throws Exception {
        StringBuilder calls = new StringBuilder();
        for (JSONObject message : toUnity()) {
            calls.append(message.getString("callbackType")).append(message.getInt("code")).append(' ');
        }
        return calls.toString().trim();
    }

    /**
     * Follows the real launch path: WelcomeActivity runs, and the intent it started is used to
     * create, start and resume the game activity, which is returned.
     */
    private static Activity launchGame() {
        WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
        Intent started = shadowOf(welcome).getNextStartedActivity();
        return Robolectric.buildActivity(UnityPlayerNativeActivity.class, started).setup().get();
    }

    /**
     * Leaves the game launched, the SDK initialised and a first account signed in; this already
     * logs InitSDK0 and Login0.
     */
    private static void startSignedIn() {
        launchGame();
        BaiduGameSdk.initBaiduSdk();
        BaiduGameSdk.login(false, "");
    }

    @Test
    public void launchStartsTheGameActivityShowingUnity() {
        Activity game = launchGame();
        // Robolectric builds the application class named in the manifest, so this checks that
        // class is BaiduApplication.
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaiduApplication);
        assertSame(game, UnityPlayerNativeActivity.activity);
        assertTrue(((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0) instanceof UnityPlayer);
    }

    @Test
    public void initBaiduSdkTellsUnity() throws Exception {
        launchGame();
        BaiduGameSdk.initBaiduSdk();
        assertEquals("InitSDK0", calls());
    }

    @Test
    public void initBeforeTheGameActivityFailsAndLoginIsRefused() throws Exception {
        BaiduGameSdk.initBaiduSdk();
        BaiduGameSdk.login(false, "");
        List<JSONObject> messages = toUnity();
        assertNotEquals(0, messages.get(0).getInt("code"));
        assertEquals("Login", messages.get(1).getString("callbackType"));
        assertNotEquals(0, messages.get(1).getInt("code"));
        assertEquals("", BaiduGameSdk.currentUid);
    }

    /**
     * A second login while the same account is still signed in should again report Login0 and keep
     * the same uid.
     */
    @Test
    public void loginKeepsTheUidOfTheSameAccount() throws Exception {
        startSignedIn();
        String uid = BaiduGameSdk.getLoginUid();
        assertEquals(uid, BaiduGameSdk.currentUid);
        BaiduGameSdk.login(false, "");
        assertEquals("InitSDK0 Login0 Login0", calls());
        assertEquals(uid, BaiduGameSdk.currentUid);
    }

    /**
     * After logout, BDGameSDK signs in a new account on the next login. The bridge is then
     * expected to send BackToMain with code 1 after the Login and to remember the new uid.
     */
    @Test
    public void anotherAccountSendsTheGameBackToMain() throws Exception {
        startSignedIn();
        String uid = BaiduGameSdk.currentUid;
        BaiduGameSdk.logout();
        BaiduGameSdk.login(false, "");
        assertEquals("InitSDK0 Login0 Login0 BackToMain1", calls());
        assertNotEquals(uid, BaiduGameSdk.currentUid);
    }

    @Test
    public void uidAndTokenAreThePlayersUntilLogout() {
        startSignedIn();
        assertNotNull(BaiduGameSdk.getLoginUid());
        assertEquals(BDGameSDK.getLoginUid(), BaiduGameSdk.getLoginUid());
        assertEquals(BDGameSDK.getLoginAccessToken(), BaiduGameSdk.getLoginAccessToken());
        BaiduGameSdk.logout();
        assertNull(BaiduGameSdk.getLoginUid());
        assertNull(BaiduGameSdk.getLoginAccessToken());
    }

    /**
     * With paid false, pay should show up as Pay-31. After setPaid(true), the second pay is the
     * fourth message; it should carry code 1 and, as data, a JSON string holding the order id and
     * amount.
     */
    @Test
    public void aFailedPayTellsUnityAndOnlyAPaidOrderItsIdAndAmount() throws Exception {
        startSignedIn();
        BaiduGameSdk.pay(600, "order-1", "server 1", "60 gems", false);
        assertEquals("InitSDK0 Login0 Pay-31", calls());
        setPaid(true);
        BaiduGameSdk.pay(600, "order-2", "server 1", "60 gems", false);
        JSONObject pay = toUnity().get(3);
        assertEquals("Pay", pay.getString("callbackType"));
        assertEquals(1, pay.getInt("code"));
        JSONObject order = new JSONObject(pay.getString("data"));
        assertEquals("order-2", order.getString("orderId"));
        assertEquals(600, order.getInt("amount"));
    }

    /**
     * Calls the callback helper directly, without a launched game, and compares the exact JSON:
     * the key order, the code as a number and the data as a string.
     */
    @Test
    public void callbackMessageHoldsTypeCodeAndData() throws Exception {
        Unity3DCallback.doChangeAccountCallback(1, "changed");
        assertEquals("{\"callbackType\":\"ChangeAccount\",\"code\":1,\"data\":\"changed\"}", toUnity().get(0).toString());
    }
}
