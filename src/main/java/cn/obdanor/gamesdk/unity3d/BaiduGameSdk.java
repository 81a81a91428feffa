/*
 * Bridges static calls from the Unity side to the Baidu game SDK and reports each SDK result back
 * through Unity3DCallback as a typed JSON message. initBaiduSdk runs BDGameSDK.init with the same
 * settings WelcomeActivity uses, and login and pay then go to that SDK. login keeps the uid of the
 * last successful login in the shared static currentUid, so a later login by another account can
 * send the game back to its main screen. pay builds a PayOrderInfo through buildOrderInfo and maps
 * the SDK result codes onto pay callbacks.
 */
package cn.obdanor.gamesdk.unity3d;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.baidu.platformsdk.PayOrderInfo;

import net.veltetro.advgame.android.UnityPlayerNativeActivity;

import org.json.JSONObject;

public class BaiduGameSdk {
	private static final String TAG = "JNI_BaiduGameSdk";
	
	public static final int LOGLEVEL_ERROR = 0;
	public static final int LOGLEVEL_WARN = 1;
	public static final int LOGLEVEL_DEBUG = 2;
	
	/**
	 * Uid of the last successful login in this process. It stays empty until then, which keeps the
	 * first login from counting as an account switch.
	 */
	public static String currentUid = "";
	public static void initSDK(){
	}

    /**
     * Initialises the SDK with the activity held in UnityPlayerNativeActivity.activity as context.
     * The result code reaches Unity as an InitSDK callback with empty data, whether it is 0 or
     * not.
     */
    public static void initBaiduSdk(){
        Log.d(TAG,"czx initBaiduSdk ");
        BDGameSDKSetting mBDGameSDKSetting = new BDGameSDKSetting();
        mBDGameSDKSetting.setAppID(0);//设置百度游戏平台分配的AppID
        mBDGameSDKSetting.setAppKey("YOUR_BAIDU_APP_KEY");//设置百度游戏平台分配的AppKey
        mBDGameSDKSetting.setDomain(BDGameSDKSetting.Domain.RELEASE);//设置SDK域名
        mBDGameSDKSetting.setOrientation(BDGameSDKSetting.Orientation.PORTRAIT);//设置横竖屏
        BDGameSDK.init(UnityPlayerNativeActivity.activity, mBDGameSDKSetting,
                new IResponse<Void>() {
                    public void onResponse(int resultCode, String resultDesc, Void extraData) {
                        Unity3DCallback.doInitResultCallback(resultCode, "");
                        // 初始化结果回调
                        switch (resultCode) {
                            case 0:
                                Log.d("login","czx initSDK Success ");
                                break;
                            default:
                                Log.d("login","czx initSDK Fail ");
                        }
                    }
                });
    }
	
	public static void login(boolean enableGameAccount, String gameAccountTitle) {
        Log.d(TAG,"czx login ");
        BDGameSDK.login(new IResponse<Void>() {
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                Log.d(TAG,"czx this resultCode is "+resultCode);
                // Every login result, success or not, is forwarded to Unity before the uid check
                // below, so a switched account produces a Login message followed by a BackToMain
                // message.
                Unity3DCallback.doLoginResultCallback(resultCode, "");
                switch (resultCode) {
                    case 0:
                        String newUid = BDGameSDK.getLoginUid();

                        Log.d(TAG,"czx reLogin  currentUid"+currentUid);
                        Log.d(TAG,"czx reLogin  newUid"+newUid);

                        // a different account logged in: send the game back to the main screen
                        if(!currentUid.isEmpty() && !newUid.equals(currentUid)) {
                            Log.d(TAG,"czx reLogin  ");
                            Unity3DCallback.doBackToMainCallback(1,"");
                        }

                        // Updated only on result 0, so a login with a non-zero result keeps the
                        // previous account as the reference.
                        currentUid = newUid;
                        break;
                    default:
                }
            }
        });
	}
	
	public static String getLoginUid() {
		return BDGameSDK.getLoginUid();
	}
	
	public static String getLoginAccessToken()
	{
		return BDGameSDK.getLoginAccessToken();	
	}

	public static void logout() {
        Log.d(TAG,"czx logout ");
        BDGameSDK.logout();
	}
	
	public static void destroy() {
        Log.d(TAG,"czx destroy ");
	}

    public static void pay(final int nTotalAmount, final String cpOrderId,
                           String extInfo, String productName, boolean isRation){
	    Log.d(TAG,"czx paynTotalAmount : "+nTotalAmount+"cpOrderId: "+cpOrderId);
        Log.d(TAG,"czx payextInfo : "+extInfo);
        PayOrderInfo payOrderInfo = buildOrderInfo(nTotalAmount,cpOrderId,extInfo,productName
                ,isRation);
        if (payOrderInfo != null) {
            BDGameSDK.pay(payOrderInfo, null,
                    new IResponse<PayOrderInfo>() {
                        public void onResponse(int resultCode, String resultDesc,
                                               PayOrderInfo extraData) {
                            String msg = "";
                            switch (resultCode) {
                                // Success is reported to Unity with code 1, not the SDK's 0. Its
                                // data is JSON text holding the game's order id and amount, taken
                                // from the final parameters of pay.
                                case 0:
                                    // 支付成功
                                    msg = "支付成功:"+resultDesc;
                                    JSONObject jobj = new JSONObject();
                                    try {
                                        jobj.put("orderId", cpOrderId);
                                        jobj.put("amount", nTotalAmount);
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                        Log.e(TAG, e.getMessage(), e);
                                    }
                                    Unity3DCallback.doPayResultCallback(1, jobj.toString());
                                    break;
                                // Only -31 gets a prefixed message; every other non-zero code goes
                                // to Unity with the SDK's own resultDesc unchanged.
                                case -31:
                                    // 支付失败
                                    msg = "支付失败："+resultDesc;
                                    Unity3DCallback.doPayResultCallback(resultCode, msg);
                                    break;
                                default:
                                    Unity3DCallback.doPayResultCallback(resultCode, resultDesc);
                            }

                        }
                    });
            }

        }

    /**
     * Maps the game's order onto a PayOrderInfo. The amount is passed straight through as the
     * total price in cents, so 600 becomes 600 cents, and the ratio is fixed at 1.
     */
    public static PayOrderInfo buildOrderInfo(int nTotalAmount, String cpOrderId,
                                               String extInfo,String productName, boolean isRation){
	    String totalAmount = String.valueOf(nTotalAmount);
        if (TextUtils.isEmpty(totalAmount)) {
            totalAmount = "0";
        }
        PayOrderInfo payOrderInfo = new PayOrderInfo();
        payOrderInfo.setCooperatorOrderSerial(cpOrderId);
        payOrderInfo.setProductName(productName);
        // The int is turned into text and parsed back to a long, so the value is unchanged, for
        // example 600 to "600" to 600L.
        long totalPriceCent = Long.parseLong(totalAmount);
        payOrderInfo.setTotalPriceCent(totalPriceCent);
        payOrderInfo.setRatio(1);
        payOrderInfo.setExtInfo(extInfo);

        return payOrderInfo;
    }

}
