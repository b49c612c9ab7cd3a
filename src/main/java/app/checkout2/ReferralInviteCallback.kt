/*
 * Handles the result of an app invite request on the order details screen. On success it stores
 * the returned promo code as pendingNote and, while the fragment is available, shows a ShareDialog
 * whose message is the coupon text or the default referral description, and whose highlighted text
 * is the promo code or, when that is null, the referral link. Confirming calls an
 * OrderDetailsListener built with argument 1; errors are ignored.
 */
package app.checkout2

import com.dravirel.getgoodys.R
import com.dravirel.getgoodys.fragments.OrderDetailsFragment
import com.dravirel.getgoodys.pojos.services.AppInviteResultBean
import app.api.ErrorResponse
import app.catalog.ServicesLoader
import app.dialogs.ShareDialog

class ReferralInviteCallback(private val orderDetailsFragment: OrderDetailsFragment) :
        ServicesLoader.ServicesLoadListener<AppInviteResultBean> {
    override fun onSuccess(appInviteResultBean: AppInviteResultBean) {
        // Stored before the availability check, so the code is kept even when no dialog is shown.
        orderDetailsFragment.appSettings.pendingNote = appInviteResultBean.promoCode
        if (!orderDetailsFragment.isUnavailable) {
            val message: String = orderDetailsFragment.appSettings.couponText
                    ?: orderDetailsFragment.getString(R.string.referralDescription)
            val dialog_builder = ShareDialog(orderDetailsFragment.mainActivity!!)
            dialog_builder.setHeading(orderDetailsFragment.getString(R.string.referralTitle))
            dialog_builder.positiveButton.setText(orderDetailsFragment.getString(R.string.share))
            dialog_builder.negativeButton.setText(orderDetailsFragment.getString(R.string.nevermind))
            dialog_builder.setHighlightedText(
                    if (orderDetailsFragment.appSettings.pendingNote == null)
                        orderDetailsFragment.appSettings.referralLink
                    else
                        orderDetailsFragment.appSettings.pendingNote)
            dialog_builder.setMessage(message)
            dialog_builder.setOnConfirmListener(OrderDetailsListener(orderDetailsFragment, 1))
            dialog_builder.display()
        }
    }

    override fun onError(errorResponse: ErrorResponse) {
        // Do nothing
    }

}
