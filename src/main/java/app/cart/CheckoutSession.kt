package app.cart

import android.app.Activity
import app.catalog.BaseActivity2
import com.dravirel.getgoodys.api.Api
import com.dravirel.getgoodys.pojos.services.PurchaseOrderParam
import com.dravirel.getgoodys.utils.AppUtils

/**
 * The old app's checkout in progress: the order being paid (a new one per checkout), the payment
 * data the drop-in returned, and the basket totals the server calculated for the cart, which
 * each checkout step reloads before it goes on.
 */
class CheckoutSession {
    var paymentData: String? = null
    var order: PurchaseOrderParam? = null
    var savedOrder: PurchaseOrderParam? = null

    val purchaseOrderParam: PurchaseOrderParam?
        get() = order

    fun reset() {
        order = null
        paymentData = null
    }

    /** Starts a checkout from the basket: a new order, the totals, then the next step. */
    fun start(activity: Activity, next: () -> Unit) {
        reset()
        order = PurchaseOrderParam()
        load(activity, next)
    }

    /**
     * Has the server calculate the cart's basket (items, promo, delivery, tip) and keeps its
     * totals on the cart, then runs the next step. Without a store in the cart nothing is asked
     * and the next step runs at once.
     */
    fun load(activity: Activity, next: () -> Unit) {
        val cart = CartManager.getInstance()
        val service = cart.getCurrentService()
        if (service == null || activity !is BaseActivity2) {
            next()
            return
        }
        Api.getInstance().calculateBasket(activity, service, cart.isDeliveryEnabled, cart.deliveryTip) { bean ->
            cart.subtotal = bean.subtotalPrice
            cart.deliveryCharge = bean.deliveryPrice
            cart.deliveryFee = bean.deliveryPrice
            cart.serviceFee = bean.surcharge
            cart.discount = bean.discount
            cart.couponText = bean.discountDescription
            cart.grandTotal = bean.totalPrice
            cart.displayTotal = bean.amountDue
            cart.walletBalance = bean.deductionFromWalletInServiceCurrency
            cart.tax = bean.totalVatAmount
            cart.additionalFees = bean.additionalFees
            next()
        }
    }

    fun refresh(activity: Activity, next: () -> Unit) = load(activity, next)

    fun showPopup(activity: Activity, next: () -> Unit) = load(activity, next)

    fun hideLoading() = AppUtils.hideLoading()

    /** A paid order ends the checkout: the cart empties and the session is cleared. */
    fun onPaymentResult(orderUid: String?) {
        CartManager.getInstance().clearCart(true)
        reset()
    }

    companion object {
        @JvmField
        var instance: CheckoutSession? = null

        @JvmStatic
        fun getInstance(): CheckoutSession = instance ?: CheckoutSession().also { instance = it }
    }
}
