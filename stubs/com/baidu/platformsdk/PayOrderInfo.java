// Stand-in for the Baidu platform SDK's payment order; the stand-in SDK, which never charges, needs none of it.
package com.baidu.platformsdk;

public class PayOrderInfo {
    /**
     * These setters keep nothing, unlike the Baidu SDK's order, which holds these values.
     */
    public void setCooperatorOrderSerial(String cooperatorOrderSerial) {
    }

    public void setProductName(String productName) {
    }

    public void setTotalPriceCent(long totalPriceCent) {
    }

    public void setRatio(int ratio) {
    }

    public void setExtInfo(String extInfo) {
    }
}
