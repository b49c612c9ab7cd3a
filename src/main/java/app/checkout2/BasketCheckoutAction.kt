/*
 * Starts checkout from the basket. It refreshes app state, clears the cart through the shared
 * address manager, builds a fresh 30-character order id, and opens a checkout fragment that
 * receives that id and the active service's slug as arguments. Nothing is cleared or opened when
 * the fragment has no main activity.
 */
package app.checkout2

import android.os.Bundle
import app.cart.AddressManager
import com.dravirel.getgoodys.fragments.BasketFragment
import com.dravirel.getgoodys.fragments.CheckoutFragment
import com.dravirel.getgoodys.pojos.services.ServiceObject
import com.dravirel.getgoodys.utils.AppUtils
import java.security.SecureRandom
import java.util.Random
import kotlin.jvm.internal.Lambda

class BasketCheckoutAction(private val basketFragment: BasketFragment) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        AppUtils.refresh()
        // Creates the shared AddressManager on first use, so the !! below holds.
        if (AddressManager.instance == null) {
            AddressManager.instance = AddressManager(null)
        }
        val manager: AddressManager = AddressManager.instance!!
        val activity = basketFragment!!.mainActivity
        val service: ServiceObject = basketFragment!!.activeService!!
        if (activity != null) {
            manager.serviceManager.clearCart(false)
            val random: Random = SecureRandom()
            val defaultCartSessionIdSize = 30
            var cartSessionIdLength = defaultCartSessionIdSize
            val pool = StringBuilder(defaultCartSessionIdSize)
            // Random alphanumeric characters drawn from the printable ASCII range
            while (true) {
                var remaining = cartSessionIdLength - 1
                if (cartSessionIdLength == 0) {
                    break
                }
                // nextInt(91) yields 0..90, so each draw is a code point from 32 to 122. Only
                // letters and digits are kept; any other draw puts remaining back up by one,
                // leaving the count unchanged so the slot is drawn again. Example: '!' (33) keeps
                // the count at 30, then 'A' (65) is appended and the count drops to 29.
                val token = random.nextInt(91) + 32
                val type = Character.getType(token)
                if (type != 0 && type != 18 && type != 19) {
                    val tokenSize = Character.charCount(token)
                    if (remaining != 0 || tokenSize <= 1) {
                        if (!Character.isLetter(token) && !Character.isDigit(token)) {
                            remaining++
                        } else {
                            pool.appendCodePoint(token)
                            if (tokenSize == 2) {
                                remaining--
                            }
                        }
                        cartSessionIdLength = remaining
                        continue
                    }
                }
                // Draws that fail the checks above land here and leave the count where it was.
                cartSessionIdLength = remaining + 1
            }
            val orderUid = pool.toString()
            val slug: String = service.slug
            val checkoutFragment = CheckoutFragment()
            val bundle = Bundle()
            // The id and the slug reach CheckoutFragment under the keys orderUid and
            // activeService.
            bundle.putString("orderUid", orderUid)
            bundle.putString("activeService", slug)
            checkoutFragment.arguments = bundle
            manager.openFragment(activity, checkoutFragment)
        }
    }
}
