/*
 * Bridges the Flutter method channel "plugin_face_service" to WbCloudFaceVerifySdk face
 * verification. onMethodCall reads seven string arguments and passes them to startFaceService.
 * startFaceService packs them, with fixed UI and capture options, into a Bundle and initializes
 * the SDK with the application context. Once SDK login succeeds, it starts verification on the
 * attached activity and sends the result to Dart as JSON. onAttachedToEngine must run before any
 * call, since it sets channel and mContext. The activity lifecycle callbacks keep mActivity
 * current.
 */
package com.sylatix.plugin_face_service.plugin_face_service

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log

import com.google.gson.Gson
import com.webank.facelight.api.WbCloudFaceVerifySdk
import com.webank.facelight.api.listeners.WbCloudFaceVerifyLoginListener
import com.webank.facelight.api.listeners.WbCloudFaceVerifyResultListener
import com.webank.facelight.api.result.WbFaceError
import com.webank.facelight.api.result.WbFaceVerifyResult
import com.webank.facelight.process.FaceVerifyStatus

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

class PluginFaceServicePlugin: FlutterPlugin, MethodCallHandler, ActivityAware {
  private lateinit var channel : MethodChannel
  /**
   * The ActivityAware callbacks set and clear this. It is null while no activity is attached, and
   * startFaceService then reports NO_ACTIVITY.
   */
  internal var mActivity: Activity? = null

  private lateinit var mContext: Context
  val gson = Gson()
  val TAG = "PluginFaceServicePlugin"

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "plugin_face_service")
    channel.setMethodCallHandler(this)
    mContext = flutterPluginBinding.applicationContext
  }

  override fun onMethodCall(call: MethodCall, result: Result) {
    if (call.method == "startFaceService") {
      // Captured by the callback below so that only its first reply reaches result, because a
      // Flutter Result may be answered only once.
      var check = true
      // Each argument is force-unwrapped, so a missing or null key throws NullPointerException
      // here, before the SDK is touched.
      val faceId: String = call.argument<String>("faceId")!!
      val agreementNo: String = call.argument<String>("agreementNo")!!
      val openApiAppId: String = call.argument<String>("openApiAppId")!!
      val openApiNonce: String = call.argument<String>("openApiNonce")!!
      val userId: String = call.argument<String>("userId")!!
      val userSign: String = call.argument<String>("userSign")!!
      val keyLicence: String = call.argument<String>("keyLicence")!!

      startFaceService(faceId, agreementNo, openApiAppId, openApiNonce, userId, userSign, keyLicence, object :StartFaceServiceCallBack{
        override fun onSuccess(results: String) {
          if(check){
            check = false
            result.success(results)
          }
        }

        override fun onFailed(code: String?, desc: String?) {
          if(check){
            check = false
            result.error(code, desc, null)
          }
        }
      })
    } else {
      result.notImplemented()
    }
  }

  fun startFaceService(
    faceId: String, agreementNo: String,
    openApiAppId: String,
    openApiNonce: String,
    userId: String,
    userSign: String,
    keyLicence: String,
    startFaceServiceCallBack: StartFaceServiceCallBack) {
    val bundle = Bundle()
    // The caller's values go in alongside a fixed version string and FaceVerifyStatus.Mode.GRADE.
    val inputData = WbCloudFaceVerifySdk.InputData(
      faceId, agreementNo,
      openApiAppId, "1.0.0", openApiNonce, userId,
      userSign, FaceVerifyStatus.Mode.GRADE, keyLicence
    )

    // The keys after inputData fix the SDK's result pages, colour mode, UI type, comparison type,
    // and video, voice and logging switches for every call.
    bundle.putSerializable("inputData", inputData);
    bundle.putBoolean("showSuccessPage", true);
    bundle.putBoolean("showFailPage", true);
    bundle.putString("colorMode", "white");
    bundle.putInt("uiType", 1);
    bundle.putString("compareType",
      "idCard");
    bundle.putBoolean("videoUpload", false);
    bundle.putBoolean("videoCheck", false);
    bundle.putBoolean("playVoice", false);
    bundle.putBoolean("isEnableLog", false);
    // 初始化人脸识别SDK
    val wbCloudFaceVerifySdk = WbCloudFaceVerifySdk.getInstance();
    // Initialization reports back through this listener, and verification starts only from
    // onLoginSuccess.
    wbCloudFaceVerifySdk.initSdk(mContext, bundle, object : WbCloudFaceVerifyLoginListener {
      override fun onLoginSuccess() {
        // 调用人脸识别
        try {
          // mActivity is read when login succeeds, not when the call arrives, so an activity
          // detached during initialization yields NO_ACTIVITY.
          if(mActivity != null){
            WbCloudFaceVerifySdk.getInstance().startWbFaceVerifySdk(mActivity!!, object :
              WbCloudFaceVerifyResultListener{
              override fun onFinish(result: WbFaceVerifyResult?) {

                Log.d(
                  TAG,
                  "getMessage:" + gson.toJson(result) + " "
                )

                // The whole result object goes to Dart through onSuccess whatever its outcome.
                // Gson turns a null result into the string "null".
                val sign = gson.toJson(result)

                startFaceServiceCallBack.onSuccess(sign)
              }

            })
          } else {
            startFaceServiceCallBack.onFailed("NO_ACTIVITY", "No activity is attached")
          }
        } catch (e: Error) {
        }
      }

      override fun onLoginFailed(error: WbFaceError?) {
        Log.d(TAG, "onLoginFailed: ${error?.desc}")
        Log.d(TAG, "onLoginFailed: ${error?.code}")
        Log.d(TAG, "onLoginFailed: ${error?.toString()}")

        // If error is null, both code and desc are null.
        startFaceServiceCallBack.onFailed(error?.code, error?.desc)
      }
    })
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    // Only the handler is removed here; mActivity is cleared by the activity callbacks.
    channel.setMethodCallHandler(null)
  }

  override fun onAttachedToActivity(binding: ActivityPluginBinding) {
    mActivity = binding.activity
  }

  override fun onDetachedFromActivityForConfigChanges() {
    // During a configuration change the reference is dropped, and
    // onReattachedToActivityForConfigChanges restores it.
    mActivity = null
  }

  override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
    mActivity = binding.activity
  }

  override fun onDetachedFromActivity() {
    mActivity = null
  }
}
