/*
 * Receives an app-invite service result, stores its promo code on the activity's cart manager,
 * then runs the supplied callback; errors are ignored.
 */
package app.flows

import app.catalog.ServicesLoader
import com.dravirel.getgoodys.activities.MainActivity
import com.dravirel.getgoodys.pojos.services.AppInviteResultBean
import app.network.ErrorResponse

class AppInviteCallback(
    private val activity: MainActivity,
    private val callback: () -> Unit,
) : ServicesLoader.ServicesLoadListener<Any?> {

    override fun onSuccess(result: Any?) {
        // The cast throws if the result is not an AppInviteResultBean.
        val bean = result as AppInviteResultBean
        activity.cartManager.invitePromoCode = bean.promoCode
        callback()
    }

    override fun onError(error: ErrorResponse?) = Unit
}
