/*
 * Confirms account deletion. It shows a deleting message, then asks FirebaseUI AuthUI to delete
 * the current user, routing completion to CallbackAdapter and failures to AuthErrorListener.
 * Finally it tracks the confirmation event.
 */
package app.flows

import app.analytics2.EventFactory
import app.callback.CallbackAdapter
import app.cart.CartManager
import com.dravirel.getgoodys.MarketplaceApplication
import com.dravirel.getgoodys.R
import com.dravirel.getgoodys.activities.SettingsActivity
import com.dravirel.getgoodys.utils.AppUtils
import com.firebase.ui.auth.AuthUI
import app.common.AuthErrorListener

class DeleteAccountLambda(
    private val activity: SettingsActivity,
) : () -> Unit {

    override fun invoke() {
        val context = activity
        AppUtils.showMessage(CartManager.getInstance().appContext.getString(R.string.deleting_account))
        AuthUI.getInstance().delete(context).addOnCompleteListener(CallbackAdapter(context))
            .addOnFailureListener(AuthErrorListener.INSTANCE)
        // Tracking happens right after the delete request starts, not after it completes.
        MarketplaceApplication.analytics.track(EventFactory.create("Delete Account Confirmed"))
    }
}
