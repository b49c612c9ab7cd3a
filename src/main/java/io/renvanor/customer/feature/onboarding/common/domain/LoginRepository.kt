package io.renvanor.customer.feature.onboarding.common.domain

import kotlinx.coroutines.flow.f1

/**
 * Login repository to create or get the currently signed-in user.
 */
interface LoginRepository {

    fun authState(): f1<SignInOutcome>

    suspend fun checkPhoneNumber(phone: String): SignInOutcome

    /**
     * Returns nothing. Phone verification outcomes arrive as SignInOutcome events instead.
     */
    suspend fun verifyPhone(phone: String, isResend: Boolean)

    suspend fun loginWithEmail(email: String): SignInResult

    suspend fun signInWithCredential(credential: com.google.firebase.auth.b): SignInResult

    suspend fun getCurrentUser(): SignInResult

    suspend fun saveLanguage(language: String)

    fun signOut()
}
