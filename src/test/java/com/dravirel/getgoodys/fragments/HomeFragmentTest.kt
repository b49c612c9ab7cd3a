/*
 * Robolectric tests of older screens and helpers. They cover the home fragment's event-bus
 * subscription, the home list adapter's change notifications, and the profile filled from stored
 * user info. They also cover the product picture pager, the address sheet across recreation, and
 * the payment screen's handling of a pending answer. Each test first nulls the CartManager
 * singleton and creates it for the application before touching the code under test.
 */
package com.dravirel.getgoodys.fragments

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.cart.AppEvents
import app.analytics.UserProfile
import app.cart.CartManager
import app.cart.CheckoutSession
import app.catalog.BaseActivity2
import app.flows.UserInfoLambda
import app.productlist2.ItemAdapter
import app.productlist2.PreferencesHelper
import app.timepicker.model.HomePageAdapter
import com.dravirel.getgoodys.R
import com.dravirel.getgoodys.activities.BaseActivity
import com.dravirel.getgoodys.activities.ProcessPaymentActivity
import com.dravirel.getgoodys.api.Market
import com.dravirel.getgoodys.libs.alertdialog.AddressDetailsSheet
import com.dravirel.getgoodys.pojos.AddressObject
import com.dravirel.getgoodys.pojos.SectionHeaderItem
import com.dravirel.getgoodys.pojos.services.MenuItemObject
import com.facebook.drawee.backends.pipeline.Fresco
import com.google.gson.Gson
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The old home screen, once started (registered on the bus), subscribes to the favourite change the product page's heart posts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeFragmentTest {
    @Test
    fun aFavouriteChangeReachesTheStartedHomeScreen() {
        CartManager.instance = null
        CartManager.getOrCreate(RuntimeEnvironment.getApplication())
        val bus = EventBus.getDefault()
        // Asserted first, so the later true can only come from registering the home fragment.
        assertFalse(bus.hasSubscriberForEvent(AppEvents.FavoriteChangedEvent::class.java))
        val home = HomeFragment()
        bus.register(home) // as its onStart does
        try {
            assertTrue(bus.hasSubscriberForEvent(AppEvents.FavoriteChangedEvent::class.java))
        } finally {
            // Unregistering in finally keeps the shared default bus free of this fragment even
            // when the assertion fails.
            bus.unregister(home)
        }
    }

    /** The home list tells its view of every row it shows, the address bar included, or the view throws on an inconsistency. */
    @Test
    fun aHomePageUpdateAnnouncesEveryRowItShows() {
        CartManager.instance = null
        CartManager.getOrCreate(RuntimeEnvironment.getApplication())
        val adapter = HomePageAdapter(null, null, ArrayList())
        var announced = 0
        // The counter adds inserted ranges and subtracts removed ones, so it equals the rows the
        // adapter has announced so far.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { announced += itemCount }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { announced -= itemCount }
        })
        // itemCount may include rows besides the two headers, such as the address bar, and each of
        // them must have been announced.
        adapter.updateItems(listOf(SectionHeaderItem("fruit", "Fruit"), SectionHeaderItem("bread", "Bread")))
        assertEquals(adapter.itemCount, announced)
        // Going from two headers to one must announce the removal, or the count stays one row too
        // high.
        adapter.updateItems(listOf(SectionHeaderItem("fruit", "Fruit")))
        assertEquals(adapter.itemCount, announced)
    }

    /** The profile filled from the stored user info (whose street the home screen sets) gets the e-mail as e-mail, not as its address. */
    @Test
    fun theStoredUserInfoDoesNotFillTheProfileAddressWithTheEmail() {
        CartManager.instance = null
        val app = RuntimeEnvironment.getApplication()
        CartManager.getOrCreate(app)
        // The e-mail preference is stored before the lambda reads the user info.
        PreferencesHelper.getInstance().applyValue(app, "email", "ana@example.com")
        val profile = UserProfile("u1")
        // The activity is only built, not created, and serves just as the lambda's context.
        UserInfoLambda(Robolectric.buildActivity(BaseActivity::class.java).get()).invoke(profile)
        assertEquals("ana@example.com", profile.email)
        assertNull(profile.address)
    }

    /** The product page's picture pager takes off a page it discards, so swiping back to it adds no second copy. */
    @Test
    fun aDiscardedPicturePageLeavesThePager() {
        CartManager.instance = null
        CartManager.getOrCreate(RuntimeEnvironment.getApplication())
        val screen = Robolectric.buildActivity(BaseActivity2::class.java).create()
        Fresco.initialize(screen.get())
        val product = Gson().fromJson("""{"id":"p","images":["https://img/1.png","https://img/2.png"]}""", MenuItemObject::class.java)
        val pager = ViewPager(screen.get())
        val adapter = ProductFragment.ImagePagerAdapter(screen.get(), product, null, null)
        // Page 0 is created and then discarded through the adapter.
        adapter.destroyItem(pager, 0, adapter.instantiateItem(pager, 0))
        adapter.instantiateItem(pager, 0)
        // Creating page 0 again leaves one child, so the discarded view was removed from the
        // pager.
        assertEquals(1, pager.childCount)
        screen.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The address details sheet, re-created with its screen (a rotation), comes back with the address being edited. */
    @Test
    fun theAddressSheetOutlivesARotation() {
        CartManager.instance = null
        CartManager.getOrCreate(RuntimeEnvironment.getApplication())
        // setup runs the activity to resumed, so its fragment manager can show the sheet at once.
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        AddressDetailsSheet(AddressObject().apply { lat = 52.5 }, ItemAdapter { }).show(screen.get().supportFragmentManager, "addressDetails")
        // Idling commits the show transaction before the recreation.
        shadowOf(Looper.getMainLooper()).idle()
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // The sheet is found by the same tag in the new activity's fragment manager.
        val sheet = screen.get().supportFragmentManager.findFragmentByTag("addressDetails") as AddressDetailsSheet
        assertEquals(52.5, sheet.address.lat!!, 0.0)
        screen.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A payment the server still has pending keeps its stored reference and the checkout, so it is checked again. */
    @Test
    fun aStillPendingPaymentIsNotForgotten() {
        CartManager.instance = null
        val app = RuntimeEnvironment.getApplication()
        CartManager.getOrCreate(app)
        // The server answers the single status request with RETRY, a still-pending payment.
        val server = MockWebServer().apply { enqueue(MockResponse().setBody("""{"message":"","status":"RETRY"}""")) }
        // Reflection swaps Market.Companion's v2Instance for a Retrofit client aimed at the mock
        // server. Its callbacks run on the app's main executor, so they only arrive when the main
        // looper is idled.
        val v2 = Market.Companion::class.java.getDeclaredField("v2Instance").apply { isAccessible = true }
        v2.set(Market.Companion, Retrofit.Builder().baseUrl(server.url("/")).callbackExecutor(app.mainExecutor)
            .addConverterFactory(GsonConverterFactory.create()).build().create(Market::class.java))
        // commitValue writes the reference at once, so the screen can read it on creation.
        PreferencesHelper.getInstance().commitValue(app, "orderReference", "r1")
        CheckoutSession.getInstance().paymentData = "card"
        val screen = Robolectric.buildActivity(ProcessPaymentActivity::class.java,
            Intent(app, ProcessPaymentActivity::class.java).putExtra("orderReference", "r1"))
            .apply { get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar) }.setup()
        val message = screen.get().findViewById<TextView>(R.id.message)
        // Up to 200 rounds of idling plus 10 ms, which ends as soon as the activity finishes or
        // the message leaves the checking text.
        for (i in 1..200) { // until the answer arrives
            shadowOf(Looper.getMainLooper()).idle()
            if (screen.get().isFinishing || message.text.toString() != app.getString(R.string.checking_payment)) break
            Thread.sleep(10)
        }
        assertEquals("r1", PreferencesHelper.getInstance().getPreferences(app).getString("orderReference", ""))
        assertEquals("card", CheckoutSession.getInstance().paymentData)
        assertFalse(screen.get().isFinishing)
        // The client is set back to null so later tests do not reach this server after it shuts
        // down.
        v2.set(Market.Companion, null)
        server.shutdown()
        screen.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
