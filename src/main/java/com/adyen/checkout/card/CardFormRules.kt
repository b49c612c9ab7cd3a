/*
 * Chooses how much of the billing address a card form shows and checks some card fields through
 * CardValidator. d settles the AddressFormUIState from the address input when one is given, and
 * from the component mode otherwise. h turns that state into a yes or no that is false only for
 * NONE. Expiry dates go to CardValidator.validateExpiryDate along with the brand's field policy,
 * and its FieldState is returned as is.
 */
package com.adyen.checkout.card

import com.adyen.checkout.card.api.model.Brand
import com.adyen.checkout.card.data.ExpiryDate
import com.adyen.checkout.card.util.CardValidator
import com.adyen.checkout.components.base.ComponentMode
import com.adyen.checkout.components.ui.FieldState

class CardFormRules : androidx.compose.ui.modifier.f() {

    override fun a(): String {
        throw NullPointerException()
    }

    /**
     * Picks the address form state from the given address input, or from the component mode when there is none.
     */
    override fun d(addressInput: AddressInput?, componentMode: ComponentMode): AddressFormUIState {
        var uiState = AddressFormUIState.NONE

        val postalCode = AddressFormUIState.POSTAL_CODE

        // A non-null input decides the result alone; the component mode is read only when the
        // input is null.
        if (addressInput != null) {
            if (addressInput is AddressInput.Full) {
                return AddressFormUIState.FULL_ADDRESS
            }
            // Partial falls through to the POSTAL_CODE step below, Empty returns NONE, and any
            // other subtype throws NoWhenBranchMatchedException.
            if (addressInput !is AddressInput.Partial) {
                if (addressInput !is AddressInput.Empty) {
                    throw NoWhenBranchMatchedException()
                }

                return uiState
            }
        } else {
            // Modes are matched by ordinal: 0 gives POSTAL_CODE, 1 gives NONE, and any other
            // ordinal throws. Example: a null input with a mode of ordinal 1 returns NONE.
            val ordinal = componentMode.ordinal
            if (ordinal != 0) {
                if (ordinal != 1) {
                    throw NoWhenBranchMatchedException()
                }

                return uiState
            }
        }
        // Reached only from a Partial input or from a null input with a mode of ordinal 0.
        uiState = postalCode
        return uiState
    }

    override fun e(): String {
        throw NullPointerException()
    }

    override fun f(): List<*> {
        throw NullPointerException()
    }

    /**
     * When fed from d, this is false only for an Empty input or for a null input with a mode of
     * ordinal 1.
     */
    override fun h(addressFormUIState: AddressFormUIState): Boolean {
        return addressFormUIState != AddressFormUIState.NONE
    }

    override fun i(): Boolean {
        throw NullPointerException()
    }

    override fun j(): Boolean {
        throw NullPointerException()
    }

    override fun k(): Boolean {
        throw NullPointerException()
    }

    override fun l(): Boolean {
        throw NullPointerException()
    }

    override fun m(addressInputModel: AddressInputModel, addressFormUIState: AddressFormUIState): AddressFormModel {
        throw NullPointerException()
    }

    override fun n(cardNumber: String, isCheckEnabled: Boolean, isBrandSupported: Boolean): FieldState<String> {
        CardValidator.validateCardNumber(cardNumber, isCheckEnabled, isBrandSupported)
        throw NullPointerException()
    }

    override fun o(expiryDate: ExpiryDate, fieldPolicy: Brand.FieldPolicy?): FieldState<ExpiryDate> {
        return CardValidator.validateExpiryDate(expiryDate, fieldPolicy)
    }

    override fun p(holderName: String): FieldState<String> {
        throw NullPointerException()
    }

    override fun q(kcpBirthDateOrTaxNumber: String): FieldState<String> {
        throw NullPointerException()
    }

    override fun r(kcpCardPassword: String): FieldState<String> {
        throw NullPointerException()
    }

    override fun s(securityCode: String): FieldState<String> {
        throw NullPointerException()
    }

    override fun t(socialSecurityNumber: String): FieldState<String> {
        throw NullPointerException()
    }
}
