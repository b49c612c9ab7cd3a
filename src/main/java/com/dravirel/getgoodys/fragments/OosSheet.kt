/*
 * Bottom sheet for an out-of-stock menu item that lists replacement items. The item's
 * alternativeItems ids are resolved through CartManager, and unknown or out-of-stock items are
 * skipped. The list is shown with its action buttons hidden, or hidden when nothing remains. When
 * the item has no alternatives at all, the list keeps the layout's default visibility.
 */
package com.dravirel.getgoodys.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.cart.CartManager
import com.dravirel.getgoodys.R
import com.dravirel.getgoodys.components.RoundedBottomSheetDialogFragment
import com.dravirel.getgoodys.pojos.CollectionData
import com.dravirel.getgoodys.pojos.services.MenuItemObject
import com.dravirel.getgoodys.ui.components.ProductListView

class OosSheet(var `object`: MenuItemObject) : RoundedBottomSheetDialogFragment() {
    /**
     * Neither a back press nor a touch outside closes this dialog, so it must be closed from code.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.oos_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // For alternatives [1, 2] where 2 is out of stock, the list shows only item 1; with both
        // out of stock it is hidden.
        if (this.`object`.alternativeItems != null && !this.`object`.alternativeItems.isEmpty()) {
            val mobs = ArrayList<MenuItemObject?>()
            for (anotherMenuId in this.`object`.alternativeItems) {
                val item = CartManager.getInstance().findMenuItem(anotherMenuId)
                if (item != null && !item.outOfStock) {
                    mobs.add(item)
                }
            }

            if (mobs.isNotEmpty()) {
                this.requireView().findViewById<ProductListView>(R.id.alternative).visibility =
                    View.VISIBLE
                // Action buttons are hidden for the alternative items.
                requireView().findViewById<ProductListView>(R.id.alternative).setHideActionButton(
                    true
                )
                requireView().findViewById<ProductListView>(R.id.alternative).showItems(
                    this.resources.getString(R.string.alternative_items),
                    mobs,
                    CollectionData(
                        "alternative_items",
                        "Alternative Items",
                        CollectionData.Type.ALTERNATIVES
                    )
                )
            } else {
                this.requireView().findViewById<ProductListView>(R.id.alternative).visibility =
                    View.GONE
            }
        }
    }
}
