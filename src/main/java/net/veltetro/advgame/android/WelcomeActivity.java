/*
 * Initialises the Baidu game SDK with this activity as context, and only then opens
 * UnityPlayerNativeActivity. On result 0 the Unity activity is started while this one is not
 * finished, so it stays beneath it. On any other result a long toast is shown and this activity
 * finishes. Unlike BaiduGameSdk.initBaiduSdk, nothing is sent to Unity here, because the Unity
 * activity has not been started yet.
 */
package net.veltetro.advgame.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;

public class WelcomeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initBDGameSDK();
    }

    private void initBDGameSDK(){
        Log.d("welcome","czx initBaiduSdk ");
        BDGameSDKSetting mBDGameSDKSetting = new BDGameSDKSetting();
        mBDGameSDKSetting.setAppID(0);//设置百度游戏平台分配的AppID
        mBDGameSDKSetting.setAppKey("YOUR_BAIDU_APP_KEY");//设置百度游戏平台分配的AppKey
        mBDGameSDKSetting.setDomain(BDGameSDKSetting.Domain.RELEASE);//设置SDK域名
        mBDGameSDKSetting.setOrientation(BDGameSDKSetting.Orientation.PORTRAIT);//设置横竖屏
        // Starting the game waits for this callback, so a failed init never opens the Unity
        // activity.
        BDGameSDK.init(this, mBDGameSDKSetting,
                new IResponse<Void>() {
                    public void onResponse(int resultCode, String resultDesc, Void extraData) {
                        // 初始化结果回调
                        switch (resultCode) {
                            case 0:
                                // 初始化成功
                                Log.d("welcome","init success ");
                                Intent intent=new Intent(WelcomeActivity.this, UnityPlayerNativeActivity.class);
                                startActivity(intent);
                                break;
                            default:
                                // 初始化失败
                                Log.d("welcome","init fail ");
                                Toast.makeText(WelcomeActivity.this, "启动失败", Toast.LENGTH_LONG).show();
                                finish();
                        }
                    }
                });
    }
}
