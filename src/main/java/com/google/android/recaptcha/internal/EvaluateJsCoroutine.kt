/*
 * Evaluates functionName in the holder's web view with all args joined into one quoted string,
 * e.g. f("a,b"), ignoring the result.
 */
package com.google.android.recaptcha.internal

internal class EvaluateJsCoroutine(
    private val owner: WebViewHolder,
    private val functionName: String,
    private val args: Array<String>,
) {
  fun run() =
      owner.webView.evaluateJavascript(
          "$functionName(\"${args.joinToString(",")}\")",
          null,
      )
}
