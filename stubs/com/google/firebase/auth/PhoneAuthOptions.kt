// Stand-in for Firebase Auth's PhoneAuthOptions (firebase-auth is not served).
package com.google.firebase.auth

import android.app.Activity
import java.util.concurrent.TimeUnit

class PhoneAuthOptions private constructor(
    val auth: FirebaseAuth,
    val phoneNumber: String?,
    val timeoutSeconds: Long,
    val callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks?,
    val activity: Activity?,
    val forceResendingToken: PhoneAuthProvider.ForceResendingToken?,
) {
    class Builder internal constructor(private val auth: FirebaseAuth) {
        private var phoneNumber: String? = null
        private var timeoutSeconds = 0L
        private var callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks? = null
        private var activity: Activity? = null
        private var token: PhoneAuthProvider.ForceResendingToken? = null

        fun setPhoneNumber(phoneNumber: String) = apply { this.phoneNumber = phoneNumber }
        fun setTimeout(timeout: Long, unit: TimeUnit) = apply { timeoutSeconds = unit.toSeconds(timeout) }
        fun setCallbacks(callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks) = apply { this.callbacks = callbacks }
        fun setActivity(activity: Activity) = apply { this.activity = activity }
        fun setForceResendingToken(token: PhoneAuthProvider.ForceResendingToken) = apply { this.token = token }
        /**
         * In this stub, build checks nothing, so unset callbacks or a missing phone number go
         * through silently, unlike Firebase, whose builder throws when callbacks are not set.
         */
        fun build() = PhoneAuthOptions(auth, phoneNumber, timeoutSeconds, callbacks, activity, token)
    }

    companion object {
        @JvmStatic
        fun newBuilder(auth: FirebaseAuth) = Builder(auth)
    }
}
