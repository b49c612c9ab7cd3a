/*
 * Checks that LogoutTask, run on a created activity while the cart marks chat as enabled, clears
 * Freshchat's push token and turns the cart's chat flag off.
 */
package app.logout

import android.app.Activity
import android.app.Application
import app.cart.CartManager
import com.facebook.drawee.backends.pipeline.Fresco
import com.freshchat.consumer.sdk.Freshchat
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The old app's logout after an account deletion. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LogoutTaskTest {
    @Test
    fun logoutWithChatEnabledForgetsTheChatUser() {
        val screen = Robolectric.buildActivity(Activity::class.java).create()
        Fresco.initialize(screen.get()) // the account-deleted notice shows a picture view
        CartManager.instance = null
        val cart = CartManager.getOrCreate(screen.get().application)
        val chat = Freshchat.getInstance(screen.get())
        // A token is set first, so the null read afterwards shows that the logout cleared it.
        chat.setPushRegistrationToken("previous-user")
        cart.isFreshchatEnabled = true

        LogoutTask(screen.get()).invoke()

        assertNull(chat.pushRegistrationToken)
        assertFalse(cart.isFreshchatEnabled)
        // Destroying the activity and draining the main looper runs any queued work before the
        // next test.
        screen.destroy()
        ShadowLooper.idleMainLooper()
    }
}
