/*
 * Handles a redeemed promo on the checkout screen. It closes any open tip dialog. Then, only while
 * the fragment is available, it records three analytics events, shows the redeemed message and
 * calls applyPromo with a CheckoutDialogAction. That action reloads the checkout session and
 * passes on CheckoutRefreshAction, which refreshes the summary while the fragment still has a
 * context.
 */
package app.checkout2

import app.analytics2.CheckoutEvents
import app.analytics2.CouponEnteredProperties
import app.analytics2.EventFactory
import app.cart.AddressManager
import app.checkout.helpers.CouponHelper as CheckoutHelper
import app.events.AnalyticsEventType
import app.events.AnalyticsEvents
import com.dravirel.getgoodys.MarketplaceApplication
import com.dravirel.getgoodys.R
import com.dravirel.getgoodys.fragments.CheckoutFragment
import com.dravirel.getgoodys.pojos.services.PromoResultBean
import kotlin.jvm.internal.Lambda

internal class CheckoutPromoApplied(private val checkoutFragment: CheckoutFragment) : Lambda<Unit>(1), (Any?) -> Unit {

    override fun invoke(o: Any?) {
        val promoResultBean = o as PromoResultBean
        val tipItemDialogFragment = checkoutFragment!!.tipItems
        // The tip dialog is dismissed even when the fragment is unavailable and nothing else
        // follows.
        tipItemDialogFragment?.dismiss()
        if (!checkoutFragment!!.isUnavailable) {
            // Same fallback as the other promo handlers here: a null uid takes the promo code.
            if (promoResultBean.uid == null) {
                promoResultBean.uid = promoResultBean.promoCode
            }
            val analytics = MarketplaceApplication.getAnalytics()
            val externalUid = promoResultBean.uid
            val promoCode = promoResultBean.promoCode
            val discountValue = promoResultBean.discountValue
            val cartSessionId = checkoutFragment!!.cart!!.cartSessionId
            val orderUid = checkoutFragment!!.orderUid
            // This event describes the returned promo and includes the order uid. The next one
            // describes the promo already stored on the cart and throws if the cart has none.
            analytics.track(
                CheckoutEvents.couponEntered(
                    CheckoutHelper.createOrderItem(
                        uid = externalUid,
                        couponCode = promoCode,
                        discountValue = discountValue,
                        cartSessionId = cartSessionId,
                        orderUid = orderUid
                    )
                )
            )
            MarketplaceApplication.getAnalytics().track(
                EventFactory.create(
                    "Coupon Applied",
                    CouponEnteredProperties(
                        CheckoutHelper.createOrderItem(
                            uid = checkoutFragment!!.cart!!.promo!!.uid,
                            couponCode = checkoutFragment!!.cart!!.promo!!.promoCode,
                            cartSessionId = checkoutFragment!!.cart!!.cartSessionId
                        )
                    )
                )
            )
            MarketplaceApplication.getAnalytics().track(
                AnalyticsEvents.event(
                    AnalyticsEventType.COUPON_APPLIED
                )
            )
            if (AddressManager.instance == null) {
                AddressManager.instance = AddressManager(null)
            }
            val manager = AddressManager.instance!!
            manager.showMessage(checkoutFragment!!.mainActivity, R.string.promo_code_redeemed, 0, null)
            // applyPromo receives the raw result bean and runs CheckoutDialogAction as its
            // callback.
            checkoutFragment!!.analyticsTracker.applyPromo(
                checkoutFragment!!.mainActivity,
                promoResultBean,
                CheckoutDialogAction(checkoutFragment)
            )
        }
    }
}
