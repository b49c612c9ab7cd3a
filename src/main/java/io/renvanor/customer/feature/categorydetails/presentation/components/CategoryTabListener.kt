/*
 * Receives the index of a chosen tab; as a fun interface, a lambda can implement it.
 */
package io.renvanor.customer.feature.categorydetails.presentation.components

internal fun interface CategoryTabListener {
    fun onTabSelected(index: Int)
}
