/*
 * Defines every event the address and map screens can send. The cases are objects, or data classes
 * that carry a payload. Search and simple button events are grouped under nested sealed classes,
 * so a `when` can match each group as a whole or each case inside it.
 */
package io.renvanor.customer.common.address.presentation

import io.renvanor.customer.common.address.presentation.model.AddressSearchResult
import io.renvanor.customer.customerrepository.domain.model.Coordinates

sealed class AddressEvent2 {

    object OnLoad : AddressEvent2()

    object OnRetry : AddressEvent2()
    object OnClear : AddressEvent2()
    object OnDismiss : AddressEvent2()

    /**
     * This event carries the map coordinates the marker was moved to. Being a data class, two such
     * events are equal when their locations are equal.
     */
    data class OnMarkerMoved(val location: Coordinates): AddressEvent2()

    /**
     * Handlers can match this group in one branch, or match each search case on its own.
     */
    sealed class SearchEvent : AddressEvent2() {

    data class OnSearch(val query: String) : SearchEvent()

    data class OnSelect(val addressSearchResult: AddressSearchResult) : SearchEvent()

        object OnSearchCleared : SearchEvent()
    }

    sealed class SimpleEvent(value : Int) : AddressEvent2() {
        object Cancel : SimpleEvent(value = 0)

        object Confirm : SimpleEvent(value = 0)
        object Dismiss : SimpleEvent(value = 0)
    }
}

/** The map screens' name for [AddressEvent2]. */
typealias MapAction = AddressEvent2
