/*
 * Turns Firebase phone-verification callbacks for one phone number into SignInOutcome values
 * emitted on the repository's loginEvents. When verification completes automatically, the
 * credential goes to the repository: it is linked to the current user if there is one, and
 * otherwise used to sign in. Failures are mapped by exception type. A sent code is stored as
 * CodeSentInfo in repository.codeSentInfo, and then Idle is emitted. Each emission runs in a new
 * coroutine on the repository's io dispatcher, so the callbacks return without waiting for it.
 */
package io.renvanor.customer.feature.onboarding.common.data

import com.google.firebase.FirebaseException
import com.google.firebase.FirebaseTooManyRequestsException
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthProvider
import io.renvanor.customer.feature.onboarding.common.domain.SignInOutcome
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PhoneVerificationCallbacks(
    private val repository: FirebaseLoginRepositoryImpl,
    private val phoneNumber: String
) : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

    override fun onVerificationCompleted(credential: PhoneAuthCredential) {
        timber.log.a.a_7.h("onVerificationCompleted: $credential")
        CoroutineScope(repository.dispatcherProvider.io).launch {
            // Link the credential to the signed-in user, otherwise sign in with it
            val currentUser = com.google.firebase.auth.FirebaseAuth.getInstance().currentUser
            // Both branches produce a sign-in result wrapped in SmartLogin, so observers receive
            // the same outcome type whether the user was new or already signed in.
            val signInResult = if (currentUser == null) {
                repository.loginWithAuthCredential(credential)
            } else {
                repository.updateWithPhoneAuthCredentials(currentUser, credential)
            }
            repository.loginEvents.emit(SignInOutcome.SmartLogin(signInResult))
        }
    }

    override fun onVerificationFailed(firebaseException: FirebaseException) {
        timber.log.a.a_7.h("onVerificationFailed")
        // Only the two listed subclasses get their own failure type, and any other
        // FirebaseException becomes Unknown; each failure keeps the original exception.
        val signInOutcome = when (firebaseException) {
            is FirebaseAuthInvalidCredentialsException -> {
                timber.log.a.a_7.d("Invalid request", arrayOf<Any?>(), firebaseException)
                SignInOutcome.Failure.InvalidRequest(
                    firebaseException
                )
            }
            is FirebaseTooManyRequestsException -> {
                timber.log.a.a_7.d(
                    "The SMS quota for the project has been exceeded",
                    arrayOf<Any?>(),
                    firebaseException
                )
                SignInOutcome.Failure.SmsQuotaExceeded(firebaseException)
            }
            else -> {
                timber.log.a.a_7.d(
                    "Unknown FirebaseException: %s",
                    arrayOf<Any?>(firebaseException.localizedMessage),
                    firebaseException
                )
                SignInOutcome.Failure.Unknown(firebaseException)
            }
        }
        // The outcome is chosen synchronously on the callback's thread, and only the emit is
        // launched on the io dispatcher.
        CoroutineScope(repository.dispatcherProvider.io).launch {
            repository.loginEvents.emit(signInOutcome)
        }
    }

    override fun onCodeSent(verificationId: String, token: PhoneAuthProvider.ForceResendingToken) {
        timber.log.a.a_7.h("onCodeSent: [token=$token, verificationId=$verificationId]")
        // This is set before Idle is launched and overwrites any earlier value, so the stored
        // verification ID and token always belong to this callback's phoneNumber.
        repository.codeSentInfo.value = CodeSentInfo(phoneNumber, verificationId, token)
        CoroutineScope(repository.dispatcherProvider.io).launch {
            repository.loginEvents.emit(SignInOutcome.Idle)
        }
    }

    /**
     * No outcome is emitted here, and codeSentInfo is left as it is; the token read is null if
     * onCodeSent never ran.
     */
    override fun onCodeAutoRetrievalTimeOut(verificationId: String) {
        timber.log.a.a_7.h(
            "onCodeAutoRetrievalTimeOut: " +
                    "[token=${repository.codeSentInfo.value?.token}, verificationId=$verificationId]"
        )
    }
}
