/*
 * Executes the request's site key and token through the owner, passes the response payload to
 * handleResponse, and logs rather than rethrows any Exception.
 */
package com.google.android.recaptcha.internal

internal class ProcessJobCoroutine(private val owner: RecaptchaClient, private val input: RequestProto) {
  fun run() {

  try {
      val result: ResponseProto = RecaptchaClient.execute(owner, input.siteKey, input.token)
      RecaptchaClient.handleResponse(owner, result.payload)
    } catch (e: Exception) {
      RecaptchaClient.logError(owner, e, "recaptcha.m.Main.rge")
    }
  }
}
