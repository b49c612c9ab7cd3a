package io.renvanor.customer.feature.onboarding.address.saveaddress.presentation

import androidx.compose.runtime.Composer

internal class SaveAddressScreenWrapper(private val flags: Int) : Function2<Composer, Int, Unit> {

  override operator fun invoke(composer: Composer, changed: Int) {
// Always sets bit 0 on the stored flags; the changed argument is not used.
SaveAddressHeader(composer, flags or 0b1)
  }
}
