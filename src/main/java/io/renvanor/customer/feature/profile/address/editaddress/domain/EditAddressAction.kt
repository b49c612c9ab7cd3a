/*
 * The three fixed outcomes of an address edit are default, confirm and cancel.
 */
package io.renvanor.customer.feature.profile.address.editaddress.domain

sealed interface EditAddressAction {
  object Default : EditAddressAction
  object Confirm : EditAddressAction
  object Cancel : EditAddressAction
}
