/*
 * Models a login attempt as a success carrying an accessToken, a failure carrying an exception, or
 * a cancellation.
 */
package io.renvanor.customer.feature.onboarding.common.domain

import com.facebook.a

sealed class AuthResult {
    data class Success(val accessToken: a) : AuthResult()
    data class Failure(val exception: Exception) : AuthResult()
    object Cancelled : AuthResult()
}
