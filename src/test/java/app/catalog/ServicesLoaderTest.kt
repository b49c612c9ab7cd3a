package app.catalog

import android.app.Application
import app.cart.CartManager
import com.dravirel.getgoodys.pojos.services.ServicesBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Loading the services keeps their referral and wallet amounts apart from the checkout's totals. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServicesLoaderTest {
    @Test
    fun theReferralAmountsOutliveTheCheckoutTotals() {
        CartManager.instance = null
        val cart = CartManager.getOrCreate(RuntimeEnvironment.getApplication())
        ServicesLoader.ServicesLoadTask(null).doInBackground(ServicesBean().apply {
            stores = ArrayList(); items = ArrayList()
            referralAmountGiver = 2.0; referralAmountReceiver = 5.0; walletAmount = 3.0
        })
        cart.deliveryCharge = 4.99 // as a calculated basket sets it
        // The referral pop-up reads the giver and receiver amounts, the profile's share the receiver amount.
        assertEquals(listOf(2.0, 5.0, 3.0), listOf(cart.referralAmountGiver, cart.referralAmountReceiver, cart.amountInWallet))
        assertEquals(listOf(0.0, 0.0), listOf(cart.subtotal, cart.tax))
    }
}
