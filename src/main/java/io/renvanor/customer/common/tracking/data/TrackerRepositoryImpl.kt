/*
 * Persists the user's sign-in method as a string under one fixed key in KeyValueDataStore. Reads
 * and removes go through that same key, so saving overwrites the previous value and clearing
 * empties it.
 */
package io.renvanor.customer.common.tracking.data

import io.renvanor.common.data.KeyValueDataStore
import io.renvanor.customer.common.tracking.domain.SignInMethod
import io.renvanor.customer.common.tracking.domain.TrackerRepository

class TrackerRepositoryImpl(
  private val preferences: KeyValueDataStore
) : TrackerRepository {

  override suspend fun saveSignInMethod(signInMethod: SignInMethod) {
    preferences.put(SIGN_IN_METHOD_KEY, signInMethod.name, String::class)
  }

  override suspend fun getSignUpMethod(): SignInMethod {
    preferences.get(SIGN_IN_METHOD_KEY, String::class).let {
      // The stored string is matched against each label, which equals the enum name for every
      // entry, so saved values round-trip. Any value that matches no label yields None.
      return SignInMethod.values().firstOrNull { method -> method.label == it } ?: SignInMethod.None
    }
  }

  override suspend fun clearSignInMethod() {
    preferences.remove(SIGN_IN_METHOD_KEY, String::class)
  }

  companion object {
    private const val SIGN_IN_METHOD_KEY = "sign_in_method"
  }
}
