// Stand-in for the Baidu game SDK's settings; the stand-in SDK needs none of them.
package com.baidu.gamesdk;

public class BDGameSDKSetting {
    public enum Domain { RELEASE }

    public enum Orientation { PORTRAIT }

    /**
     * Setters store nothing here, unlike the Baidu SDK's settings object.
     */
    public void setAppID(long appID) {
    }

    public void setAppKey(String appKey) {
    }

    public void setDomain(Domain domain) {
    }

    public void setOrientation(Orientation orientation) {
    }
}
