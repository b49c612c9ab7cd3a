/*
 * Tests the cart's arithmetic and its quantity rules. The first two tests build items from JSON
 * and check totals directly: the sum over lines with their selected options, and a copied item
 * that leaves out a free option group. The Robolectric tests drive addItem through sign-in,
 * minimum, maximum and stock checks, and the kept cartItems, cartTotalPrice and totalQuantity.
 * Each of those tests resets the CartManager singleton, registers AppUtils for activity callbacks
 * and clears the session. At the end it clears the session again, unregisters AppUtils, destroys
 * the activity and drains the main looper so nothing carries into the next test.
 */
package app.cart

import android.app.Activity
import android.app.Application
import app.productlist2.PreferencesHelper
import com.dravirel.getgoodys.pojos.AddressObject
import com.dravirel.getgoodys.pojos.services.MenuItemObject
import com.dravirel.getgoodys.utils.AppUtils
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The old cart's totals and its quantity rules, which the old product lists and basket rest on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CartManagerTest {
    /**
     * Gson fills only the fields given in the JSON, so each test states just the prices,
     * quantities and limits it checks.
     */
    private fun item(json: String) = Gson().fromJson(json, MenuItemObject::class.java)

    @Test
    fun totalCountsEachLineWithItsChosenOptions() {
        val cart = CartManager()
        // Pizza: 4.0 plus its one selected 0.5 option is 4.5 a unit, times 2 is 9.0. The
        // unselected 1.0 option adds nothing.
        val pizza = item("""{"id":"p","price":4.0,"itemsOrdered":2,
            "customizationItems":[{"items":[{"price":0.5,"isSelected":true},{"price":1.0,"isSelected":false}]}]}""")
        cart.cartItems.addAll(listOf(pizza, item("""{"id":"w","price":1.0,"itemsOrdered":3}""")))
        // 9.0 for the pizza plus 1.0 × 3 for the second line gives 12.0. The quantity is 2 + 3 =
        // 5.
        assertEquals(12.0, cart.recalculateTotal(), 0.0)
        assertEquals(5, cart.totalQuantity)
    }

    @Test
    fun copyingAnItemWithAFreeOptionGroupKeepsTheMenuPrices() {
        val pizza = item("""{"id":"p","price":4.0,
            "customizationItems":[{"isFree":true,"items":[{"price":0.5,"isSelected":true}]}]}""")
        // The copy prices the item at 4.0, without the selected 0.5 from the group marked isFree,
        // while the source item keeps 4.5.
        assertEquals(4.0, MenuItemObject(pizza).totalPrice, 0.0)
        assertEquals(4.5, pizza.totalPrice, 0.0)
    }

    @Test
    fun addItemAppliesTheQuantityRulesAndUpdatesTheTotals() {
        val app = RuntimeEnvironment.getApplication()
        app.registerActivityLifecycleCallbacks(AppUtils)
        val screen = Robolectric.buildActivity(Activity::class.java).create()
        // A null instance makes getOrCreate build a fresh cart, so lines and totals from another
        // test are not seen here.
        CartManager.instance = null
        val cart = CartManager.getOrCreate(app)
        AppUtils.clearSession(app)
        val milk = item("""{"id":"m","serviceSlug":"s","price":2.5,"stock":10,"minQty":3,"maxQty":5}""")
        // With the session cleared there is no login, so the add is refused before any line is
        // stored.
        assertFalse(cart.addItem(screen.get(), milk, 1, null, null, null)) // signed out
        assertTrue(cart.cartItems.isEmpty())

        PreferencesHelper.getInstance().applyValue(app, "login", true)
        // Both the login flag and a selected address are set before the next add, which then
        // succeeds.
        cart.selectedAddress = Gson().fromJson("""{"code":"A1","locality":"Centre","lat":52.5,"lon":13.4}""", AddressObject::class.java)
        assertTrue(cart.addItem(screen.get(), milk, 1, null, null, null))
        // The requested 1 is below minQty 3 and is raised to 3, so the total is 3 × 2.5 = 7.5.
        assertEquals(3, milk.itemsOrdered) // raised to minQty
        assertEquals(7.5, cart.cartTotalPrice, 0.0)
        // A refused add leaves milk's line as it was, which is why the total below is still built
        // on 7.5.
        assertFalse(cart.addItem(screen.get(), milk, 6, null, null, null)) // above maxQty
        val eggs = item("""{"id":"e","serviceSlug":"s","price":1.0,"stock":2}""")
        assertFalse(cart.addItem(screen.get(), eggs, 3, null, null, null)) // above stock
        // 2 eggs at 1.0 are added after milk, and the list keeps that order: 7.5 + 2.0 = 9.5, and
        // 3 + 2 = 5 items.
        assertTrue(cart.addItem(screen.get(), eggs, 2, null, null, null))
        assertEquals(listOf(milk, eggs), cart.cartItems)
        assertEquals(9.5, cart.cartTotalPrice, 0.0)
        assertEquals(5, cart.totalQuantity)

        // The add still returns true, but 2 is below minQty 3, so the quantity becomes 0 and the
        // line leaves the cart. Only 2 eggs at 1.0 remain.
        assertTrue(cart.addItem(screen.get(), milk, 2, null, null, null)) // below minQty: dropped to 0
        assertEquals(0, milk.itemsOrdered)
        assertEquals(listOf(eggs), cart.cartItems)
        assertEquals(2.0, cart.cartTotalPrice, 0.0)
        assertEquals(2, cart.totalQuantity)

        AppUtils.clearSession(app)
        app.unregisterActivityLifecycleCallbacks(AppUtils)
        screen.destroy()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun reducingASingleSelectionItemRemovesOnlyThatItem() {
        val app = RuntimeEnvironment.getApplication()
        app.registerActivityLifecycleCallbacks(AppUtils)
        val screen = Robolectric.buildActivity(Activity::class.java).create()
        CartManager.instance = null
        val cart = CartManager.getOrCreate(app)
        AppUtils.clearSession(app)
        PreferencesHelper.getInstance().applyValue(app, "login", true)
        cart.selectedAddress = Gson().fromJson("""{"code":"A1","locality":"Centre","lat":52.5,"lon":13.4}""", AddressObject::class.java)
        val gift = item("""{"id":"g","serviceSlug":"s","price":3.0,"stock":5,"maxQty":1}""")
        val eggs = item("""{"id":"e","serviceSlug":"s","price":1.0,"stock":2}""")
        assertTrue(cart.addItem(screen.get(), gift, 1, null, null, null))
        // The first accepted add leaves the cart with a non-empty session id.
        assertTrue(cart.cartSessionId.isNotEmpty())
        assertTrue(cart.addItem(screen.get(), eggs, 2, null, null, null))

        // Setting gift (maxQty 1) to 0 removes only its line. The eggs line and its 2.0 stay.
        assertTrue(cart.addItem(screen.get(), gift, 0, null, null, null)) // reduce: 1 to 0
        assertEquals(0, gift.itemsOrdered)
        assertEquals(listOf(eggs), cart.cartItems)
        assertEquals(2.0, cart.cartTotalPrice, 0.0)

        AppUtils.clearSession(app)
        app.unregisterActivityLifecycleCallbacks(AppUtils)
        screen.destroy()
        ShadowLooper.idleMainLooper()
    }
}
