package com.dravirel.getgoodys.fragments

import adapters.ItemAdapter
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.cart.AddressManager
import app.cart.AppEvents
import app.cart.CheckoutSession
import app.cart.ListItem
import app.checkout2.CheckoutAddressChangedHandler
import app.checkout2.CheckoutDialogAction
import app.checkout2.CheckoutPrivacySpan
import app.checkout2.CheckoutTermsSpan
import app.checkout2.Screen
import app.clicks.ClickDispatcher
import app.clicks.DispatchingClickListener
import com.dravirel.getgoodys.R
import com.dravirel.getgoodys.pojos.services.CalculateBasketParam
import com.dravirel.getgoodys.pojos.services.PurchaseOrderParam
import com.dravirel.getgoodys.utils.AppUtils
import com.dravirel.getgoodys.utils.NonScrollingManager
import dialogs.DeliveryDialog
import org.greenrobot.eventbus.EventBus
import java.util.UUID

/**
 * The checkout of the cart's store, opened from the basket with a new "orderUid" and the store's
 * slug ("activeService"): delivery address, billing info, promo code, the price summary the server
 * calculated (CheckoutSession), the terms, and "Place order", which hands the order to the payment
 * (AppEvents.StartPaymentEvent, the drop-in in MainActivity).
 */
class CheckoutFragment : MainFragment(Screen.CHECKOUT) {
    /** The checkout's order id, from the arguments. */
    @JvmField
    var orderUid: String = ""

    /** The order being paid, once "Place order" was pressed. */
    @JvmField
    var order: PurchaseOrderParam? = null

    /** The promo code pop-up while it shows. */
    @JvmField
    var popup: dialogs.InputDialog? = null

    /** The tip picker while it shows. */
    @JvmField
    var tipItems: DialogFragment? = null

    override val label: String
        get() = "Checkout"

