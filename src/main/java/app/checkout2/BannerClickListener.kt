/*
 * Holds two click listeners for home banners, and both begin with the same check. A logged-out
 * click only sets loading to false on the shared AppEvents instance, creating that instance first
 * if it is missing. BannerClickListener sends the banner's promo code to Api, with
 * BannerPromoApplied as the callback. PromoClickListener turns the banner's actionUrl, via
 * DeepLinkParser, into a link type and an id. A PRODUCT link stacks a ProductFragment over the
 * content, a STORE link opens the service through the analytics tracker, and any other result
 * opens the URL with an ACTION_VIEW intent.
 */
package app.checkout2

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.cart.AppEvents
import app.links.DeepLinkParser
import com.dravirel.getgoodys.R
import com.dravirel.getgoodys.api.Api
import com.dravirel.getgoodys.fragments.BannerFragment
import com.dravirel.getgoodys.fragments.ProductFragment
import com.dravirel.getgoodys.pojos.BannerDto
import com.dravirel.getgoodys.pojos.CollectionData
import com.dravirel.getgoodys.pojos.DifferedLink
import com.dravirel.getgoodys.pojos.services.MenuItemObject
import com.dravirel.getgoodys.utils.AppUtils
import com.google.gson.Gson
import java.util.Locale

/**
 * When the user is logged in, both fragment.mainActivity and banner.promoCode must be non-null,
 * because the !! operators throw NullPointerException otherwise.
 */
class BannerClickListener(val fragment: BannerFragment, val banner: BannerDto) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isLoggedIn()) {
            if (AppEvents.instance == null) {
                AppEvents.instance = AppEvents()
            }
            AppEvents.instance!!.setLoading(false)
            return
        }
        // The promo is validated against the host activity, and the outcome goes to
        // BannerPromoApplied, which is given this fragment.
        Api.getInstance().validatePromoCode(fragment.mainActivity!!, true, banner.promoCode!!, null, false, null, BannerPromoApplied(fragment))
    }
}

class PromoClickListener(private val banner: BannerDto, private val fragment: BannerFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isLoggedIn()) {
            if (AppEvents.instance == null) {
                AppEvents.instance = AppEvents()
            }
            AppEvents.instance!!.setLoading(false)
            return
        }
        // Both values stay null unless parsing succeeds, and a null type falls through to the
        // generic ACTION_VIEW branch at the end.
        var type: DifferedLink.DifferedLinkType? = null
        var id: String? = null
        try {
            // A null actionUrl, a type name with no matching enum constant (valueOf throws
            // IllegalArgumentException), or too few path parts all raise inside this try and land
            // in the catch.
            val parsed = DeepLinkParser.parse(banner.actionUrl!!)
            if (parsed.type.isNotEmpty()) {
                // a single path part means the link type is the host, otherwise it is the first path part
                if (parsed.parts.size == 1) {
                    // If parsed.type is "product" and parts is ["42"], type becomes PRODUCT and id
                    // becomes "42". With parts ["store","pizza"], type becomes STORE and id
                    // becomes "pizza". Locale.ROOT keeps the upper-casing independent of the
                    // device language.
                    type = DifferedLink.DifferedLinkType.valueOf(parsed.type.uppercase(Locale.ROOT))
                    id = parsed.parts[0]
                } else {
                    type = DifferedLink.DifferedLinkType.valueOf(parsed.parts[0].uppercase(Locale.ROOT))
                    id = parsed.parts[1]
                }
            } else {
                id = null
                type = null
            }
        } catch (e: Exception) {
            id = null
        }
        if (type == DifferedLink.DifferedLinkType.PRODUCT) {
            // The id is first tried as a menu item id, and then compared against each item's sku
            // in itemsById.
            var menuItem: MenuItemObject? = fragment.model.findMenuItem(id)
            if (menuItem == null) {
                menuItem = fragment.model.itemsById.values.find { id == it.sku }
            }
            // If neither lookup matches, or the fragment has no activity, the click does nothing.
            if (menuItem != null) {
                val activity = fragment.mainActivity
                val collectionData = CollectionData("deep_link", banner.id!!, CollectionData.Type.DEEP_LINK)
                if (activity != null) {
                    AppUtils.hideKeyboard(activity)
                    // When the item has customizations, a MenuItemObject constructed from the
                    // found item is stored rather than the found instance itself.
                    fragment.analyticsTracker.serviceManager.lastMenuItem = if (menuItem.hasCustomizations()) MenuItemObject(menuItem) else menuItem
                    val serviceSlug: String = menuItem.serviceSlug
                    val productFragment = ProductFragment().apply {
                        arguments = Bundle().apply {
                            putBoolean("isEditable", true)
                            putString("activeService", serviceSlug)
                            putBoolean("showStore", true)
                            // A Bundle cannot take the CollectionData object directly, so it is
                            // passed as a Gson JSON string.
                            putString("collectionData", Gson().toJson(collectionData))
                        }
                    }
                    // Using add rather than replace stacks the product screen over the current
                    // content, tagged with the item id. The back-stack entry is named "product_"
                    // plus the id.
                    activity.supportFragmentManager
                            .beginTransaction()
                            .add(R.id.contentFragment, productFragment, menuItem.id)
                            .addToBackStack("product_" + menuItem.id)
                            .commit()
                    if (AppEvents.instance == null) {
                        AppEvents.instance = AppEvents()
                    }
                    AppEvents.instance!!.setTab(-1)
                }
            }
        } else if (type == DifferedLink.DifferedLinkType.STORE) {
            // id is looked up as a service slug first, then tried as a service name.
            val service = fragment.model.findServiceBySlug(id) ?: fragment.model.findServiceByName(id)
            if (service != null) {
                // service.label!! throws if a matched service has no label.
                val collectionData = CollectionData("deep_link", service.label!!, CollectionData.Type.DEEP_LINK)
                fragment.analyticsTracker.openService(fragment.mainActivity, service.slug, null, null, null, collectionData)
            }
        } else {
            // This branch covers every other type, including null after a failed or empty parse,
            // and hands actionUrl to whatever app handles ACTION_VIEW.
            val url = Uri.parse(banner.actionUrl)
            fragment.startActivity(Intent(Intent.ACTION_VIEW, url))
        }
    }
}
