/*
 * Address form plus a loading flag; defaults to a fresh form, not loading.
 */
package io.renvanor.customer.common.address.presentation

import io.renvanor.customer.common.address.presentation.model.AddressForm

data class AddressFormState(
    val addressForm: AddressForm = AddressForm(),
    val isLoading: Boolean = false,
)