    /** The screen is being left: no more answers are shown on it. */
    override fun isClosing(): Boolean = isRemoving || activity?.isFinishing != false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.checkout_fragment, container, false)

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("orderUid", orderUid)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        orderUid = arguments?.getString("orderUid") ?: savedInstanceState?.getString("orderUid") ?: UUID.randomUUID().toString()

        view.findViewById<View>(R.id.addressBar).setOnClickListener {
            AddressManager.openAddressPicker(analyticsTracker, context, R.string.title_select_address,
                cart.getCurrentService()?.slug, true, false, CheckoutAddressChangedHandler(this))
        }
        view.findViewById<View>(R.id.billingInfoLayout).setOnClickListener(ClickDispatcher(this))
        view.findViewById<View>(R.id.promoButton).setOnClickListener(DispatchingClickListener(this))
        view.findViewById<Button>(R.id.placeOrderButton).setOnClickListener { placeOrder() }

        val terms = view.findViewById<TextView>(R.id.termsText)
        val text = SpannableStringBuilder(getString(R.string.checkout_terms_prefix)).append(' ')
        val termsStart = text.length
        text.append(getString(R.string.terms))
        text.setSpan(CheckoutTermsSpan(this), termsStart, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.append(" & ")
        val privacyStart = text.length
        text.append(getString(R.string.privacy_policy))
        text.setSpan(CheckoutPrivacySpan(this), privacyStart, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        terms.text = text
        terms.movementMethod = LinkMovementMethod.getInstance()

        val summary = view.findViewById<RecyclerView>(R.id.summaryList)
        summary.layoutManager = NonScrollingManager(context)

        updateAddressBar()
        updatePromoButton()
        view.findViewById<TextView>(R.id.billingInfoCompany).text = appSettings.billingCompany
        view.findViewById<TextView>(R.id.billingInfoVat).text = appSettings.billingVat
        refreshSummary()
        // The server calculates the basket; the summary is rebuilt when it answers.
        CheckoutDialogAction(this).invoke()
    }

    /** The delivery address line: the selected address, or a prompt to choose one. */
    fun updateAddressBar() {
        val text = view?.findViewById<TextView>(R.id.addressText) ?: return
        text.text = cart.selectedAddress?.itemLabel ?: getString(R.string.title_select_address)
    }

    /** The promo line: the applied code (tap to remove it), or "add a promo code". */
    fun updatePromoButton() {
        val button = view?.findViewById<TextView>(R.id.promoButton) ?: return
        val code = cart.promoCode
        button.text = if (code == null) getString(R.string.add_promo_code) else getString(R.string.remove_promo_code_named, code)
    }

    /** The price summary from the cart's calculated totals: items, fees, discount, tip, total. */
    fun refreshSummary() {
        val root = view ?: return
        val currency = cart.getCurrentService()?.currency
        val format = AppUtils.getCurrencyFormat(context, currency)
        val rows = ArrayList<ListItem>()
        rows.add(ListItem(getString(R.string.subtotal), format.format(cart.subtotal ?: 0.0), ListItem.ITEM_TYPE_PRIMARY))
        cart.additionalFees?.forEach { rows.add(ListItem(it.name, format.format(it.amount), ListItem.ITEM_TYPE_PRIMARY)) }
        if ((cart.deliveryCharge ?: 0.0) > 0.0) {
            rows.add(ListItem(getString(R.string.delivery_fee), format.format(cart.deliveryCharge), ListItem.ITEM_TYPE_PRIMARY))
        }
        if ((cart.serviceFee ?: 0.0) > 0.0) {
            rows.add(ListItem(getString(R.string.surcharge), format.format(cart.serviceFee), ListItem.ITEM_TYPE_SECONDARY))
        }
        if (cart.discount > 0.0) {
            rows.add(ListItem(cart.couponText ?: getString(R.string.discount), "-" + format.format(cart.discount), ListItem.ITEM_TYPE_SECONDARY))
        }
        if ((cart.deliveryTip ?: 0.0) > 0.0) {
            rows.add(ListItem(getString(R.string.tip_for_driver), format.format(cart.deliveryTip), ListItem.ITEM_TYPE_PRIMARY))
        }
        if (cart.walletBalance > 0.0) {
            rows.add(ListItem(getString(R.string.wallet), "-" + format.format(cart.walletBalance), ListItem.ITEM_TYPE_SECONDARY))
        }
        rows.add(ListItem(getString(R.string.total), format.format(cart.grandTotal ?: 0.0), ListItem.ITEM_TYPE_TERTIARY))
        root.findViewById<RecyclerView>(R.id.summaryList).adapter = ItemAdapter(context, rows)
        root.findViewById<Button>(R.id.placeOrderButton).isEnabled = cart.hasCartItems()
    }

    /**
     * Hands the order to the payment: a valid delivery address is needed first (else the address
     * picker opens). The session's order gets the store, the language and the basket as sent.
     */
    private fun placeOrder() {
        val address = cart.selectedAddress
        if (address == null || !address.isValidAddress()) {
            AddressManager.openAddressPicker(analyticsTracker, context, R.string.title_select_address,
                cart.getCurrentService()?.slug, true, false, CheckoutAddressChangedHandler(this))
            return
        }
        val service = cart.getCurrentService() ?: return
        val session = CheckoutSession.getInstance()
        val param = session.order ?: PurchaseOrderParam().also { session.order = it }
        param.storeId = service.id
        param.locale = cart.locale.language
        param.orderReference = orderUid
        val basket = CalculateBasketParam(service.id, cart.promoResult?.uid, cart.isDeliveryEnabled, cart.deliveryTip)
        basket.populateItems(cart.cart)
        basket.setLocale()
        param.order = basket
        order = param
        if (AppEvents.instance == null) AppEvents.instance = AppEvents()
        EventBus.getDefault().post(AppEvents.StartPaymentEvent(null, param))
    }

    companion object {
        @JvmField
        val REQUEST_CODE: Int = 1
    }
}
