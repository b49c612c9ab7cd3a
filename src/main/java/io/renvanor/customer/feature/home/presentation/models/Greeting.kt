/*
 * Models the greeting as a closed set of states that all carry an optional first name; only
 * Loading has no address.
 */
package io.renvanor.customer.feature.home.presentation.models

sealed interface Greeting {
  data class Loading(
    override val firstName: String?,
  ) : Greeting

  /**
   * Groups the states that know an address; only StoreOpened also holds a delivery estimate.
   */
  sealed interface AddressedGreeting : Greeting {
    val address: String

    data class StoreOpened(
      override val firstName: String?,
      override val address: String,
      val deliveryEstimate: String,
    ) : AddressedGreeting

    data class StoreClosed(
      override val firstName: String?,
      override val address: String,
    ) : AddressedGreeting

    data class NotInDeliveryArea(
      override val firstName: String?,
      override val address: String,
    ) : AddressedGreeting
  }

  val firstName: String?
}
