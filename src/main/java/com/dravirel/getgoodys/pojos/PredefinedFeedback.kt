/*
 * A selectable feedback choice keyed by key, shown by label and tagged as worker, store or
 * service; isSelected holds the selection state and can change.
 */
package com.dravirel.getgoodys.pojos

import app.cart.AbstractListItem

class PredefinedFeedback(val key:String,val label:String,val type:FeedbackType, var isSelected: Boolean):AbstractListItem() {
    override val identifier: String
        get() = key

    override val itemLabel: String
        get() = label

    enum class FeedbackType{
        WORKER,STORE,SERVICE
    }
}
