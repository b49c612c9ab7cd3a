/*
 * Holds the fixed texts of the store-closed sheet, each read from resources on first access and
 * then cached for the life of this object. resources stays public because the mapper also formats
 * strings with arguments directly from it, and those are fetched fresh on every call rather than
 * cached.
 */
package io.renvanor.customer.common.storestatus.presentation

import android.content.res.Resources
import com.dravirel.getgoodys.R

class StoreStatusStrings(
    val resources: Resources
) {
    val closedToday by lazy { resources.getString(R.string.common_store_closed_today) }
    val closedTomorrow by lazy { resources.getString(R.string.common_store_closed_tomorrow) }
    val temporaryClosureTitle by lazy {
        resources.getString(R.string.common_temporary_closure_bottom_sheet_title)
    }
    val temporaryClosureSubtitle by lazy {
        resources.getString(R.string.common_temporary_closure_bottom_sheet_generic_subtitle)
    }
    val browseProductsText by lazy {
        resources.getString(R.string.common_store_closed_bottom_sheet_browse_products_button)
    }
    val continueShoppingText by lazy {
        resources.getString(R.string.checkout_continue_shopping_button)
    }
    val openingHoursText by lazy {
        resources.getString(R.string.common_store_closed_bottom_sheet_opening_hours_button)
    }
}
