// Stand-in for com.facebook.internal.security.b, an R8-merged class that holds Kotlin collection
// helpers among others: M(x) is listOf(x), N(array) and N(a, b, ...) are listOf(...); p(context,
// permission) tells whether the app holds a permission (ContextCompat.checkSelfPermission).
package com.facebook.internal.security

object b {
    @JvmStatic fun <T> M(element: T): List<T> = listOf(element)

    @JvmStatic fun <T> N(elements: Array<out T>): List<T> = elements.asList()

    @JvmStatic @JvmName("N_vararg") fun <T> N(vararg elements: T): List<T> = elements.asList()

    @JvmStatic fun p(context: android.content.Context, permission: String): Boolean =
        androidx.core.content.ContextCompat.checkSelfPermission(context, permission) ==
            android.content.pm.PackageManager.PERMISSION_GRANTED
}
