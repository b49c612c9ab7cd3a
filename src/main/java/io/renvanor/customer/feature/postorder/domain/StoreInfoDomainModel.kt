/*
 * Holds a store's name, city and country, any of which may be null.
 */
package io.renvanor.customer.feature.postorder.domain

data class StoreInfoDomainModel(
    val name: String?,
    val city: String?,
    val country: String?
)
