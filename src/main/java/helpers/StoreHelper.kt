package helpers

import android.content.Context
import app.cart.CartManager

/** The store the customer shops in, as analytics names it. */
object StoreHelper {
    /** The store's id and name; empty when no store is loaded yet. */
    class StoreLocation(@JvmField val id: String, @JvmField val name: String)

    @JvmStatic
    fun getStoreLocation(context: Context?): StoreLocation {
        val service = CartManager.getInstance().selectedService
        return StoreLocation(service?.id ?: "", service?.name ?: "")
    }
}
