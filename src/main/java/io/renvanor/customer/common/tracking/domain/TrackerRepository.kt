/*
 * Storage contract for saving, reading back and clearing the user's sign-in method.
 */
package io.renvanor.customer.common.tracking.domain

interface TrackerRepository {
  suspend fun saveSignInMethod(signInMethod: SignInMethod)
  suspend fun getSignUpMethod(): SignInMethod
  suspend fun clearSignInMethod()
}
