/*
 * Sealed result events, all three objects under ResultEvent, so a when over ResultEvent can be
 * exhaustive.
 */
package io.renvanor.customer.feature.onboarding.address.saveaddress.presentation

sealed class SaveAddressEvent {
    sealed class ResultEvent : SaveAddressEvent() {
        object NavigateEvent : ResultEvent()
        object FailureEvent : ResultEvent()
        object SuccessEvent : ResultEvent()
    }
}
