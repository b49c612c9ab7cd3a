/*
 * Handles the Branch session-init result. On an error or missing params it falls back to the
 * activity's own deep-link reading. Otherwise it copies Branch's marketing keys into the Segment
 * campaign context and builds a DifferedLink from either a referring user or a typed link. It then
 * overlays the optional fields and stores the link in the cart manager and in preferences before
 * flushing AppEvents. As the delivery dialog listener, it tracks browse mode with the
 * reverse-geocoded default location and opens the main screen when checkLocationPermission(false)
 * returns true.
 */
package app.flows

import app.delivery.AddressPopup
import io.branch.referral.Branch.BranchReferralInitListener as BranchInitListener
import dialogs.DeliveryDialog
import app.payment.BranchError
import app.checkout.helpers.PaymentHelper
import app.analytics2.DeliveryLocation
import app.analytics2.EventFactory
import app.cart.AppEvents
import com.dravirel.getgoodys.MarketplaceApplication
import com.dravirel.getgoodys.R
import com.dravirel.getgoodys.activities.BaseActivity
import com.dravirel.getgoodys.pojos.DifferedLink
import com.google.gson.Gson
import com.segment.analytics.Analytics
import com.segment.analytics.AnalyticsContext
import org.json.JSONObject

class DeepLinkHandler(private val activity: BaseActivity) : BranchInitListener,
    DeliveryDialog.Listener {

    override fun onInitFinished(params: JSONObject?, error: BranchError?) {
        val context = activity
        // Either an error or absent params means there is no Branch data to use, so the activity
        // reads the link itself.
        if (error != null || params == null) {
            activity.readDeepLink()

        } else {
            val tracker = Analytics.with(activity.applicationContext)
            val campaign = AnalyticsContext.Campaign()

            // Each campaign field is set only when its key is present, and a non-String value
            // makes the cast throw.
            if (params.has("\$marketing_title")) {
                campaign.putContent(params["\$marketing_title"] as String)
            }
            if (params.has("~channel")) {
                campaign.putSource(params["~channel"] as String)
            }
            if (params.has("~feature")) {
                campaign.putMedium(params["~feature"] as String)
            }
            if (params.has("~campaign")) {
                campaign.putName(params["~campaign"] as String)
            }
            tracker.analyticsContext.putCampaign(campaign)

            // A referral wins over a typed link when both keys exist. Its title and text come from
            // string resources but may be replaced by the optional keys below.
            val differedLink: DifferedLink? =
                if (params.has("referringUserUid")) {
                    DifferedLink(DifferedLink.DifferedLinkType.REFERRAL).apply {
                        title = context.getString(R.string.referralTitle)
                        text = context.getString(R.string.referralDescription)
                        id = params.getString("referringUserUid")
                    }

                } else if (params.has("type")) {
                    // An unknown link type aborts handling altogether
                    val type = try {
                        val strType = params["type"].toString()
                        // Uppercasing lets a lowercase value such as "referral" match REFERRAL.
                        DifferedLink.DifferedLinkType.valueOf(strType.uppercase())

                    } catch (e: Exception) {
                        return
                    }
                    DifferedLink(type)
                } else {
                    null
                }

            if (differedLink != null) {
                val link = differedLink
                // Optional keys overwrite earlier values, so an identifier replaces
                // referringUserUid as the id.
                if (params.has("identifier")) {
                    link.id = params.getString("identifier")
                }
                if (params.has("title")) {
                    link.title = params.getString("title")
                }
                if (params.has("description")) {
                    link.text = params.getString("description")
                }
                if (params.has("imageUrl")) {
                    link.imageUrl = params.getString("imageUrl")
                }
                if (params.has("promoCode")) {
                    link.promoCode = params.getString("promoCode")
                }
                if (params.has("actionLabel")) {
                    link.actionLabel = params.getString("actionLabel")
                }
                if (params.has("url")) {
                    link.actionUrl = params.getString("url")
                }
                activity.cartManager.differedLink = link

                // The link is also saved as JSON under the "differedLink" preference key.
                val strLink = Gson().toJson(link)
                activity.savePref("differedLink", strLink)

                // AppEvents is created here if no instance exists yet, then flushed.
                if (AppEvents.instance == null) {
                    AppEvents.instance = AppEvents()
                }
                AppEvents.instance!!.flush()

            } else {
                // With neither a referral nor a type key, the Branch data carries no link, so the
                // activity reads its own.
                activity.readDeepLink()
            }
        }
    }

    override fun onBrowseModeClicked(popup: AddressPopup) {
        val location = PaymentHelper.reverseGeocodeDefault(
            activity,
        )
        MarketplaceApplication.analytics.track(
            EventFactory.create(
                "Browse Mode Clicked",
                DeliveryLocation(location.city, location.country),
            )
        )
        if (activity.checkLocationPermission(false)) {
            activity.openMainScreen()
        }
    }
}
