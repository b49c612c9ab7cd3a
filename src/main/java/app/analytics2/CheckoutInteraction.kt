/*
 * Checkout interactions. The lowercase-camel value is what checkoutProcess sends as "interaction".
 */
package app.analytics2

enum class CheckoutInteraction(val value: String) {
    AddressChanged("addressChanged"), DeliveryNoteAdded("deliveryNoteAdded"), TipAdded("tipAdded"),
    TipRemoved("tipRemoved")
}
