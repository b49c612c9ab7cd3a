package io.renvanor.customer.feature.onboarding.address.saveaddress.presentation

import androidx.compose.runtime.Composer

internal class SaveAddressScreenWrapper(private val flags: Int) : Function2<Composer, Int, Unit> {

  override operator fun invoke(composer: Composer, changed: Int) {
// The stored flags and the changed argument are not used.
SaveAddressHeader()
  }
}
