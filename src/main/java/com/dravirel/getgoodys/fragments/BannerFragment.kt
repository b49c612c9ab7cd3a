/*
 * Shows the details of one banner, parsed with Gson from the "bannerData" JSON string: title,
 * image, subtitle, HTML description, an action button and the banner's products. onViewCreated
 * fills the views, picks the button's listener, resolves `service` from the model and loads it
 * through Api when online, then calls showProducts when the banner lists item ids. showProducts
 * can replace `service` with the first resolved item's service, and that service decides the
 * product layout. While a service is set, each cart update event received between onStart and
 * onStop asks the model to recompute its total.
 */
package com.dravirel.getgoodys.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import app.cart.AppEvents
import app.clicks.DispatchingClickListener
import com.dravirel.getgoodys.R
import com.dravirel.getgoodys.api.Api
import com.dravirel.getgoodys.pojos.BannerDto
import com.dravirel.getgoodys.pojos.CollectionData
import com.dravirel.getgoodys.pojos.services.MenuItemObject
import com.dravirel.getgoodys.pojos.services.ServiceObject
import com.dravirel.getgoodys.ui.components.ProductListView
import com.dravirel.getgoodys.utils.AppUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.productlist.LayoutType
import app.checkout2.BannerClickListener
import app.checkout2.PromoClickListener
import app.checkout2.BannerLoadedCallback
import app.checkout2.Screen

class BannerFragment : MainFragment(Screen.BANNER, true) {
    /**
     * Null until a service is resolved; while null, showProducts keeps the default product layout
     * and neither it nor updateCart recomputes the total.
     */
    var service: ServiceObject? = null

