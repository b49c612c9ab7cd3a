/*
 * Inflates the support buttons layout into this ConstraintLayout and gives its three views click
 * listeners built around this view. openSupport calls updateSmoochMetadata with default
 * MetadataParams, then records a customer-support-contacted analytics event with Browse as the
 * source.
 */
package com.dravirel.getgoodys.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.catalog.MetadataParams
import app.clicks.ClickDispatcher
import app.clicks.DispatchingClickListener
import com.dravirel.getgoodys.MarketplaceApplication
import com.dravirel.getgoodys.R
import kotlinx.android.synthetic.main.support_buttons_custom_view.view.*
import listeners.ContainerClickListener
import app.analytics2.ContactSource
import app.analytics2.ContactSupportTracking
import app.catalog.updateSmoochMetadata

class SupportButtonsCustomView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs ,0) {

    init {
        val inflate = LayoutInflater.from(context).inflate(R.layout.support_buttons_custom_view, this, false)
        // Inflated without attaching, then added as the only child; the synthetic button lookups
        // below depend on this having happened first.
        addView(inflate)

        support_btn.setOnClickListener(ClickDispatcher(this))
        chat_btn.setOnClickListener(ContainerClickListener(this))
        chat_desc.setOnClickListener(DispatchingClickListener(this))
    }

    fun openSupport() {
        updateSmoochMetadata(context, MetadataParams())
        MarketplaceApplication.analytics().track(
            ContactSupportTracking.trackCustomerSupportContacted(ContactSource.Browse)
        )
    }

    companion object {
        @JvmField
        val DEFAULT_STYLE = 0
    }
}
