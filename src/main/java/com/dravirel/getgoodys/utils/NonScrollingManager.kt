package com.dravirel.getgoodys.utils

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/** A vertical list laid out at full height inside a scrolling screen: it never scrolls itself. */
class NonScrollingManager(context: Context?) : LinearLayoutManager(context) {
    override fun canScrollVertically(): Boolean = false
}
