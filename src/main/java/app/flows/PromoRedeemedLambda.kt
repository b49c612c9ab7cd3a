/*
 * Runs after a promo code is redeemed. It tracks a coupon-entered checkout event and a Sift
 * add-promotion event, both built from the promo result and the cart state. It then refreshes the
 * delivery popup factory and shows a confirmation snackbar on the root view.
 */
package app.flows

import android.view.View
import app.delivery.DeliveryPopupFactory
import app.analytics2.CheckoutEvents
import app.cart.CartManager
import app.checkout.helpers.CouponHelper as CheckoutHelper
import app.checkout.helpers.buildAppInfo
import app.checkout.helpers.getIpAddressString
import app.hash.PromoCodeHasher
import com.dravirel.getgoodys.MarketplaceApplication
import com.dravirel.getgoodys.R
import com.dravirel.getgoodys.activities.MainActivity
import com.dravirel.getgoodys.pojos.UserInfo
import com.dravirel.getgoodys.pojos.services.PromoResultBean
import com.google.android.material.snackbar.Snackbar
import com.briberel.analyst.trackers.sift.events.AddPromotionEvent
import com.briberel.analyst.trackers.sift.events.EventType
import com.briberel.analyst.trackers.sift.models.Discount
import com.briberel.analyst.trackers.sift.models.Promotion
import com.briberel.analyst.trackers.sift.models.Status

class PromoRedeemedLambda(
    private val activity: MainActivity,
    private val callback: DeliveryPopupFactory,
) : (PromoResultBean) -> Unit {

    override fun invoke(resultBean: PromoResultBean) {
        val promoBean = resultBean
        // A missing uid falls back to the promo code, so the order item's uid is set. The
        // promoCode itself must be non-null, or the !! throws.
        if (promoBean.uid == null) {
            promoBean.uid = promoBean.promoCode
        }
        val order = CheckoutHelper.createOrderItem(
            uid = promoBean.uid!!, couponCode = promoBean.promoCode!!,
            discountValue = promoBean.discountValue, cartSessionId = CartManager.getInstance().cartSessionId,
        )
        MarketplaceApplication.analytics.track(CheckoutEvents.couponEntered(order))

        // The minimum purchase amount is reported only when a first service exists and has a
        // minimum charge; otherwise it stays null.
        val service = activity.cartManager.firstService
        val minimumCharge = service?.minimumCharge
        val converter = DoubleToIntConverter
        val minOrder = if (service != null && minimumCharge != null)
            converter.convert(minimumCharge) else null

        // Savings from the cart manager become the discount amount, converted the same way, or
        // null when absent.
        val savings = activity.cartManager.savings

        MarketplaceApplication.analytics.track(
            AddPromotionEvent(
                type = EventType.AddPromotion.value,
                userId = UserInfo.uid,
                ip = getIpAddressString(context = activity),
                promotions = listOf(
                    Promotion(
                        promotionID = PromoCodeHasher.hash(promoBean.promoCode),
                        status = Status.Success.value,
                        discount = Discount(
                            amount = savings?.let { DoubleToIntConverter.convert(it) },
                            currencyCode = promoBean.currency,
                            minimumPurchaseAmount = minOrder
                        )
                    )
                ),
                app = buildAppInfo(context = activity)
            )
        )
        callback.refresh()
        // The snackbar anchors on R.id.root, which must be in the activity's layout so that make
        // gets a view.
        val view = activity.findViewById<View>(R.id.root)
        Snackbar.make(view,
            view.resources.getText(R.string.promo_code_redeemed), Snackbar.LENGTH_LONG)
            .show()
    }
}
