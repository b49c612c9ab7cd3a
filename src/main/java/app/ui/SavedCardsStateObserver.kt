package app.ui

import androidx.lifecycle.Observer
import app.cart.ListItem
import app.list.ItemAdapter
import cards.SavedCardsState
import com.dravirel.getgoodys.R
import com.dravirel.getgoodys.activities.MainActivity
import com.dravirel.getgoodys.features.saved_cards.SavedCardsFragment
import com.dravirel.getgoodys.ui.components.NavigationBar
import com.dravirel.getgoodys.utils.AppUtils

/**
 * One observer for three owners, fixed by the constructor: a list adapter takes each new list as
 * its rows, the saved-cards screen shows its load state (the loader, or a message when loading
 * failed), and the main screen redraws its navigation tabs when the recent orders change.
 */
class SavedCardsStateObserver private constructor(private val kind: Int, private val target: Any) : Observer<Any?> {
    constructor(adapter: ItemAdapter<*>) : this(0, adapter)
    constructor(fragment: SavedCardsFragment) : this(1, fragment)
    constructor(activity: MainActivity) : this(2, activity)

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> (target as ItemAdapter<ListItem>).updateItems((value as List<ListItem>?).orEmpty())
            1 -> when (value) {
                is SavedCardsState.Loading -> if (value.isLoading) AppUtils.showProgress() else AppUtils.hideProgress()
                SavedCardsState.Error -> AppUtils.showMessage((target as SavedCardsFragment).getString(R.string.payments_add_card_generic_error_title))
                else -> {}
            }
            else -> (target as MainActivity).findViewById<NavigationBar>(R.id.navigationBar)?.updateTabIcons()
        }
    }
}
