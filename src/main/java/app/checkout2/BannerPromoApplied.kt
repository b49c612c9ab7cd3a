/*
 * Handles a promo redeemed from the banner screen in a fixed order: record a coupon-entered
 * analytics event, show the redeemed message, hide the banner's action button, then reset the
 * cart.
 */
package app.checkout2

import android.view.View
import android.widget.Button
import app.analytics2.CheckoutEvents
import app.cart.CartManager
import app.checkout.helpers.CouponHelper as CheckoutHelper
import com.dravirel.getgoodys.MarketplaceApplication
import com.dravirel.getgoodys.R
import com.dravirel.getgoodys.fragments.BannerFragment
import com.dravirel.getgoodys.pojos.services.PromoResultBean
import kotlin.jvm.internal.Lambda

internal class BannerPromoApplied(private val bannerFragment: BannerFragment) : Lambda<Unit>(1), (Any?) -> Unit {

      override fun invoke(o: Any?) {
          val promoResultBean = o as PromoResultBean
          // A missing uid is filled from the promo code, so the uid read below succeeds whenever
          // promoCode is present; when both are null, that !! throws.
          if (promoResultBean.uid == null) {
              promoResultBean.uid = promoResultBean.promoCode
          }
          val analytics = MarketplaceApplication.getAnalytics()
          val uid = promoResultBean.uid!!
          val promoCode = promoResultBean.promoCode!!
          // The cart session id comes from the CartManager singleton, not from the fragment's own
          // cart.
          analytics.track(
              CheckoutEvents.couponEntered(
                  CheckoutHelper.createOrderItem(
              uid = uid,
              couponCode = promoCode,
              discountValue = promoResultBean.discountValue,
              cartSessionId = CartManager.getInstance().cartSessionId
                  )
              )
          )
          bannerFragment!!.analyticsTracker.showMessage(
              bannerFragment!!.mainActivity,
              R.string.promo_code_redeemed
          )
          // Hides actionButton only while a view is attached and assumes it is a Button. The cart is
          // reset after that step.
          val findViewById = bannerFragment!!.view?.findViewById<View>(R.id.actionButton)
          (findViewById as Button?)?.visibility = View.GONE
          bannerFragment!!.cart!!.reset()
      }
  }
