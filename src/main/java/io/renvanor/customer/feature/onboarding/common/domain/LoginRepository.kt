package io.renvanor.customer.feature.onboarding.common.domain

import com.google.firebase.auth.AuthCredential
import kotlinx.coroutines.flow.SharedFlow

/** The name the welcome and phone-verification view models use for [LoginRepository]. */
typealias FirebaseLoginRepository = LoginRepository

/**
 * Login repository to create or get the currently signed-in user.
 */
interface LoginRepository {

    fun authState(): SharedFlow<SignInOutcome>

    suspend fun checkPhoneNumber(phoneNumber: String): SignInOutcome

    suspend fun verifyPhone(phone: String, isResend: Boolean): SignInOutcome

    suspend fun deleteCurrentUserAndLoginWithAuthCredential(authCredential: AuthCredential): SignInResult

    suspend fun loginWithGoogle(idToken: String): SignInResult

    suspend fun loginWithFacebook(): SignInResult

    suspend fun loginWithSmsCode(code: String): SignInResult

    fun signOut()
}
