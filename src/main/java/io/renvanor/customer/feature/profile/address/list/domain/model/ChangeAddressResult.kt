/*
 * Closed set of outcomes for an address change: failed, rejected or changed.
 */
package io.renvanor.customer.feature.profile.address.list.domain.model

sealed interface ChangeAddressResult {

    object Failed : ChangeAddressResult
    object Rejected : ChangeAddressResult
    object Changed : ChangeAddressResult
}
