/*
 * Application subclass that adds nothing to the startup work of BDGameApplication.
 */
package cn.obdanor.gamesdk.unity3d;

import com.baidu.gamesdk.BDGameApplication;

public class BaiduApplication extends BDGameApplication {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
