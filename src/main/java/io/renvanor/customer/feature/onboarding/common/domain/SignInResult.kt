/*
 * Models the states of a sign-in flow: initial, in progress, cancelled, phone number updated,
 * success carrying a Firebase access token, and a nested family of errors. Every error exposes an
 * Exception, so callers can log or rethrow any of them the same way.
 */
package io.renvanor.customer.feature.onboarding.common.domain

import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException

sealed class SignInResult {
    object Initial: SignInResult()
    object InProgress: SignInResult()
    object Cancelled: SignInResult()
    object PhoneNumberUpdated: SignInResult()
    data class Success(
        val firebaseAccessToken: String
    ): SignInResult()

    /**
     * Each subclass supplies the exception. It either wraps the Firebase exception it received or
     * builds a new exception from a message.
     */
    sealed class SignInError(val exception: Exception): SignInResult() {
        data class InvalidCredentials(val firebaseException: FirebaseAuthInvalidCredentialsException): SignInError(firebaseException)
        /**
         * When errorMessage is null, the NullPointerException gets the fallback text instead, and
         * the same applies to NullJwtToken.
         */
        data class NullFirebaseUser(val errorMessage: String? = null): SignInError(NullPointerException(errorMessage ?: "FirebaseUser is null"))
        data class NullJwtToken(val errorMessage: String? = null): SignInError(NullPointerException(errorMessage ?: "JWT token is null"))
        data class Unknown(val firebaseException: Exception): SignInError(firebaseException)
        /**
         * The credential is kept so the caller can still act on it after the phone number turns
         * out to be taken.
         */
        data class PhoneNumberAlreadyUsed(val authCredential: AuthCredential): SignInError(IllegalStateException("Phone number already used"))
        data class EmailAlreadyUsed(val email: String): SignInError(IllegalStateException("Email already used"))
        /**
         * The default message states the precondition: code sign-in needs CodeSentInfo from an
         * earlier successful phone verification.
         */
        data class NullCodeSentInfo(val errorMessage: String = "CodeSentInfo cannot be null if you want to sign in with code. Make sure it is set on the first successful phone verification attempt."): SignInError(NullPointerException(errorMessage))
    }
}
