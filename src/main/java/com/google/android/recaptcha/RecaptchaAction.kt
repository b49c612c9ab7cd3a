/*
 * Wraps an action name; login and signup are fixed values, and custom names get a custom_ prefix.
 */
package com.google.android.recaptcha

data class RecaptchaAction private constructor(val action: String) {
    companion object {
        @JvmField
        val LOGIN = RecaptchaAction("login")

        @JvmField
        val SIGNUP = RecaptchaAction("signup")

        @JvmStatic
        fun custom(customAction: String): RecaptchaAction = RecaptchaAction("custom_$customAction")
    }
}
