package app.cart

import com.dravirel.getgoodys.pojos.AddressObject

/**
 * The cart's delivery address and the products whose rows wait for a redraw: a chosen address
 * becomes the cart's selected and delivery address (announced when asked), and tracked products
 * are announced together on flush.
 */
class CartTracker {
    private val pendingProducts = LinkedHashSet<String>()

    fun setSelectedAddress(address: AddressObject, announce: Boolean) {
        val cart = CartManager.getInstance()
        cart.selectedAddress = address
        cart.deliveryAddress = address
        if (announce) AppEvents.getInstance().post(address, true)
    }

    fun trackProduct(productId: String?) {
        if (productId != null) pendingProducts += productId
    }

    fun flush() {
        val ids = pendingProducts.toList()
        pendingProducts.clear()
        for (id in ids) AppEvents.getInstance().onItemChanged(id)
    }

    companion object {
        @JvmField
        var instance: CartTracker? = null
    }
}
