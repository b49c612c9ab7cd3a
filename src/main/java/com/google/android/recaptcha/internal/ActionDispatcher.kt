/*
 * A two-argument callback that evaluates methodName with the argument string in the owner's web
 * view holder, then hands index and the raw args to the owner's action handler.
 */
package com.google.android.recaptcha.internal

internal class ActionDispatcher(
    private val owner: RecaptchaClient,
    private val methodName: String,
    private val index: Int,
) : (Array<Any>?, String) -> Unit {
  override fun invoke(args: Array<Any>?, methodArgs: String) {
    RecaptchaClient.webViewHolder(owner)
        .evaluate(methodName, methodArgs)

    // An index of -1 means no action is dispatched.
    if (index != -1) {
      RecaptchaClient.actionHandler(owner)
          .dispatch(
              index,
              args,
          )
    }
  }
}
