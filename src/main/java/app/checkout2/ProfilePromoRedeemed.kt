/*
 * Handles a redeemed promo on the profile screen. It fills a missing uid from the promo code and
 * records four events: coupon-entered, "Coupon Applied" built from the cart's stored promo,
 * COUPON_APPLIED, and add-promotion. It then dismisses any popup, shows the redeemed message while
 * a view exists, and refreshes the summary. The cart must already hold a promo, or the "Coupon
 * Applied" event's !! throws.
 */
package app.checkout2

import app.analytics2.CheckoutEvents
import app.analytics2.CouponEnteredProperties
import app.analytics2.EventFactory
import app.cart.CartManager
import app.checkout.helpers.AndroidUtils
import app.checkout.helpers.CouponHelper as CheckoutHelper
import app.events.AnalyticsEventType
import app.events.AnalyticsEvents
import app.flows.DoubleToIntConverter
import app.hash.PromoCodeHasher
import com.dravirel.getgoodys.MarketplaceApplication
import com.dravirel.getgoodys.R
import com.dravirel.getgoodys.fragments.ProfileFragment
import com.dravirel.getgoodys.pojos.UserInfo
import com.dravirel.getgoodys.pojos.services.PromoResultBean
import com.briberel.analyst.trackers.sift.events.AddPromotionEvent
import com.briberel.analyst.trackers.sift.events.EventType
import com.briberel.analyst.trackers.sift.models.Discount
import com.briberel.analyst.trackers.sift.models.Promotion
import com.briberel.analyst.trackers.sift.models.Status
import kotlin.jvm.internal.Lambda

internal class ProfilePromoRedeemed(private val profileFragment: ProfileFragment) : Lambda<Unit>(1), (Any?) -> Unit {

    override fun invoke(o: Any?) {
        val promoResultBean = o as PromoResultBean
        if (promoResultBean.uid == null) {
            promoResultBean.uid = promoResultBean.promoCode
        }
        val analytics = MarketplaceApplication.getAnalytics()

        // Positional arguments: uid, code, discount value, and the session id of the CartManager
        // singleton rather than the fragment's cart.
        val orderItem = CheckoutHelper.createOrderItem(
            promoResultBean.uid,
            promoResultBean.promoCode,
            promoResultBean.discountValue,
            CartManager.getInstance().cartSessionId
        )

        analytics.track(CheckoutEvents.couponEntered(orderItem))
        MarketplaceApplication.getAnalytics().track(
            EventFactory.create(
                "Coupon Applied",
                CouponEnteredProperties(
                    CheckoutHelper.createOrderItem(
                        uid = profileFragment!!.cart!!.promo!!.uid,
                        couponCode = profileFragment!!.cart!!.promo!!.promoCode,
                        cartSessionId = profileFragment!!.cart!!.cartSessionId
                    )
                )
            )
        )
        MarketplaceApplication.getAnalytics().track(
            AnalyticsEvents.event(
                AnalyticsEventType.COUPON_APPLIED
            )
        )
        // For the add-promotion event, the minimum charge comes from the cart's first service and
        // the discount from the cart's savings, not from the result bean. Each is converted to Int
        // by DoubleToIntConverter; a missing service or null savings stays null.
        val service = profileFragment!!.cart!!.firstService
        val minimumCharge = service?.minimumCharge
        val minEligibilityInt = if (minimumCharge != null)
            DoubleToIntConverter.convert(minimumCharge)
        else
            null
        val savings = profileFragment!!.cart!!.savings
        val discountValueInt = if (savings != null)
            DoubleToIntConverter.convert(savings)
        else
            null
        MarketplaceApplication.getAnalytics().track(
            AddPromotionEvent(
                EventType.AddPromotion.value,
                userId = UserInfo.uid,
                ip = AndroidUtils.getIpAddressString(profileFragment!!.requireContext()),
                promotions = listOf(
                    Promotion(
                        PromoCodeHasher.hash(promoResultBean.promoCode),
                        Status.Success.value,
                        discount = Discount(
                            discountValueInt,
                            promoResultBean.currency, minEligibilityInt
                        )
                    )
                ),
                app = AndroidUtils.buildAppInfo(profileFragment!!.requireContext())
            )
        )
        // Closes the profile's popup, if one is open, before the message appears.
        profileFragment!!.popupManager?.dismiss()
        // The message needs an attached view; the summary refresh below runs either way.
        if (profileFragment!!.view != null) {
            profileFragment!!.analyticsTracker.showMessage(
                profileFragment!!.mainActivity,
                R.string.promo_code_redeemed
            )
        }
        profileFragment!!.refreshSummary()
    }
}
