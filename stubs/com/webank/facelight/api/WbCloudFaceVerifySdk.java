// Stand-in for the face verification SDK: logs in when every value of its input is given, and
// verifies the logged-in input as passed. It checks no licence: keyLicence is passed through.
package com.webank.facelight.api;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.webank.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.webank.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.webank.facelight.api.result.WbFaceError;
import com.webank.facelight.api.result.WbFaceVerifyResult;
import com.webank.facelight.process.FaceVerifyStatus;

import java.io.Serializable;

public class WbCloudFaceVerifySdk {
    private static final WbCloudFaceVerifySdk INSTANCE = new WbCloudFaceVerifySdk();
    private InputData inputData;

    public static WbCloudFaceVerifySdk getInstance() {
        return INSTANCE;
    }

    public void initSdk(Context context, Bundle bundle, WbCloudFaceVerifyLoginListener listener) {
        InputData input = (InputData) bundle.getSerializable("inputData");
        new Handler(Looper.getMainLooper()).post(() -> {
            String blank = input == null ? "inputData" : input.blankValue();
            if (blank != null) {
                listener.onLoginFailed(new WbFaceError("41001", blank + " is blank"));
            } else {
                inputData = input;
                listener.onLoginSuccess();
            }
        });
    }

    /**
     * Passes every verification at once, with no face capture, and ignores the activity, whereas
     * the real SDK opens its own verification screen and can report a failed check. The result
     * uses the input kept by the last successful initSdk.
     */
    public void startWbFaceVerifySdk(Activity activity, WbCloudFaceVerifyResultListener listener) {
        InputData input = inputData;
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onFinish(new WbFaceVerifyResult(true, input.agreementNo, input.userId)));
    }

    public static class InputData implements Serializable {
        final String faceId;
        final String agreementNo;
        final String openApiAppId;
        final String openApiAppVersion;
        final String openApiNonce;
        final String userId;
        final String userSign;
        final FaceVerifyStatus.Mode verifyMode;
        final String keyLicence;

        public InputData(String faceId, String agreementNo, String openApiAppId, String openApiAppVersion,
                String openApiNonce, String userId, String userSign, FaceVerifyStatus.Mode verifyMode,
                String keyLicence) {
            this.faceId = faceId;
            this.agreementNo = agreementNo;
            this.openApiAppId = openApiAppId;
            this.openApiAppVersion = openApiAppVersion;
            this.openApiNonce = openApiNonce;
            this.userId = userId;
            this.userSign = userSign;
            this.verifyMode = verifyMode;
            this.keyLicence = keyLicence;
        }

        /** The name of the first blank value, or null. */
        String blankValue() {
            String[][] values = {{"faceId", faceId}, {"agreementNo", agreementNo}, {"openApiAppId", openApiAppId},
                    {"openApiAppVersion", openApiAppVersion}, {"openApiNonce", openApiNonce}, {"userId", userId},
                    {"userSign", userSign}, {"keyLicence", keyLicence}};
            for (String[] value : values) {
                if (value[1] == null || value[1].trim().isEmpty()) {
                    return value[0];
                }
            }
            return verifyMode == null ? "verifyMode" : null;
        }
    }
}
