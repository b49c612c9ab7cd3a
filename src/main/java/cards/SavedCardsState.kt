package cards

/** The saved-cards screen's load state: loading on or off, or the load failed. */
sealed class SavedCardsState {
    class Loading(val isLoading: Boolean) : SavedCardsState()

    object Error : SavedCardsState()
}
