/*
 * Runs the logout sequence as a no-argument function. It resets the session, wipes stored user
 * data and the cart, and clears several CartManager flags and the selected address. The chat user
 * is reset only if chat was enabled. Finally it posts a UiActionRunnable to the activity's UI
 * thread.
 */
package app.logout

import android.app.Activity
import app.cart.CartManager
import app.callback.UiActionRunnable
import app.productlist2.PreferencesHelper
import com.dravirel.getgoodys.utils.AppUtils
import com.freshchat.consumer.sdk.Freshchat
import java.util.Objects

class LogoutTask(val activity: Activity) : Function0<Unit> {
    override fun invoke() {
        AppUtils.resetSession()
        AppUtils.clearUserData(activity)
        CartManager.getInstance().clearCart(true)
        CartManager.getInstance().subscribed = false
        CartManager.getInstance().hasPendingUpdate = false
        CartManager.getInstance().selectedAddress = null
        // Checked before the flag is cleared below, so the chat reset only happens for users who
        // had it enabled.
        if (CartManager.getInstance().isFreshchatEnabled) {
            Freshchat.resetUser(activity)
        }
        CartManager.getInstance().isFreshchatEnabled = false
        // Throws NullPointerException if PreferencesHelper.getInstance() returns null.
        Objects.requireNonNull(PreferencesHelper.getInstance())
        CartManager.getInstance().context.getSharedPreferences("dravirel_preferences", 0).edit().commit()
        activity.runOnUiThread(UiActionRunnable(activity))
    }
}
