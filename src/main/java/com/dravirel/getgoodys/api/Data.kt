/*
 * Holds a lazily created Data singleton and a ViewModel that loads recent orders, order history
 * and saved payment cards through the network singletons. Each load starts a call and publishes
 * its result to MutableLiveData in the callback. Card loading and deletion also drive
 * savedCardsState: first Loading(true), then Loading(false), followed by Error on failure. A
 * successful delete reloads the card list.
 */
package com.dravirel.getgoodys.api

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cards.SavedCard
import cards.SavedCardsState
import com.dravirel.getgoodys.pojos.Currency
import com.dravirel.getgoodys.pojos.RecentOrdersDto
import com.dravirel.getgoodys.pojos.services.PurchaseOrderObject
import com.dravirel.getgoodys.utils.AppUtils
import app.cart.CartManager
import utils.appVersionName
import kotlin.math.roundToInt

class Data {
    companion object {
        private var sInstance: Data? = null
        
        /**
         * Creates the instance on the first call and returns that same instance afterwards.
         */
        fun get(): Data {
            if (sInstance == null) {
                sInstance = Data()
            }
            return sInstance!!
        }
    }
    
    class DataViewModel : ViewModel() {
        val recentOrders = MutableLiveData<List<RecentOrdersDto>>()
        val orderHistory = MutableLiveData<List<PurchaseOrderObject>>()
        val savedCards = MutableLiveData<List<SavedCard>>()
        val savedCardsState = MutableLiveData<SavedCardsState>()
        
        /**
         * The error argument is not read, so whatever response holds, null included, is posted to
         * recentOrders.
         */
        fun loadRecentOrders(limit: Int) = Market.api.recentOrders(limit).enqueue { response, err ->
            recentOrders.value = response
        }

        /**
         * showLoader brackets the call with showLoader and hideLoader, so pass false for a silent
         * refresh.
         */
        fun loadOrderHistory(showLoader: Boolean = true) {
            if (showLoader) {
                AppUtils.showLoader()
            }

            LegacyMarket.api.orderHistory().enqueue { response, _ ->
                // Set first, so observers of orderHistory see the orders as ready.
                if (response != null) CartManager.getInstance().ordersReady = true
                // A null response is still posted, and ordersReady is then left as it was.
                orderHistory.value = response

                if (showLoader) {
                    AppUtils.hideLoader()
                }
            }
        }
        
        fun loadSavedCards(returnUrl: String?) {
            savedCardsState.value = SavedCardsState.Loading(true)
            // Amount in minor units, rounded to the nearest one: 12.5 becomes 1250 and 19.99 becomes
            // 1999.
            val value = (CartManager.getInstance().displayTotal * 100).roundToInt()
            // With no first service, or a service without a currency, the request uses EUR.
            val currency: Currency? = CartManager.getInstance().firstService?.currency
            
            Api.getInstance().getAdyenPayments(
                value,
                currency?.iso ?: "EUR",
                returnUrl,
                {
                    // Loading(false) comes before Error. An observer that is not active when this
                    // runs receives only the last value, Error.
                    savedCardsState.value = SavedCardsState.Loading(false)
                    savedCardsState.value = SavedCardsState.Error
                },
                { paymentMethodsApiResponse ->
                    savedCards.value = paymentMethodsApiResponse?.storedPaymentMethods?.map { adyenCard ->
                        SavedCard(
                            adyenCard.id,
                            adyenCard.lastFour!!,
                        )
                    } ?: ArrayList()
                    // savedCards was set just above. It becomes an empty list when the response or
                    // its stored methods are null, and each stored card needs a non-null lastFour
                    // or the mapping throws.
                    savedCardsState.value = SavedCardsState.Loading(false)
                },
            )
        }
        
        /** The same, with the return URL read from the context's app version. */
        fun deleteSavedCard(card: SavedCard, context: Context) = deleteSavedCard(context.appVersionName, card)

        /**
         * A card with a null id is skipped without any state change.
         */
        fun deleteSavedCard(versionName: String?, card: SavedCard) {
            if (card.id != null) {
                savedCardsState.value = SavedCardsState.Loading(true)
                Api.getInstance().deleteCard(
                    card.id,
                    {
                        // After a successful delete, the list is reloaded with versionName as the
                        // return URL.
                        loadSavedCards(versionName)
                        savedCardsState.value = SavedCardsState.Loading(false)
                    },
                    {
                        savedCardsState.value = SavedCardsState.Loading(false)
                        savedCardsState.value = SavedCardsState.Error
                    },
                )
            }
        }
    }
}
