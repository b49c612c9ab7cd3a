/*
 * Shows the saved cards in a vertical list and lets the user delete one after a confirmation
 * popup. onViewCreated attaches observers for the view model's savedCards and savedCardsState,
 * then wires a RecyclerView whose adapter reads the same savedCards LiveData, then asks the view
 * model to load cards for the app's version name. Each row shows a card's last four digits. The
 * row's bindExtra hands its card to showCancelPopup, whose callback calls deleteSavedCard.
 */
package com.dravirel.getgoodys.features.saved_cards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.list.ItemAdapter
import app.list.ItemViewHolder
import app.ui.ObserverDispatcher
import app.ui.SavedCardsStateObserver
import app.checkout2.Screen
import com.dravirel.getgoodys.R
import com.dravirel.getgoodys.api.Data
import com.dravirel.getgoodys.fragments.MainFragment
import models.SavedCard
import popups.AddressPopup
import utils.appVersionName

class SavedCardsFragment : MainFragment(Screen.SAVED_CARDS, false) {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_saved_cards, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner, so these observers stop with the view rather than the
        // fragment.
        viewModel.savedCards.observe(viewLifecycleOwner, ObserverDispatcher(this))
        viewModel.savedCardsState.observe(viewLifecycleOwner, SavedCardsStateObserver(this))

        val savedCardsList = this.view?.findViewById<RecyclerView>(R.id.savedCardsList)!!

        savedCardsList.layoutManager = LinearLayoutManager(requireContext())
        savedCardsList.adapter =
            SavedCardsAdapter(viewLifecycleOwner, viewModel.savedCards, ::showCancelPopup)

        // Runs after the observers and adapter are attached.
        viewModel.loadSavedCards(requireContext().appVersionName)

    }

    /**
     * Only the callback given to setCallback triggers deletion; building and showing the popup
     * changes nothing.
     */
    private fun showCancelPopup(card: SavedCard) {
        val popup = AddressPopup(requireContext())
        popup.setTitle(getString(R.string.saved_cards_delete_popup_title))
        popup.cancelButton.text = getString(R.string.saved_cards_cancel)
        popup.confirmButton.text = getString(R.string.saved_cards_delete)
        // requireContext() runs when the callback fires, and throws if the fragment is no longer
        // attached then.
        popup.setCallback { viewModel.deleteSavedCard(card, requireContext()) }
        popup.show()
    }

    override val label: String get() {
        return "Saved cards"
    }

    class SavedCardsAdapter(
        owner: LifecycleOwner?, data: LiveData<List<SavedCard>>,
        val onCardClick: (SavedCard) -> Unit
    ) : ItemAdapter<SavedCard>(owner, data) {
        override fun createItemViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ItemViewHolder<SavedCard> =
            CardViewHolder(parent, onCardClick)

        class CardViewHolder(parent: ViewGroup, val onClick: (SavedCard) -> Unit) :
            ItemViewHolder<SavedCard>(R.layout.list_item_saved_cards, parent) {
            private val titleView: TextView = itemView.findViewById(R.id.title)

            // Replaces every "{}" in the string resource with lastFour, so a template like "Card
            // •••• {}" with "4242" shows "Card •••• 4242".
            override fun bind(position: Int, item: SavedCard) {
                titleView.text =
                    context.getString(R.string.saved_cards_last_four).replace("{}", item.lastFour)
            }

            // Every bindExtra call passes the item to onClick, which this fragment points at the
            // delete popup.
            override fun bindExtra(position: Int, data: SavedCard) {
                onClick(data)
            }
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }

}
