/*
 * Groups the seven verification parameters that startFaceService takes into one immutable value.
 */
package com.sylatix.plugin_face_service.plugin_face_service

data class RequestData(
  val agreementNo: String,
  val faceId: String,
  val keyLicence: String,
  val openApiAppId: String,
  val openApiNonce: String,
  val userId: String,
  val userSign: String
)
