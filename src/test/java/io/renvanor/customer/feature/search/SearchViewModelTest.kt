/*
 * Tests the search view model and search screen against a loopback MockWebServer, a real Apollo
 * client, an in-memory Room database and real cart, favourites and search use cases, all wired
 * together by viewModel(). The server's dispatcher picks a reply by looking for text in each
 * GraphQL request body, and it records every search body in searched so tests can check what was
 * sent. View-model tests call handleAction and wait, with a 5-second limit, for a matching state.
 * Screen tests compose SearchScreen in a Robolectric activity, idle the main looper, read texts
 * from the semantics tree and poll against wall-clock deadlines because network replies arrive on
 * other threads. Each screen test ends by destroying its activity and draining the main looper.
 */
package io.renvanor.customer.feature.search

import androidx.room.Room
import com.apollographql.apollo3.ApolloClient
import io.renvanor.customer.common.cart.data.CartRepositoryImpl
import io.renvanor.customer.common.cart.domain.RemoveFromCartUseCaseImpl
import io.renvanor.customer.common.cart.domain.addtocart.AddToCartUseCase
import io.renvanor.customer.common.cart.domain.addtocart.ProductAddabilityChecker
import io.renvanor.customer.common.cart.domain.addtocart.ValidateAndAddToCartUseCase
import io.renvanor.customer.common.domain.ProductActionProcessor
import io.renvanor.customer.common.product.data.ProductRepositoryImpl
import io.renvanor.customer.database.AppDatabase
import io.renvanor.customer.clickLabel
import io.renvanor.customer.feature.favorites.data.FavoritesRepositoryImpl
import io.renvanor.customer.feature.favorites.domain.FavoriteProductId
import io.renvanor.customer.feature.guestmode.GuestModeEvents
import io.renvanor.customer.feature.guestmode.domain.GuestModeUseCaseImpl
import io.renvanor.customer.feature.product.tracking.CartProductTracker
import io.renvanor.customer.feature.purchasing.basket.BasketChannel
import io.renvanor.customer.tracking.adjust.AdjustTracker
import io.renvanor.network.auth.AuthTokenStore
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.compose.material.SnackbarHostState
import io.renvanor.customer.core.snackbar.SnackbarEvent
import com.obtador.pookie.PookieEventDispatcher
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.customer.core.location.GeoLocation
import io.renvanor.customer.common.cart.domain.AgeVerification
import io.renvanor.customer.common.mappers.ProductPresentationMapper
import io.renvanor.customer.common.payments.domain.StoreStatusChecker
import io.renvanor.customer.feature.openinghours.fake
import io.renvanor.customer.feature.product.tracking.ExtraDataStore
import io.renvanor.customer.feature.search.data.SearchHistoryDataSource
import io.renvanor.customer.feature.search.data.SearchRepositoryImpl
import io.renvanor.customer.feature.search.data.SearchSuggestionsDataSource
import io.renvanor.customer.feature.search.domain.RecentSearchesUseCase
import io.renvanor.customer.feature.search.domain.SearchUseCase
import io.renvanor.customer.feature.search.domain.SuggestionsUseCase
import io.renvanor.customer.feature.search.tracking.SearchTracker
import io.renvanor.customer.store.data.StoreEvents
import io.renvanor.customer.store.domain.Store
import io.renvanor.customer.store.domain.StoreRepository
import io.renvanor.customer.tracking.ProductTrackingEncoder
import io.renvanor.customer.uicore.component.productcards.stringres.ProductCardDescriptions
import io.renvanor.featureflags.FeatureFlags
import java.net.InetAddress
import java.util.Currency
import java.util.Optional
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import io.renvanor.customer.uicore.theme.GBLRestaurantTheme
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SearchViewModelTest {
    /**
     * The milk getter reads this on every reply, so a test that sets it before the first request
     * gets legal-age products from then on. JUnit makes a new instance for each test method, so it
     * starts false again, and server, db, cart and searched are also new.
     */
    private var legalAge = false
    /**
     * This is a getter, not a stored string, so the JSON is rebuilt with the current legalAge each
     * time a reply is made. It describes one sellable product, p1, named Milk.
     */
    private val milk get() = """{"__typename":"SellableProduct","id":"p1","sku":"s1","thumbnails":[],"brand":null,"name":"Milk",
        "caption":null,"badges":[],"information":null,"price":{"__typename":"MonetaryAmount","currencyCode":"EUR","precision":2,
        "value":199,"unsafeValue":1.99,"formatted":"€1.99"},"discountInfo":null,"minQuantity":1,"maxQuantity":10,
        "isOutOfStock":false,"isLegalAge":$legalAge,"isExcludedFromPromotion":false,"onHand":5}"""
    /**
     * Holds the bodies of requests that fell through to the search branch, in the order they
     * arrived. Tests check the last entry, or any entry, for the store id or the query.
     */
    private val searched = mutableListOf<String>()
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Reading the body consumes it, so it is read once here and the same string is
                // reused for every check below.
                val body = request.body.readUtf8()
                // Replies are matched by substring. PopularSearches gets milk and bread, and
                // RecentlyOrderedProducts gets the milk product. Anything else gets a search list
                // that holds milk only when the body contains "milk" in quotes. A query for tea
                // gives an empty list, and so would milky, because its body has "milky" and never
                // "milk" followed by a closing quote. Only this last branch adds to searched.
                return MockResponse().setBody(
                    if ("PopularSearches" in body) """{"data":{"popularSearches":["milk","bread"]}}"""
                    else if ("RecentlyOrderedProducts" in body) """{"data":{"recentlyOrderedProductsInStore":[$milk]}}"""
                    else """{"data":{"search":[${if ("\"milk\"" in body) milk else ""}]}}""".also { searched += body }
                )
            }
        }
        // Port 0 lets the system pick a free loopback port, and server.url builds addresses with
        // that port.
        start(InetAddress.getByName("127.0.0.1"), 0)
    }

    @After
    fun stop() = server.shutdown()

    /**
     * Each test gets a new, empty in-memory database. Main-thread queries are allowed because the
     * tests read the cart with runBlocking on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).allowMainThreadQueries().build()
    /**
     * The view model's add and remove use cases and the tests' own cart.getItems checks share this
     * one repository, so an add made through the screen is visible to the test.
     */
    private val cart = CartRepositoryImpl(db.cartDao(), Dispatchers.Unconfined)

    /**
     * Each call builds a new Apollo client and a new object graph. Only server, db and cart are
     * shared between calls within one test.
     */
    private fun viewModel(): SearchViewModel {
        val apollo = ApolloClient.Builder().serverUrl(server.url("/graphql").toString()).build()
        val store = Store("s1", "Store", Currency.getInstance("EUR"), 276, GeoLocation(0.0, 0.0), TimeZone.getDefault(), emptyList(), null)
        // The fake is built from name-to-value pairs, and getCurrentStore is paired with the store
        // above, whose id s1 the search requests must carry.
        val stores = fake<StoreRepository>("getCurrentStore" to store)
        val search = SearchRepositoryImpl(apollo)
        val age = AgeVerification()
        // The same cart and store repository feed validation, adding and removal. The age
        // verification object is shared by the addability checker and the view model.
        val processor = ProductActionProcessor(
            ValidateAndAddToCartUseCase(cart, AddToCartUseCase(cart, ProductRepositoryImpl(db.productDao())), ProductAddabilityChecker(age)),
            RemoveFromCartUseCaseImpl(cart, stores, BasketChannel(), PookieEventDispatcher()), cart, FavoritesRepositoryImpl(apollo), stores,
            GuestModeUseCaseImpl(fake<AuthTokenStore>("isLoggedIn" to true)), GuestModeEvents(),
            CartProductTracker(PookieEventDispatcher(), AdjustTracker(Json)),
        )
        // Unconfined is used for both dispatchers, so view-model coroutines start at once on the
        // calling thread. StoreEvents has the store emitted into its events before the view model
        // is built.
        return SearchViewModel(
            search, stores, SuggestionsUseCase(SearchSuggestionsDataSource(apollo), stores), SearchUseCase(search, stores),
            RecentSearchesUseCase(SearchHistoryDataSource(apollo)), CoroutineDispatchers(Dispatchers.Unconfined, Dispatchers.Unconfined),
            StoreStatusChecker(stores), processor, age, ExtraDataStore(),
            SearchTracker(PookieEventDispatcher(), ProductTrackingEncoder(Json)), ProductPresentationMapper(ProductCardDescriptions(RuntimeEnvironment.getApplication().resources)),
            StoreEvents().apply { events.tryEmit(Optional.of(store)) }, SearchUiState(), fake<FeatureFlags>("isEnabled" to false),
        )
    }

    @Test
    fun searchEnablesCheckoutOnlyWithResults(): Unit = runBlocking {
        val viewModel = viewModel()
        viewModel.handleAction(SearchAction.Init(null))
        viewModel.handleAction(SearchAction.InputChanged("MI"))
        // Typing MI must lead to suggestions equal to exactly ["milk"]. If they never do,
        // withTimeout fails the test after 5 seconds instead of letting it hang.
        withTimeout(5000) { viewModel.state.first { it.suggestions == listOf("milk") } }

        viewModel.handleAction(SearchAction.Search.ByQuery("milk"))
        // The first state with checkout enabled is taken as the sign that the milk results have
        // arrived. It must hold p1 as its only product.
        val found = withTimeout(5000) { viewModel.state.first { it.isCheckoutEnabled } }
        assertTrue((found.searchResults as SearchResultState.Content).products.single().id == "p1")
        // The last search body must include the current store's id, s1.
        assertTrue(searched.last().contains("\"storeId\":\"s1\""))
        // Toggling a result's favourite reaches the favourites repository.
        viewModel.handleAction(SearchAction.ToggleFavorite("p1", true, "search"))
        // The test waits on the repository's favourites flow until it contains p1.
        withTimeout(5000) { viewModel.productActionProcessor.favoritesRepository.observeFavorites().first { FavoriteProductId("p1") in it } }

        // The server answers tea with an empty list, so the first state with checkout off must
        // show EmptyResults.
        viewModel.handleAction(SearchAction.Search.ByQuery("tea"))
        assertTrue(withTimeout(5000) { viewModel.state.first { !it.isCheckoutEnabled } }.searchResults is SearchResultState.EmptyResults)
    }

    /** A found product's card follows the cart and the favourites. */
    @Test
    fun aResultShowsItsCartCountAndFavourite(): Unit = runBlocking {
        val viewModel = viewModel()
        viewModel.handleAction(SearchAction.Init(null))
        // The store's main page is set up (and the input cleared) before the search.
        withTimeout(5000) { viewModel.state.first { !it.isLoading } }
        viewModel.handleAction(SearchAction.Search.ByQuery("milk"))
        // The test waits for Content, which the milk query yields with the single product p1.
        val found = withTimeout(5000) { viewModel.state.first { it.searchResults is SearchResultState.Content } }
        // The product's cartValidationData is passed in, so the add goes through validation.
        // legalAge is false in this test, so no dialog appears.
        viewModel.handleAction(SearchAction.AddToCart((found.searchResults as SearchResultState.Content).products.single().cartValidationData, "search"))
        viewModel.handleAction(SearchAction.ToggleFavorite("p1", true, "search"))
        // Both changes must show on the one product card: numberInCart of 1 and the favourite
        // flag. The safe cast treats any other result state as not matched yet.
        withTimeout(5000) {
            viewModel.state.first { state ->
                (state.searchResults as? SearchResultState.Content)?.products?.single()?.let { it.numberInCart == 1 && it.isFavourite } == true
            }
        }
    }

    /** The search snackbars show each event's message, not its class name. */
    @Test
    fun snackbarsShowTheEventsMessage(): Unit = runBlocking {
        val host = SnackbarHostState()
        // Each pair holds an event and the text expected from the app's resources. For example,
        // MinQuantityAdded(3) must read "Min quantity snackbar 3".
        for ((event, message) in listOf(SnackbarEvent.Dismissed to "Error connection", SnackbarEvent.MinQuantityAdded(3) to "Min quantity snackbar 3")) {
            // emit runs in its own coroutine so the loop can poll the host while the snackbar is
            // showing.
            val shown = launch { SnackbarMessageCollector(host, RuntimeEnvironment.getApplication()).emit(event) }
            // The loop polls every 10 ms until a snackbar appears, for at most 5 seconds.
            withTimeout(5000) { while (host.currentSnackbarData == null) delay(10) }
            assertEquals(message, host.currentSnackbarData!!.message)
            // The snackbar is dismissed before join, so join waits for emit to finish before the
            // next event is shown.
            host.currentSnackbarData!!.dismiss()
            shown.join()
        }
        // the host's state writes scheduled Compose's main-thread dispatch: run it before the next test
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Flattens the tree in pre-order: each node comes before its children, so ancestors come
     * before their descendants in the list.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /**
     * With no query the search tab shows its main page, the store's popular searches and the
     * customer's recently ordered products; tapping a popular search searches it.
     */
    @Test
    fun screenShowsTheMainPageAndSearchesAPopularSearch() {
        // setup takes the activity through create, start and resume, so content set afterwards is
        // composed when the main looper runs.
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContent {
            GBLRestaurantTheme {
                // The last argument is the initial query. null leaves the main page showing, while
                // the other screen tests pass tea or milk.
                SearchScreen(viewModel(), null, { _, _ -> }, {}, {}, {}, null)
            }
        }
        // The main looper is idled first so pending composition runs. The casts assume
        // setContent's view is the first child of content and that the Compose root view is its
        // first child.
        fun nodes(): List<SemanticsNode> {
            shadowOf(Looper.getMainLooper()).idle()
            val root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
            return (root.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode.all()
        }
        fun SemanticsNode.texts() = all().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        // One 10-second deadline bounds both the wait for the page and the wait for the search.
        val deadline = System.currentTimeMillis() + 10_000
        // The loop sleeps because Apollo replies arrive on network threads. Each nodes() call
        // idles the looper so the results get composed.
        while ("Milk" !in nodes().flatMap { it.texts() } && System.currentTimeMillis() < deadline) Thread.sleep(20)
        val texts = nodes().flatMap { it.texts() }
        // The check covers both headings, both popular searches and the recently ordered product
        // Milk.
        assertTrue(texts.containsAll(listOf("Popular searches", "milk", "bread", "Order again", "Milk")))

        // The test takes the first clickable node whose texts include milk but not bread. This
        // skips any container that holds both popular searches, and the case-sensitive match skips
        // the product card named Milk. Because the list is in pre-order, the outermost such node
        // is the one taken.
        nodes().first { SemanticsActions.OnClick in it.config && "milk" in it.texts() && "bread" !in it.texts() }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The loop idles, without sleeping, until some recorded search body holds the quoted milk
        // query or the shared deadline passes.
        while (searched.none { "\"milk\"" in it } && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idle()
        assertTrue(searched.any { "\"milk\"" in it })
        assertTrue(nodes().any { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "milk" })
        // closed and drained, so no Compose dispatch is left pending for a later test
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A search that finds nothing shows the empty-results message. */
    @Test
    fun screenShowsTheEmptyResultsMessage() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        // The initial query tea gets an empty list from the server, which should bring up the
        // empty-results message.
        activity.setContent { GBLRestaurantTheme { SearchScreen(viewModel(), null, { _, _ -> }, {}, {}, {}, "tea") } }
        fun texts(): List<String> {
            shadowOf(Looper.getMainLooper()).idle()
            val root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
            return (root.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode.all()
                .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        }
        val deadline = System.currentTimeMillis() + 10_000
        while ("No results" !in texts() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertTrue("No results" in texts())
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A legal-age product found by the screen's initial query is added once its dialog is confirmed. */
    @Test
    fun screenAddsALegalAgeResultOnceTheDialogIsConfirmed() {
        // This is set before any request is made, so every milk product the server returns is
        // legal-age.
        legalAge = true
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContent { GBLRestaurantTheme { SearchScreen(viewModel(), null, { _, _ -> }, {}, {}, {}, "milk") } }
        // clickLabel gets the root as a lambda, the label, and a 10-second limit.
        clickLabel({ activity.window.decorView }, "Add to cart", 10_000)
        // The lambda returns null while no dialog has been shown yet.
        clickLabel({ org.robolectric.shadows.ShadowDialog.getLatestDialog()?.window?.decorView }, "Confirm", 10_000)
        // p1 is expected in the Room cart only after the dialog is confirmed. The loop polls every
        // 20 ms, for at most 5 seconds.
        runBlocking { withTimeout(5_000) { while (cart.getItems().none { it.productId == "p1" }) delay(20) } }
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
