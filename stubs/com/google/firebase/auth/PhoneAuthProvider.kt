// Stand-in for Firebase Auth's PhoneAuthProvider (firebase-auth is not served; no SMS backend here):
// verifying a number makes a six-digit code, writes it to the Android log under the tag "SmsCode" in
// place of the SMS, and reports the code sent, with its verification id, on the main thread as
// Firebase does. A credential of that id and code verifies the number; any other is refused.
package com.google.firebase.auth

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.firebase.FirebaseException
import java.security.SecureRandom
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

object PhoneAuthProvider {
    const val PROVIDER_ID = "phone"
    private const val TAG = "SmsCode"

    /** Each verification id sent, with its number and code. */
    private val sent = ConcurrentHashMap<String, Pair<String, String>>()
    private val random = SecureRandom()

    @JvmStatic
    fun verifyPhoneNumber(options: PhoneAuthOptions) {
        val callbacks = options.callbacks ?: return
        val number = options.phoneNumber.orEmpty()
        val code = "%06d".format(random.nextInt(1_000_000))
        val verificationId = UUID.randomUUID().toString()
        sent[verificationId] = number to code
        Log.i(TAG, "Verification code for $number: $code")
        Handler(Looper.getMainLooper()).post { callbacks.onCodeSent(verificationId, ForceResendingToken()) }
    }

    @JvmStatic
    fun getCredential(verificationId: String, smsCode: String): PhoneAuthCredential =
        PhoneAuthCredential(verificationId, smsCode)

    /** The number that the credential verifies, or null when its code is not the one sent for its id. */
    internal fun verifiedNumber(credential: PhoneAuthCredential): String? =
        sent[credential.verificationId]?.takeIf { it.second == credential.smsCode }?.first

    abstract class OnVerificationStateChangedCallbacks {
        abstract fun onVerificationCompleted(credential: PhoneAuthCredential)
        abstract fun onVerificationFailed(firebaseException: FirebaseException)
        open fun onCodeSent(verificationId: String, token: ForceResendingToken) {}
        open fun onCodeAutoRetrievalTimeOut(verificationId: String) {}
    }

    class ForceResendingToken
}
