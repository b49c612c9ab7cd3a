/*
 * Logs the user in to Smooch with a token from the customer-service token use case, and gives
 * Smooch a fresh token when it reports invalid authentication. login suspends until LoginCallback
 * resumes it. launchLoginFlow and onInvalidAuth fetch tokens in coroutines launched on scope,
 * using the holder's io and default contexts. Logout, login status and the push token go straight
 * to the Smooch SDK.
 */
package io.renvanor.customer.feature.profile.customerservice.client

import androidx.compose.animation.core.t1
import io.renvanor.common.coroutines.CoroutineContextHolder
import io.renvanor.customer.feature.profile.customerservice.domain.GetCustomerServiceTokenUseCase
import io.renvanor.customer.feature.profile.customerservice.domain.GetCustomerServiceTokenUseCase.GetTokenResult
import io.smooch.core.AuthenticationCallback
import io.smooch.core.AuthenticationError
import io.smooch.core.LoginResult
import io.smooch.core.Smooch
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber

class SmoochAuthenticator(
    private val tokenService: GetCustomerServiceTokenUseCase,
    private val coroutineHost: CoroutineContextHolder
) : Authenticator {

    private val scope = t1.g()

    override suspend fun login(): Boolean {
        return when (val tokenResult = tokenService.getToken()) {
            is GetTokenResult.Success -> {
                // Suspends until LoginCallback resumes with the login outcome.
                suspendCancellableCoroutine {
                    Smooch.login(tokenResult.userId, tokenResult.token, LoginCallback(it))
                }
            }

            // A token failure returns false without contacting Smooch.
            GetTokenResult.Failure -> {
                Timber.e("GetCustomerServiceToken is failed")
                false
            }
        }
    }

    override fun logout() {
        Smooch.logout { }
    }

    override fun launchLoginFlow() {
        // The Boolean from login is dropped here, so callers see the outcome only through
        // isLoggedIn.
        scope.launch(coroutineHost.io) {
            login()
        }
    }

    override fun isLoggedIn(): Boolean {
        return Smooch.getLastLoginResult() == LoginResult.SUCCESS
    }

    override fun setPushToken(token: String) {
        Smooch.setFirebaseCloudMessagingToken(token)
    }

    override fun onInvalidAuth(
        error: AuthenticationError,
        callback: AuthenticationCallback
    ) {
        scope.launch(coroutineHost.default) {
            when (val tokenResult = tokenService.getToken()) {
                is GetTokenResult.Success -> {
                    callback.updateToken(tokenResult.token)
                    Timber.d("Customer service token is updated")
                }

                // On failure the callback is never given a token.
                GetTokenResult.Failure -> {
                    Timber.e("GetCustomerServiceToken is failed")
                }
            }
        }
    }

}