    /**
     * Resolves each id in dto.items through the model and drops ids it can't find, so ids [3, 7]
     * with only 7 known give a one-item list.
     */
    fun showProducts(dto: BannerDto) {
        val items = ArrayList<MenuItemObject?>()
        val ids = dto.items
        if (ids != null) {
            for (id in ids) {
                val item = this.model.findMenuItem(id)
                if (item != null) {
                    items.add(item)
                }
            }
        }

        val productListView = this.requireView().findViewById<ProductListView>(R.id.products)
        if (items.size > 0) {
            // The cast cannot fail because only non-null items were added; the first item's
            // service replaces any service found earlier.
            this.service = (items[0] as MenuItemObject).service
            productListView.visibility = View.VISIBLE
        } else {
            productListView.visibility = View.GONE
        }

        if (this.service != null) {
            val productList = this.requireView().findViewById<ProductListView>(R.id.products)
            // A viewType of exactly "list" gives a vertical list; any other value, including null,
            // gives a grid.
            productList.setLayoutType(if ("list" == this.service!!.viewType) LayoutType.Vertical else LayoutType.Grid)
        }

        // An empty list is still passed, with an empty title; the CollectionData tags the products
        // with the banner's id and title.
        this.requireView().findViewById<ProductListView>(R.id.products).showItems(
            "",
            items,
            CollectionData(
                "banner_products",
                "Banner Products",
                CollectionData.Type.BANNER,
                dto.id,
                dto.title
            )
        )
        if (this.service != null) {
            this.model.updateTotal()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.banner_details_fragment, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Registration lasts only from onStart to onStop, so updateCart receives cart events only
        // while the fragment is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppUtils.trackScreen()
        // Saved state is read only when the argument is missing; requireArguments throws if the
        // fragment was created without any arguments.
        var jsonData = this.requireArguments().getString("bannerData")
        if (jsonData == null) {
            jsonData = savedInstanceState?.getString("bannerData")
        }

        // Cleared so the lookups below start fresh for this view.
        this.service = null
        if (jsonData != null) {
            try {
                val dto = Gson().fromJson(jsonData, BannerDto::class.java)
                this.requireView().findViewById<TextView>(R.id.title).text = dto.title
                if (!dto.imageUrl.isNullOrBlank()) {
                    this.requireView().findViewById<SimpleDraweeView>(R.id.image).setImageURI(
                        dto.imageUrl!!
                    )
                } else {
                    this.requireView().findViewById<SimpleDraweeView>(R.id.image).visibility =
                        View.GONE
                }

                if (!dto.subtitle.isNullOrBlank()) {
                    this.requireView().findViewById<TextView>(R.id.subtitle).text =
                        dto.subtitle
                    this.requireView().findViewById<TextView>(R.id.subtitle).visibility =
                        View.VISIBLE
                } else {
                    this.requireView().findViewById<TextView>(R.id.subtitle).visibility =
                        View.GONE
                }

                if (!dto.text.isNullOrBlank()) {
                    // Newlines become <br> before HTML parsing, because HTML collapses raw line
                    // breaks; "a\nb" is shown on two lines.
                    val html = AppUtils.fromHtml(dto.text?.replace("\n", "<br>"))
                    this.requireView().findViewById<TextView>(R.id.description).text =
                        html
                    this.requireView().findViewById<TextView>(R.id.description).visibility =
                        View.VISIBLE
                } else {
                    this.requireView().findViewById<TextView>(R.id.description).visibility =
                        View.GONE
                }
                // A promo code takes priority over a link, so a banner with both gets the redeem
                // action; a blank actionLabel falls back to R.string.redeem or R.string.visit.
                val button: Button?
                if (!dto.promoCode.isNullOrBlank()) {
                    this.requireView().findViewById<Button>(R.id.actionButton).visibility =
                        View.VISIBLE
                    if (!dto.actionLabel.isNullOrBlank()) {
                        this.requireView().findViewById<Button>(R.id.actionButton).text =
                            dto.actionLabel
                    } else {
                        this.requireView().findViewById<Button>(R.id.actionButton).text =
                            getString(R.string.redeem)
                    }

                    button = this.requireView().findViewById<Button>(R.id.actionButton)
                    button.setOnClickListener(BannerClickListener(this, dto))
                } else if (!dto.actionUrl.isNullOrBlank()) {
                    this.requireView().findViewById<Button>(R.id.actionButton).visibility =
                        View.VISIBLE
                    if (!dto.actionLabel.isNullOrBlank()) {
                        this.requireView().findViewById<Button>(R.id.actionButton).text =
                            dto.actionLabel
                    } else {
                        this.requireView().findViewById<Button>(R.id.actionButton).text =
                            getString(R.string.visit)
                    }

                    button = this.requireView().findViewById<Button>(R.id.actionButton)
                    // The link branch's listener (PromoClickListener) opens the banner's link
                    // rather than validating its promo code.
                    button.setOnClickListener(
                        PromoClickListener(
                            dto,
                            this
                        )
                    )
                } else {
                    this.requireView().findViewById<Button>(R.id.actionButton).visibility =
                        View.GONE
                }

                // A banner whose thirdPartyUid matches no service leaves service null, so nothing
                // is loaded below.
                if (this.service == null) {
                    this.service = this.model.servicesByThirdPartyUid.get(dto.thirdPartyUid)
                }

                // Loading needs both a service and a connection; any pending link is cleared
                // first, and the callback receives this fragment and the banner.
                if (this.service != null && AppUtils.isOnline()) {
                    AppUtils.clearPendingLink()
                    Api.getInstance()
                        .loadService(this.service!!, BannerLoadedCallback(this, dto))
                }

                // Products appear only when the banner lists item ids; otherwise the list stays
                // hidden.
                if (!dto.items.isNullOrEmpty()) {
                    this.requireView().findViewById<ProductListView>(R.id.products).visibility =
                        View.VISIBLE
                    this.showProducts(dto)
                } else {
                    this.requireView().findViewById<ProductListView>(R.id.products).visibility =
                        View.GONE
                }
            } catch (e: Exception) {
                // Malformed banner data leaves the details screen as it is
                Log.e("BannerFragment", "Failed to show banner", e)
            }
        }

        // The store button stays hidden on this screen whether or not the banner data was read.
        this.requireView().findViewById<TextView>(R.id.viewStoreButton).visibility =
            View.GONE
        // containerBottom is optional in the layout; the lookup returns null when it is absent and
        // the click handler is then skipped.
        if (this.requireView().findViewById<View?>(R.id.containerBottom) != null) {
            val container =
                this.requireView().findViewById<RelativeLayout>(R.id.containerBottom)
            container.setOnClickListener(DispatchingClickListener(this))
        }
    }

    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    /**
     * Ignored until a service is known, since a total is only recomputed for a resolved service.
     */
    fun updateCart(event: AppEvents.CartUpdatedEvent?) {
        if (this.service != null) {
            this.model.updateTotal()
        }
    }

    override val label: String get() {
        return "Banner"
    }

    companion object {
        @JvmField
        val DEFAULT_VALUE: Int = 0

    }
}
