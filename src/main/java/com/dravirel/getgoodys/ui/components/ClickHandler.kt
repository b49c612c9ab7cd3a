/*
 * Forwards each debounced click on the view it is attached to into the wrapped adapter's onAction,
 * passing null.
 */
package com.dravirel.getgoodys.ui.components

import app.productlist2.DebouncedClickListener
import app.productlist2.ItemAdapter
import android.view.View

class ClickHandler(private val itemAdapter: ItemAdapter<*>) : DebouncedClickListener() {
    override fun onDebouncedClick(v: View) {
        itemAdapter.onAction(null)
    }
}
