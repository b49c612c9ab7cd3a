// Stand-in for com.facebook.internal.security.b, an R8-merged class that holds Kotlin collection
// helpers among others: M(x) is listOf(x), N(array) and N(a, b, ...) are listOf(...); p(context,
// permission) tells whether the app holds a permission (ContextCompat.checkSelfPermission);
// s(...) builds the favourite events' properties.
package com.facebook.internal.security

import com.obtador.pookie.core.PookieProperties

object b {
    /** The properties of the favourite added/removed events, keyed as the product events key them. */
    @JvmStatic fun s(
        price: Double, source: String, productId: String, productName: String, discount: String,
        storeId: String, storeName: String, available: Boolean, fromCarouselExpanded: Boolean,
    ): PookieProperties = PookieProperties().apply {
        putString("id", productId)
        putString("name", productName)
        putNumber("price", price)
        putString("source", source)
        putString("discount", discount)
        putString("storeId", storeId)
        putString("storeName", storeName)
        putBoolean("available", available)
        putBoolean("fromCarouselExpanded", fromCarouselExpanded)
    }

    @JvmStatic fun <T> M(element: T): List<T> = listOf(element)

    @JvmStatic fun <T> N(elements: Array<out T>): List<T> = elements.asList()

    @JvmStatic @JvmName("N_vararg") fun <T> N(vararg elements: T): List<T> = elements.asList()

    @JvmStatic fun p(context: android.content.Context, permission: String): Boolean =
        androidx.core.content.ContextCompat.checkSelfPermission(context, permission) ==
            android.content.pm.PackageManager.PERMISSION_GRANTED
}
