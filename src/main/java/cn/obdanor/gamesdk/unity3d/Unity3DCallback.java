/*
 * Turns each SDK result into a JSON object with callbackType, code and data fields and hands its
 * text to Unity. The message is addressed to the OnBaiduGameSdkCallback method of the "Main
 * Camera" object. Each do*Callback method only fixes the callbackType.
 */
package cn.obdanor.gamesdk.unity3d;

import android.util.Log;

import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

public class Unity3DCallback {
	private static final String TAG = "Unity3DCallback";

	public static final String CALLBACKTYPE_InitSDK = "InitSDK";
	public static final String CALLBACKTYPE_Login = "Login";
	public static final String CALLBACKTYPE_Pay = "Pay";
	public static final String CALLBACKTYPE_Logout = "Logout";
	public static final String CALLBACKTYPE_ChangeAccount = "ChangeAccount";
	public static final String CALLBACKTYPE_ExitSDK = "ExitSDK";
	public static final String CALLBACKTYPE_GameUserAuthentication = "GameUserAuthentication";
	public static final String CALLBACKTYPE_BackToMain = "BackToMain";
	
	public static void unity3dSendMessage(String json) {
		Log.d(TAG, "send message to Unity3D, message data="+json.toString());
		UnityPlayer.UnitySendMessage("Main Camera", "OnBaiduGameSdkCallback", json);
	}
	
	/**
	 * Any exception while building or sending is logged and swallowed, so it never propagates back
	 * into the SDK callback that called this. Since data is put as an object, a string holding
	 * JSON (as pay success sends) arrives in Unity as a string that must be parsed again.
	 */
	public static void callback(String callbackType, int code, Object data) {
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("callbackType", callbackType);
			jobj.put("code", code);
			jobj.put("data", data);	
			
			unity3dSendMessage(jobj.toString());
		} catch (Throwable e) {
			e.printStackTrace();
			Log.e(TAG, e.getMessage(), e);
		}
	}
	
	public static void doInitResultCallback(int code, String msg) {
		callback(CALLBACKTYPE_InitSDK, code, msg);
	}
	
	public static void doLoginResultCallback(int code, String msg) {
		callback(CALLBACKTYPE_Login, code, msg);
	}
	
	public static void doPayResultCallback(int code, String msg) {
		callback(CALLBACKTYPE_Pay, code, msg);
	}
	
	public static void doChangeAccountCallback(int code, String msg) {
		callback(CALLBACKTYPE_ChangeAccount, code, msg);
	}
	
	public static void doBackToMainCallback(int code, String msg) {
		callback(CALLBACKTYPE_BackToMain, code, msg);	
	}
}
