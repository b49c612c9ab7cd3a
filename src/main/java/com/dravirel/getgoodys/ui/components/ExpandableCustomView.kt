/*
 * Makes a collapsible section with a title bar over a container that holds a caller-supplied
 * content view. setup sets the title, places the view in the container hidden, and gives the top
 * bar's clicks to a ClickHandler built from this view, the content view and the analytics item.
 */
package com.dravirel.getgoodys.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.click.ClickHandler
import app.analytics2.PageContentItem
import com.dravirel.getgoodys.R

class ExpandableCustomView : ConstraintLayout {
    /**
     * Only the XML-inflation constructor exists, so the view is meant to be declared in a layout;
     * the init block inflates the children before any setup call can look them up.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0)

    init {
        inflate(context, R.layout.expandable_custom_view, this)
    }

    private fun setupContentView(view: View) {
        val bottomView = findViewById<LinearLayout>(R.id.dropDownContainer)
        bottomView.addView(view)
        // This runs after addView, which fills in default params if the view had none, so the copy
        // into LinearLayout params never starts from null.
        view.layoutParams = LinearLayout.LayoutParams(view.layoutParams)
        view.visibility = View.GONE
    }

    fun setup(title: String, view: View, item: PageContentItem) {
        findViewById<TextView>(R.id.title).text = title
        setupContentView(view)
        findViewById<RelativeLayout>(R.id.topBar).setOnClickListener(ClickHandler(this, view, item))
    }

    /** setup under the name the product page calls. */
    fun setContent(title: String, view: View, item: PageContentItem) = setup(title, view, item)
}
