/*
 * Holds a phone number as a NavHostContent case. Equality and hash use only phoneNumber, and
 * toString prints it as ToDialer(phoneNumber=...).
 */
package io.renvanor.customer.feature.postorder.presentation

internal class CartAction(val phoneNumber: String) : NavHostContent() {
    override fun toString(): String = "ToDialer(phoneNumber=$phoneNumber)"

    override fun hashCode(): Int {
        var result = phoneNumber.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CartAction) return false
        var otherAction: CartAction = other as CartAction
        if (this.phoneNumber != otherAction.phoneNumber) return false
        return true
    }
}
