package io.renvanor.customer

/**
 * Because it is sealed, a when over UiEvent must cover every subtype.
 */
sealed class UiEvent {
    sealed class ViewStateEvent : UiEvent() {
        object ViewStateReady : ViewStateEvent()
    }
}

/** The customer view model's name for its events. */
typealias CustomerEvent = UiEvent
