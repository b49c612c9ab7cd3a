package com.dravirel.getgoodys.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.callback.ActionRunnable
import app.callback.MultiCallback
import app.checkout2.ProfileClickListener
import app.checkout2.ProfileItemClickListener
import app.checkout2.ProfileSettingsClickListener
import app.checkout2.Screen
import com.dravirel.getgoodys.R
import com.dravirel.getgoodys.pojos.UserInfo
import dialogs.AddressPopup
import dialogs.DeliveryDialog
import utils.appVersionName

/**
 * The customer's profile, the bottom bar's last tab: greeting, referral banner and code, and the
 * rows that open addresses, payment methods, saved cards, coupons, billing info, order history,
 * settings, support, FAQ and the legal pages (each row's click goes to the profile listeners with
 * its number). Eleven taps on the version line offer to switch between staging and production.
 */
class ProfileFragment : MainFragment(Screen.PROFILE, true) {
    /** The coupon pop-up while it shows. */
    @JvmField
    var popupManager: DeliveryDialog? = null

    /** Taps on the version line so far. */
    @JvmField
    var scrollPosition: Int = 0

    override val label: String
        get() = "Profile"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.profile_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setGreeting()
        view.findViewById<TextView>(R.id.versionText).text = requireContext().appVersionName ?: ""

        view.findViewById<View>(R.id.referralBanner).setOnClickListener(ProfileItemClickListener(this, 0))
        view.findViewById<View>(R.id.legalNotice).setOnClickListener(ProfileItemClickListener(this, 1))
        view.findViewById<View>(R.id.paymentMethods).setOnClickListener(ProfileItemClickListener(this, 2))
        view.findViewById<View>(R.id.savedCards).setOnClickListener(ProfileItemClickListener(this, 3))
        view.findViewById<View>(R.id.controlReport).setOnClickListener(ProfileItemClickListener(this, 4))
        view.findViewById<View>(R.id.support).setOnClickListener(ProfileItemClickListener(this, 5))

        view.findViewById<View>(R.id.addresses).setOnClickListener(ProfileClickListener(this, 0))
        view.findViewById<View>(R.id.faq).setOnClickListener(ProfileClickListener(this, 1))
        view.findViewById<View>(R.id.imprint).setOnClickListener(ProfileClickListener(this, 2))
        view.findViewById<View>(R.id.coupons).setOnClickListener(ProfileClickListener(this, 3))
        view.findViewById<View>(R.id.versionText).setOnClickListener(ProfileClickListener(this, 4))

        view.findViewById<View>(R.id.billingInfo).setOnClickListener(ProfileSettingsClickListener(this, 0))
        view.findViewById<View>(R.id.terms).setOnClickListener(ProfileSettingsClickListener(this, 1))
        view.findViewById<View>(R.id.settings).setOnClickListener(ProfileSettingsClickListener(this, 2))
        view.findViewById<View>(R.id.orderHistory).setOnClickListener(ProfileSettingsClickListener(this, 3))

        // The referral code line shows once the invite link is known.
        Handler(Looper.getMainLooper()).post(ActionRunnable(this))
    }

    /** "Hi, <name>" above the rows; just "Hi" without a name. */
    fun setGreeting() {
        val greeting = view?.findViewById<TextView>(R.id.greeting) ?: return
        val name = UserInfo.firstName.ifBlank { UserInfo.name }
        greeting.text = if (name.isBlank()) getString(R.string.hi) else getString(R.string.hi_name, name)
    }

    /** After a promo code is redeemed: the summary above the rows is drawn again. */
    fun refreshSummary() = setGreeting()

    /** The invite: the referral text and a Share button (the share sheet, MultiCallback). */
    fun showReferralPopup() {
        val activity = mainActivity ?: return
        val popup = AddressPopup(activity, AddressPopup.DEFAULT_STYLE)
        popup.setTitle(getString(R.string.referralTitle))
        popup.setMessage(appSettings.pendingNote?.let { "${getString(R.string.referralDescription)}\n$it" }
            ?: getString(R.string.referralDescription))
        popup.positiveButton.text = getString(R.string.share)
        popup.negativeButton.text = getString(R.string.nevermind)
        popup.setPositiveListener(MultiCallback(this))
        popup.show()
    }

    companion object {
        @JvmField
        val DEFAULT_INDEX: Int = 0
    }
}
