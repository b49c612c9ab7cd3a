/*
 * Verifies a phone number through the login repository. It flattens the layered SignInOutcome,
 * including the SignInResult nested in a smart login, into the single level of VerifyResult states
 * that callers handle. An idle outcome is treated as still pending.
 */
package io.renvanor.customer.feature.onboarding.common.domain

import androidx.annotation.StringRes
import com.dravirel.getgoodys.R

class VerifyPhoneUseCase(
    private val firebaseLoginRepository: LoginRepository,
) {

    sealed class VerifyResult {
        object Unverified: VerifyResult()
        sealed class Failure: VerifyResult() {
            data class GenericError(val exception: Exception): Failure() {
                // Compares by message and cause rather than by exception identity.
                override fun equals(other: Any?): Boolean =
                    other is GenericError &&
                        exception.message == other.exception.message &&
                        exception.cause == other.exception.cause

                /**
                 * Combines the message and cause hashes with multiplier 31, so results that are
                 * equal under the custom equals also hash the same. For example, two exceptions
                 * with the same message and no cause give equal values.
                 */
                override fun hashCode(): Int =
                    31 * (exception.message?.hashCode() ?: 0) + (exception.cause?.hashCode() ?: 0)
            }
            /**
             * Defaults to the invalid-phone-number string resource, so the mappings below create
             * it without arguments.
             */
            data class PhoneError(@StringRes val errorMessage: Int = R.string.common_error_invalid_phone_number): Failure()
        }
        data class Success(val firebaseAccessToken: String): VerifyResult()
        object Dismissed: VerifyResult()
        object Pending: VerifyResult()
    }

    suspend fun verify(phoneNumber: String): VerifyResult {
        return when (val result = firebaseLoginRepository.verifyPhone(phoneNumber, false)) {
            is SignInOutcome.Idle -> VerifyResult.Pending
            is SignInOutcome.Failure -> {
                // Only InvalidRequest is read as a bad phone number. Quota, missing code info and
                // unknown failures carry their exception into GenericError.
                when (result) {
                    is SignInOutcome.Failure.InvalidRequest -> VerifyResult.Failure.PhoneError()
                    else -> VerifyResult.Failure.GenericError(result.exception)
                }
            }
            is SignInOutcome.SmartLogin -> {
                // Initial and PhoneNumberUpdated both become Unverified, and InProgress and
                // Cancelled both become Dismissed. Callers therefore cannot tell the states within
                // each pair apart.
                when (val signInResult = result.signInResult) {
                    is SignInResult.Success -> VerifyResult.Success(signInResult.firebaseAccessToken)
                    is SignInResult.Initial -> VerifyResult.Unverified
                    is SignInResult.InProgress -> VerifyResult.Dismissed
                    is SignInResult.Cancelled -> VerifyResult.Dismissed
                    is SignInResult.PhoneNumberUpdated -> VerifyResult.Unverified
                    is SignInResult.SignInError -> {
                        // As with the outer failures, only InvalidCredentials becomes a phone
                        // error. Any other sign-in error keeps its exception in GenericError.
                        when (signInResult) {
                            is SignInResult.SignInError.InvalidCredentials -> VerifyResult.Failure.PhoneError()
                            else -> VerifyResult.Failure.GenericError(signInResult.exception)
                        }
                    }
                }
            }
        }
    }
}
