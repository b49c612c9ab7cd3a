/*
 * Wraps a delivery area and its click handler as a two-argument function that draws AddressRow
 * with the Composer it is given.
 */
package io.renvanor.customer.common.address.presentation

import androidx.compose.runtime.Composer
import io.renvanor.customer.common.address.domain.model.DeliveryArea
import kotlin.jvm.internal.Lambda

internal class AddressContentLambda(
  private val address: DeliveryArea,
  private val onClick: (DeliveryArea) -> Unit,
  private val `$changed`: Int,
  private val `$default`: Int,
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
  override operator fun invoke(composer: Composer?, deletedChanges: Int) {
    // The second Int argument is ignored: the stored $changed goes on with its lowest bit set, and
    // $default goes on unchanged.
    AddressRow(
      address,
      onClick,
      composer,
      `$changed` or 0b0001,
      `$default`
    )
  }
}
