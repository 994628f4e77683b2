// Stand-in for the face verification SDK's result: whether it passed, for which order and user.
package com.webank.facelight.api.result;

public class WbFaceVerifyResult {
    private final boolean isSuccess;
    private final String orderNo;
    private final String userId;

    public WbFaceVerifyResult(boolean isSuccess, String orderNo, String userId) {
        this.isSuccess = isSuccess;
        this.orderNo = orderNo;
        this.userId = userId;
    }
}
