/*
 * Tests banners at three levels: BannerRepositoryImpl against a MockWebServer, BannerViewModel
 * built from real repositories over an in-memory Room database, and BannerScreen composed in an
 * activity and clicked through its semantics tree. The server, Apollo client, stores repository
 * and cart are fields, so one set is shared by all of a test's steps, and JUnit builds a fresh set
 * for each test. Screen tests poll in wall time while idling the main looper, until the expected
 * node or cart state appears.
 */
package io.renvanor.customer.feature.banners

import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.room.Room
import io.renvanor.customer.common.cart.data.CartRepositoryImpl
import io.renvanor.customer.common.cart.domain.RemoveFromCartUseCaseImpl
import io.renvanor.customer.common.cart.domain.addtocart.ProductAddabilityChecker
import io.renvanor.customer.common.cart.domain.addtocart.ValidateAndAddToCartUseCase
import io.renvanor.customer.common.product.data.ProductRepositoryImpl
import io.renvanor.customer.database.AppDatabase
import io.renvanor.customer.feature.guestmode.GuestModeEvents
import io.renvanor.customer.feature.guestmode.domain.GuestModeUseCaseImpl
import io.renvanor.customer.feature.openinghours.fake
import io.renvanor.customer.feature.product.tracking.CartProductTracker
import io.renvanor.customer.feature.purchasing.basket.BasketChannel
import io.renvanor.customer.tracking.adjust.AdjustTracker
import io.renvanor.customer.uicore.theme.GBLRestaurantTheme
import io.renvanor.network.auth.AuthTokenStore
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.serialization.json.Json
import org.robolectric.Robolectric
import com.apollographql.apollo3.ApolloClient
import io.renvanor.customer.feature.banners.data.BannerRepositoryImpl
import io.renvanor.customer.feature.banners.domain.Banner
import io.renvanor.customer.feature.banners.domain.BannerAction
import io.renvanor.customer.feature.banners.domain.Media
import io.renvanor.network.model.Result
import io.renvanor.common.cache.CacheConfig
import io.renvanor.common.cache.StoreBackedCache
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.common.data.KeyValueDataStore
import io.renvanor.customer.common.cart.domain.AgeVerification
import io.renvanor.customer.common.cart.domain.addtocart.AddToCartUseCase
import io.renvanor.customer.common.domain.ProductActionProcessor
import io.renvanor.customer.common.mappers.ProductPresentationMapper
import io.renvanor.customer.core.location.GeoLocation
import io.renvanor.customer.feature.banners.tracking.BannerTracker
import io.renvanor.customer.feature.product.tracking.ExtraDataStore
import io.renvanor.customer.network.auth.AuthRepositoryImpl
import io.renvanor.customer.store.data.StoreEvents
import io.renvanor.customer.store.data.StoreRepositoryImpl
import io.renvanor.customer.store.domain.Store
import io.renvanor.customer.uicore.component.productcards.stringres.ProductCardDescriptions
import com.obtador.pookie.PookieEventDispatcher
import java.lang.reflect.Proxy
import java.util.Currency
import java.util.TimeZone
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BannerRepositoryTest {
    /**
     * Port 0 lets the system pick a free loopback port.
     */
    private val server = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }

    @After
    fun stop() = server.shutdown()

    private companion object {
        // Starts with a comma because banner splices it straight after the media field. It adds
        // one product, p1 "Milk", at 0.99 EUR with maxQuantity 5 and onHand 3.
        const val MILK = ""","products":[{"__typename":"SellableProduct","id":"p1",
            "sku":"S1","thumbnails":[],"brand":null,"name":"Milk","caption":null,"badges":[],"information":null,
            "price":{"__typename":"MonetaryAmount","currencyCode":"EUR","precision":2,"value":99,"unsafeValue":0.99,
            "formatted":"0,99 €"},"discountInfo":null,"minQuantity":1,"maxQuantity":5,"isOutOfStock":false,
            "isLegalAge":false,"isExcludedFromPromotion":false,"onHand":3}]"""
    }

    /**
     * The __typename given as kind selects the Banner subtype. extra is inserted after media, so
     * it must be empty or begin with a comma.
     */
    private fun banner(kind: String, extra: String) = MockResponse().setBody("""{"data":{"bannerInStore":{
        "__typename":"$kind","id":"b1","title":"Deals","subtitle":null,"description":"Cheap",
        "media":{"__typename":"ImageMedia","address":"https://img/b1"}$extra}}}""")

    @Test
    fun bannerDetailsWithProductsOrAction() = runBlocking {
        val banners = BannerRepositoryImpl(ApolloClient.Builder().serverUrl(server.url("/graphql").toString()).build())
        server.enqueue(banner("SellableProductsBanner", MILK))
        // A Failure result, or a different banner subtype, fails this cast.
        val products = (banners.fetchBanners("b1", "s1") as Result.Success).value as Banner.ProductsBanner
        assertEquals(Media.Image("https://img/b1") to listOf("Milk"), products.media to products.products.map { it.name })
        // The requested banner id travels as the bannerId variable in the request body.
        assertTrue(server.takeRequest().body.readUtf8().contains("\"bannerId\":\"b1\""))

        // a simple banner keeps its action only when label and link are both given
        server.enqueue(banner("SimpleBanner", ""","actionLabel":"Shop","actionUri":"exampleapp://home""""))
        // Both responses are queued before either fetch, so the first fetch gets the "Shop" label
        // and the second gets the blank one, which leaves action null.
        server.enqueue(banner("SimpleBanner", ""","actionLabel":" ","actionUri":"exampleapp://home""""))
        assertEquals(BannerAction("Shop", "exampleapp://home"), ((banners.fetchBanners("b1", "s1") as Result.Success).value as Banner.SimpleBanner).action)
        assertEquals(null, ((banners.fetchBanners("b1", "s1") as Result.Success).value as Banner.SimpleBanner).action)
    }

    /**
     * Builds a JDK dynamic proxy for interface T whose every method returns answer(method name),
     * null by default. T must be an interface, and a null answered for a primitive return type
     * throws NullPointerException.
     */
    private inline fun <reified T> proxy(crossinline answer: (String) -> Any? = { null }) =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    /**
     * The INTERNET permission is granted on the shadow application before anything below is built.
     */
    private val app = RuntimeEnvironment.getApplication().also { shadowOf(it).grantPermissions(android.Manifest.permission.INTERNET) }
    // Left open: the view model's cart collector outlives the test, and closing under it can deadlock Room.
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
    private val client = ApolloClient.Builder().serverUrl(server.url("/graphql").toString()).build()
    /**
     * The stores repository shares the client with the view model, so the current store set by
     * setStore is the one the view model reads.
     */
    private val stores = StoreRepositoryImpl(StoreBackedCache(CacheConfig.storeCache), client, StoreEvents(), AuthRepositoryImpl(client, KeyValueDataStore(app)))
    /**
     * Dispatchers.Unconfined runs cart work on the calling thread.
     */
    private val cart = CartRepositoryImpl(db.cartDao(), Dispatchers.Unconfined)

    /**
     * The same age instance reaches both ProductAddabilityChecker and the view model, and the same
     * cart reaches every use case, so the screen and the assertions see one cart.
     */
    private fun viewModel(age: AgeVerification = AgeVerification()): BannerViewModel {
        val addToCart = AddToCartUseCase(cart, ProductRepositoryImpl(db.productDao()))
        val processor = ProductActionProcessor(
            ValidateAndAddToCartUseCase(cart, addToCart, ProductAddabilityChecker(age)),
            RemoveFromCartUseCaseImpl(cart, stores, BasketChannel(), PookieEventDispatcher()), cart, proxy(), stores,
            GuestModeUseCaseImpl(fake<AuthTokenStore>("isLoggedIn" to true)), GuestModeEvents(),
            CartProductTracker(PookieEventDispatcher(), AdjustTracker(Json)),
        )
        return BannerViewModel(CoroutineDispatchers(), BannerRepositoryImpl(client), stores, age, processor,
            BannerTracker(PookieEventDispatcher()), ExtraDataStore(), proxy(), ProductPresentationMapper(ProductCardDescriptions(app.resources)),
            addToCart, cart)
    }

    /**
     * Store id "s1" is the value the next test later finds in the request's storeId.
     */
    private fun setStore() = stores.setCurrentStore(Store("s1", "Mitte", Currency.getInstance("EUR"), 3, GeoLocation(52.5, 13.4), TimeZone.getDefault(), emptyList(), null))

    @Test
    fun theViewModelLoadsTheBannerOfTheCurrentStoreAndFailsWithoutOne() = runBlocking {
        val viewModel = viewModel()
        // With no current store, Launch sets Error, which is read back at once without waiting.
        stores.clearCurrentStore()
        viewModel.processAction(BannerScreenAction.Launch("b1"))
        assertEquals(BannerState.Error, viewModel.bannerStateFlow.value)

        setStore()
        server.enqueue(banner("SimpleBanner", ""","actionLabel":"Shop","actionUri":"exampleapp://home""""))
        // The second Launch finds the store, fetches, and reaches Content within 5 s or
        // withTimeout throws.
        viewModel.processAction(BannerScreenAction.Launch("b1"))
        val content = withTimeout(5_000) { viewModel.bannerStateFlow.first { it is BannerState.Content } } as BannerState.Content
        // take(2) reads the two characters after "storeId":" and compares them with "s1".
        assertEquals("Deals" to "s1", content.banner.title to server.takeRequest().body.readUtf8().substringAfter("\"storeId\":\"").take(2))
    }

    /** A banner card's remove takes the product off the cart. */
    @Test
    fun aCardsRemoveTakesTheProductOffTheCart() = runBlocking {
        setStore()
        server.enqueue(banner("SellableProductsBanner", MILK))
        val viewModel = viewModel()
        viewModel.processAction(BannerScreenAction.Launch("b1"))
        val content = withTimeout(5_000) { viewModel.bannerStateFlow.first { it is BannerState.Content } } as BannerState.Content
        val milk = (content.banner as Banner.ProductsBanner).products.single()
        // Milk goes in through a separate AddToCartUseCase on the same cart, so the remove below
        // is the only view model action on the cart.
        AddToCartUseCase(cart, ProductRepositoryImpl(db.productDao())).addToCart(milk, 1)
        // removeFromCartData comes from the view model's own mapper, with a quantity of 1.
        viewModel.processAction(BannerScreenAction.RemoveFromCart(viewModel.priceMapper.toPresentationModel(milk, false, 1, false).removeFromCartData))
        // Polls every 10 ms until the cart is empty; after 5 s withTimeout fails the test.
        withTimeout(5_000) { while (cart.getItems().isNotEmpty()) delay(10) }
    }

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    @Test
    fun theScreenShowsTheBannerAndAddsAProductToTheCart() = addsMilk(legalAge = false)

    /** An age-restricted product is added once the legal-age dialog is confirmed. */
    @Test
    fun aLegalAgeProductIsAddedOnceTheDialogIsConfirmed() = addsMilk(legalAge = true)

    private fun addsMilk(legalAge: Boolean) {
        setStore()
        // Rewrites only the product's isLegalAge flag in the banner JSON.
        server.enqueue(banner("SellableProductsBanner", MILK.replace("\"isLegalAge\":false", "\"isLegalAge\":$legalAge")))
        val viewModel = viewModel()
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        // Wraps the screen in the app theme and passes { true } and no-op lambdas for the
        // remaining parameters.
        controller.get().setContent { GBLRestaurantTheme { BannerScreen(viewModel, "b1", { true }, {}, {}, {}, {}) } }
        // Assumes the Compose root is the first child of the content view's first child; any other
        // hierarchy makes the casts throw.
        val nodes = {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            val root = controller.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
            (root.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode.all()
        }
        // Calls read repeatedly for up to 60 s of wall time and returns its first non-null value,
        // then throws "timed out".
        fun <T> until(read: () -> T?): T {
            val end = System.currentTimeMillis() + 60_000
            while (System.currentTimeMillis() < end) read()?.let { return it }
            error("timed out")
        }
        until { nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == "Deals" } } }
        // The add button is found by its "Add to cart" content description together with a click
        // action, and is clicked once.
        until { nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains("Add to cart") &&
            SemanticsActions.OnClick in it.config } }.config[SemanticsActions.OnClick].action!!.invoke()
        // Only the legal-age case waits for the dialog and clicks the clickable node whose subtree
        // holds "Confirm".
        if (legalAge) until {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()?.window?.decorView as? ViewGroup
            // Gathers every ViewRootForTest in the dialog's view tree, since the Compose root may
            // sit at any depth.
            fun roots(v: android.view.View): List<ViewRootForTest> = if (v is ViewRootForTest) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } }.orEmpty()
            dialog?.let(::roots)?.flatMap { it.semanticsOwner.unmergedRootSemanticsNode.all() }
                ?.firstOrNull { SemanticsActions.OnClick in it.config && it.all().any { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == "Confirm" } } }
        }.config[SemanticsActions.OnClick].action!!.invoke()
        // Calling nodes() idles the looper on each pass so pending work advances. The cart must
        // then hold exactly p1 with a count of 1.
        assertEquals(listOf("p1" to 1), until { nodes(); runBlocking { cart.getItems() }.takeIf { it.isNotEmpty() } }.map { it.productId to it.count })
        // Lifecycle teardown goes first, then idle runs whatever the destroyed screen left queued.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
