// Stand-in for the Baidu game SDK (sign-in and payment), which no registry serves. It answers at once:
// init succeeds when handed an activity; login signs in a local player, a new account after each logout;
// pay always answers unpaid (-31).
package com.baidu.gamesdk;

import android.app.Activity;

import com.baidu.platformsdk.PayOrderInfo;

import java.util.UUID;

public class BDGameSDK {
    private static boolean initialised;
    private static boolean paid; // never set here; only a test sets it
    private static int accounts;
    private static String loginUid;
    private static String loginAccessToken;

    public static void init(Activity activity, BDGameSDKSetting setting, IResponse<Void> response) {
        initialised = activity != null;
        response.onResponse(initialised ? 0 : -10, initialised ? "init success" : "no activity", null);
    }

    /**
     * Answers at once with a local account in this stub, unlike the Baidu SDK, which shows its own
     * sign-in screen first.
     */
    public static void login(IResponse<Void> response) {
        if (!initialised) {
            response.onResponse(-20, "not initialised", null);
            return;
        }
        if (loginUid == null) {
            loginUid = String.valueOf(++accounts);
            loginAccessToken = UUID.randomUUID().toString();
        }
        response.onResponse(0, "login success", null);
    }

    public static String getLoginUid() {
        return loginUid;
    }

    public static String getLoginAccessToken() {
        return loginAccessToken;
    }

    public static void logout() {
        loginUid = null;
        loginAccessToken = null;
    }

    /**
     * Ignores the order and notifyUrl and charges nothing, unlike the Baidu SDK, which opens its
     * payment screen.
     */
    public static void pay(PayOrderInfo order, String notifyUrl, IResponse<PayOrderInfo> response) {
        response.onResponse(paid ? 0 : -31, paid ? "paid" : "not paid", order);
    }
}
