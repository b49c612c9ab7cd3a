/*
 * Models a phone sign-in attempt as idle, a smart login wrapping a SignInResult, or a failure;
 * every failure exposes one `exception` so callers can read it without checking which kind
 * occurred.
 */
package io.renvanor.customer.feature.onboarding.common.domain

sealed class SignInOutcome {
    sealed class Failure(val exception: Exception): SignInOutcome() {
        data class InvalidRequest(val firebaseException: Exception) : Failure(firebaseException)
        data class SmsQuotaExceeded(val firebaseException: Exception) : Failure(firebaseException)
        /**
         * This failure has no underlying error of its own, so it builds a NullPointerException
         * from its message.
         */
        data class NullCodeSentInfo(
            val errorMessage: String = "CodeSentInfo cannot be null if you want to sign in with code. Make sure it is set on the first successful phone verification attempt.",
        ): Failure(NullPointerException(errorMessage))
        data class Unknown(val firebaseException: Exception) : Failure(firebaseException)
    }

    data class SmartLogin(val signInResult: SignInResult): SignInOutcome()
    object Idle: SignInOutcome()
}
