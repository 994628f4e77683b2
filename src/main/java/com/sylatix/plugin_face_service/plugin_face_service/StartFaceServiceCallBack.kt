/*
 * Carries a verification outcome to the caller: a JSON result string, or an error code and
 * description.
 */
package com.sylatix.plugin_face_service.plugin_face_service

interface StartFaceServiceCallBack {
  fun onSuccess(result: String);
  fun onFailed(code: String?, desc: String?);
}
