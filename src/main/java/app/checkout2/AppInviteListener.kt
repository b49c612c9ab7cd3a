/*
 * Listens for an app-invite service load: on success it stores the result's promo code as the
 * profile cart's pending note, then runs the completion callback.
 */
package app.checkout2

import app.network.ErrorResponse
import app.catalog.ServicesLoader
import com.dravirel.getgoodys.fragments.ProfileFragment
import com.dravirel.getgoodys.pojos.services.AppInviteResultBean

internal class AppInviteListener(
    private val profileFragment: ProfileFragment,
    private val completion: () -> Unit
) : ServicesLoader.ServicesLoadListener<Any?> {

    override fun onSuccess(o: Any?) {
        val result = o as AppInviteResultBean
        profileFragment!!.cart!!.pendingNote = result.promoCode
        completion()
    }

    override fun onError(error: ErrorResponse?) {
    }
}
