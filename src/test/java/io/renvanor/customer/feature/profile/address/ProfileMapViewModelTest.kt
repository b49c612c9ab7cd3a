/*
 * Robolectric tests for the profile address map wire a real ProfileMapViewModel to three
 * test-controlled parts: a shadowed Geocoder that answers with one Berlin address, an Apollo
 * client aimed at a local MockWebServer for the delivery check, and a StoreBackedCache that tests
 * seed under the key "address". Each test drives the view model through processAction, then waits
 * on mapViewStateFlow or actionFlow, and withTimeout caps each wait so a missing emission fails
 * instead of hanging. The last test renders ProfileMapScreen in a ComponentActivity and pumps the
 * main looper by hand until the server has answered twice and the expected texts appear in the
 * semantics tree.
 */
package io.renvanor.customer.feature.profile.address

import java.time.Duration
import android.location.Geocoder
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.dravirel.getgoodys.R
import io.renvanor.customer.feature.profile.address.map.presentation.ProfileMapScreen
import io.renvanor.customer.uicore.theme.GBLRestaurantTheme
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import com.apollographql.apollo3.ApolloClient
import com.google.android.gms.location.LocationServices
import com.google.android.libraries.places.api.Places
import com.obtador.pookie.PookieEventDispatcher
import io.renvanor.common.cache.CacheConfig
import io.renvanor.common.cache.StoreBackedCache
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.customer.common.address.data.AddressRepositoryImpl
import io.renvanor.customer.common.address.location.data.FusedLocationDataSource
import io.renvanor.customer.common.address.location.data.GooglePlacesProviderImpl
import io.renvanor.customer.common.address.presentation.DeliveryAreasState
import io.renvanor.customer.common.address.presentation.model.AddressMapState
import io.renvanor.customer.common.address.tracking.PookieAddressTracker
import io.renvanor.customer.common.permission.PermissionStatus
import io.renvanor.customer.customerrepository.domain.model.Coordinates
import io.renvanor.customer.customerrepository.domain.model.CustomerAddress
import io.renvanor.customer.feature.profile.address.map.presentation.ProfileMapAction
import io.renvanor.customer.feature.profile.address.map.presentation.ProfileMapViewModel
import java.net.InetAddress
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProfileMapViewModelTest {
    /**
     * Binding to loopback on port 0 lets the system pick a free port, and server.url then gives
     * the real address. JUnit builds a new instance for each test, so each test gets its own
     * server, cache and view model.
     */
    private val server = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }
    private val app = RuntimeEnvironment.getApplication()
    /**
     * clear() runs at construction, before any test seeds the "address" key. The second test's
     * NotRequested check counts on that key being unset at launch.
     */
    private val cache = StoreBackedCache(CacheConfig.storeCache).apply { clear() }
    /**
     * The shadow geocoder is given a single result, street "Main St" with number "1". That is why
     * the expected card and search query read "Main St 1" although the cached address says "Old St
     * 2".
     */
    private val geocoder = Geocoder(app).also {
        shadowOf(it).setFromLocation(listOf(android.location.Address(Locale.GERMANY).apply {
            thoroughfare = "Main St"; subThoroughfare = "1"; locality = "Berlin"; postalCode = "10115"
            countryName = "Germany"; countryCode = "DE"
        }))
    }
    /**
     * The view model receives the same geocoder and cache instances that the tests configure and
     * seed, so what a test sets up is what the view model reads.
     */
    private val viewModel = ProfileMapViewModel(
        CoroutineDispatchers(),
        FusedLocationDataSource(app, LocationServices.getFusedLocationProviderClient(app)),
        geocoder,
        AddressRepositoryImpl(ApolloClient.Builder().serverUrl(server.url("/graphql").toString()).build(),
            GooglePlacesProviderImpl(Places.createClient(app), geocoder, CoroutineDispatchers())),
        PookieAddressTracker(PookieEventDispatcher()),
        cache,
    )
    /**
     * Seed address: its coordinates 52.5, 13.4 are what the first test expects as the map
     * location, and its postal code is empty.
     */
    private val cached = CustomerAddress(location = Coordinates(52.5, 13.4), street = "Old St 2", city = "Berlin",
        country = CustomerAddress.Country("Germany", "DE"), postalCode = "")

    @After
    fun stop() = server.shutdown()

    @Test
    fun theCachedAddressIsPlacedOnTheMapWithItsDeliveryCheck() = runBlocking {
        // One delivery reply is queued, and its available:true is expected to surface as
        // DeliverableAddress.
        server.enqueue(MockResponse().setBody("""{"data":{"deliveryAvailability":{"available":true}}}"""))
        cache.put(cached, "address")
        viewModel.processAction(ProfileMapAction.Launch("profile"))
        // first skips every state until the card holds an AddressDeliveryResult. The 5 s timeout
        // turns a result that never arrives into a failure.
        val state = withTimeout(5_000) {
            viewModel.mapViewStateFlow.first { it.addressCardState is AddressMapState.AddressDeliveryResult }
        }
        assertEquals(AddressMapState.AddressDeliveryResult.DeliverableAddress("Main St 1", "Berlin"), state.addressCardState)
        assertEquals(Coordinates(52.5, 13.4), state.location)
        // No location permission is granted here. With a cached address the expected status is
        // PermanentlyDenied, unlike the NotRequested of the next test.
        assertEquals(PermissionStatus.PermanentlyDenied, state.permissionUIState.status)
        assertEquals("Main St 1", state.addressSearchViewState.query)
    }

    @Test
    fun withoutACachedAddressPermissionIsAskedAndAnIncompleteOneIsDropped() = runBlocking {
        viewModel.processAction(ProfileMapAction.Launch("profile"))
        // The status is read straight from value right after processAction, without waiting: with
        // no cached address it must already be NotRequested.
        assertEquals(PermissionStatus.NotRequested, viewModel.mapViewStateFlow.value.permissionUIState.status)

        cache.put(cached, "address")
        // The entry is seeded after launch, so the clear action has something to remove. The first
        // actionFlow emission must be DeliveryAreasLoading, and afterwards the key must read as
        // null.
        viewModel.processAction(ProfileMapAction.ClearAddressCacheAction)
        assertEquals(DeliveryAreasState.DeliveryAreasStateBase.DeliveryAreasLoading, withTimeout(5_000) { viewModel.actionFlow.first() })
        assertNull(cache.get<CustomerAddress>("address"))
    }

    /** Without location permission the current location is null at once instead of never coming. */
    @Test
    fun withoutLocationPermissionTheCurrentLocationIsNull() = runBlocking {
        val source = FusedLocationDataSource(app, LocationServices.getFusedLocationProviderClient(app))
        // withTimeout makes a call that never completes fail after 5 s instead of hanging the run.
        assertNull(withTimeout(5_000) { source.getCurrentLocation() })
    }

    /**
     * Collects text depth-first: the node's own Text values come first, then its children's.
     * orEmpty gives an empty list when a node has no Text property.
     */
    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.texts() }

    /** The profile map screen launches its view model and shows the card of the cached address. */
    @Test
    fun theScreenShowsTheDeliverableCardOfTheCachedAddress() {
        // The map stand-in reports the camera's start, the cached address, as the picked pin: checked twice.
        repeat(2) { server.enqueue(MockResponse().setBody("""{"data":{"deliveryAvailability":{"available":true}}}""")) }
        // The cache is seeded before the activity is built, so the screen's launch finds the
        // address.
        cache.put(cached, "address")
        // setup() takes the activity through create, start and resume, so setContent below
        // composes into a live window.
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContent { GBLRestaurantTheme { ProfileMapScreen(viewModel, {}, {}, {}, {}, "profile") } }
        // The content frame's first child is the view set by setContent. That view's first child
        // implements ViewRootForTest and exposes the semantics owner; a different layout would
        // make a cast throw.
        val root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        fun texts() = (root.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode.texts()
        // Wall-clock deadline of 10 s. The loop may end on it without failing, which leaves the
        // final assertion to report what was shown.
        val deadline = System.currentTimeMillis() + 10000
        val looper = shadowOf(Looper.getMainLooper())
        val delivers = activity.getString(R.string.address_map_we_deliver_to_you)
        // Each turn runs one main-looper task, or sleeps 5 ms when the queue is empty so replies
        // from other threads can post back. The loop stops once both queued replies have been
        // served and the texts include the street line and the deliverable message.
        while (!(server.requestCount == 2 && texts().containsAll(listOf("Main St 1", delivers))) && System.currentTimeMillis() < deadline)
            if (looper.isIdle) Thread.sleep(5) else looper.runOneTask()
        // The snapshot is taken before teardown disposes the composition.
        val shown = texts()
        // Disposing the composition leaves Compose's frame dispatcher idle for later tests.
        controller.pause().stop().destroy()
        // idleFor moves the looper clock 100 ms so delayed tasks become due, and the loop after it
        // drains what remains.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        while (!looper.isIdle) looper.runOneTask()
        // The message is the captured text list, so a failure shows what the screen actually held.
        assertTrue(shown.toString(), shown.containsAll(listOf(activity.getString(R.string.address_map_we_deliver_to_you), "Main St 1", "Berlin")))
    }
}
