/*
 * Exercises the address edit and list view models, and their screens under Robolectric, against a
 * mock GraphQL server and a store-backed cache. The customer repository is a dynamic proxy whose
 * answers come from the profile and home fields. Collaborators these flows should not reach are
 * either proxies that throw on any call or instances made without running a constructor. The
 * address to edit sits in the cache under "address", and after a delete the list reads
 * "wasAddressDeleted" from the same cache, so the two view models meet there. Each test queues
 * replies in the order the view models send their requests.
 */
package io.renvanor.customer.feature.profile.address

import java.time.Duration
import android.location.Geocoder
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import io.renvanor.customer.feature.profile.address.list.view.AddressListRoute
import io.renvanor.customer.feature.profile.address.editaddress.presentation.EditAddressScreen
import androidx.compose.ui.text.AnnotatedString
import java.util.concurrent.TimeUnit
import io.renvanor.customer.uicore.theme.GBLRestaurantTheme
import org.robolectric.Robolectric
import android.os.Looper
import androidx.compose.foundation.text.selection.g
import com.apollographql.apollo3.ApolloClient
import com.google.android.libraries.places.api.Places
import com.obtador.pookie.PookieEventDispatcher
import io.renvanor.common.cache.CacheConfig
import io.renvanor.common.cache.StoreBackedCache
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.customer.common.address.data.AddressNameLocalizer
import io.renvanor.customer.common.address.data.AddressRepositoryImpl
import io.renvanor.customer.common.address.domain.DeleteAddressUseCase
import io.renvanor.customer.common.address.domain.UpdateDefaultAddressUseCase
import io.renvanor.customer.common.address.location.data.GooglePlacesProviderImpl
import io.renvanor.customer.common.address.presentation.AddressListEvent
import io.renvanor.customer.common.address.presentation.AddressListViewState
import io.renvanor.customer.common.address.tracking.PookieAddressTracker
import io.renvanor.customer.common.cart.domain.CartRepository
import io.renvanor.customer.common.snackbar.SnackbarQueue
import io.renvanor.customer.core.snackbar.SnackbarEvent
import io.renvanor.customer.customerrepository.domain.CustomerRepository
import io.renvanor.customer.customerrepository.domain.model.Coordinates
import io.renvanor.customer.customerrepository.domain.model.CustomerAddress
import io.renvanor.customer.customerrepository.domain.model.CustomerProfileData
import io.renvanor.customer.feature.profile.address.editaddress.domain.SaveAddressUseCase
import io.renvanor.customer.feature.profile.address.editaddress.presentation.EditAddressAction
import io.renvanor.customer.feature.profile.address.editaddress.presentation.EditAddressEvent
import io.renvanor.customer.feature.profile.address.editaddress.presentation.EditAddressViewModel
import io.renvanor.customer.feature.profile.address.list.domain.ChangeSelectedAddressUseCase
import io.renvanor.customer.feature.profile.address.list.presentation.AddressListAction
import io.renvanor.customer.feature.profile.address.list.presentation.AddressListViewModel
import io.renvanor.customer.feature.purchasing.cart.domain.ClearCartUseCase
import io.renvanor.customer.store.domain.StoreRepository
import java.lang.reflect.Proxy
import java.net.InetAddress
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AddressViewModelsTest {
    /**
     * Bound to a loopback port the system picks, and its /graphql path serves as the address
     * client's endpoint.
     */
    private val server = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }
    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new instance for each test, so clearing here gives every test an empty cache.
     */
    private val cache = StoreBackedCache(CacheConfig.storeCache).apply { clear() }
    private val snackbars = SnackbarQueue()
    /**
     * home is what getAddress returns, with id a2. Tests copy it as a1 when they need an address
     * to edit.
     */
    private val home = CustomerAddress(id = "a2", location = Coordinates(52.5, 13.4), street = "Main St 1", city = "Berlin",
        country = CustomerAddress.Country("Germany", "DE"), postalCode = "10115", name = "Home")
    /**
     * Mutable so a test can set it to null, and the proxy reads it at call time, so the change
     * takes effect after the proxy is built.
     */
    private var profile: CustomerProfileData? = CustomerProfileData("c1", null, null, null, null, null, null)

    /**
     * getCurrentProfile returns the current profile and getAddress returns home. Every other
     * method returns null.
     */
    private val customers = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CustomerRepository::class.java)) { _, m, _ ->
        when (m.name) { "getCurrentProfile" -> profile; "getAddress" -> home; else -> null }
    } as CustomerRepository
    /**
     * Any call throws, and the method is named in the message, so an unexpected use shows which
     * call was made.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> error("unused: $m") } as T

    /**
     * Address calls go to the mock server. The places provider is built from the application but
     * is not answered by the server.
     */
    private val addresses = AddressRepositoryImpl(ApolloClient.Builder().serverUrl(server.url("/graphql").toString()).build(),
        GooglePlacesProviderImpl(Places.createClient(app), Geocoder(app), CoroutineDispatchers()))
    /**
     * Neither repository should be called in these flows; a call would fail the test with the
     * method's name.
     */
    private val stores = unused<StoreRepository>()
    private val carts = unused<CartRepository>()
    // Reached only when a default address is stored or a cart cleared, which these tests do not do.
    private inline fun <reified T> untouched(): T = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe")
        .apply { isAccessible = true }.let { (it.get(null) as sun.misc.Unsafe).allocateInstance(T::class.java) as T }
    private val defaultAddress = untouched<UpdateDefaultAddressUseCase>()
    private val clearCart = untouched<ClearCartUseCase>()

    /**
     * Builds a fresh edit view model. Its save use case shares the address repository and the
     * customer proxy with the list, and also holds the throwing stubs.
     */
    private fun edit() = EditAddressViewModel(cache, com.facebook.internal.security.b, PookieAddressTracker(PookieEventDispatcher()),
        AddressNameLocalizer(app.resources), SaveAddressUseCase(addresses, defaultAddress, carts, customers, clearCart, stores), g(),
        customers, DeleteAddressUseCase(addresses), snackbars)

    /**
     * The list gets the same cache and snackbar queue as the edit view model, so it sees the
     * deletion flag the edit view model leaves behind.
     */
    private fun list() = AddressListViewModel(CoroutineDispatchers(), addresses, customers, cache,
        ChangeSelectedAddressUseCase(addresses, defaultAddress, carts, customers, clearCart, stores), DeleteAddressUseCase(addresses),
        snackbars, PookieAddressTracker(PookieEventDispatcher()), AddressNameLocalizer(app.resources))

    /**
     * One address in the server's shape, with street "St " plus the id and selected false. Only
     * the id and label vary.
     */
    private fun json(id: String, label: String) = """{"__typename":"CustomerAddress","id":"$id","dravirelCode":null,"label":"$label",
        "street":"St $id","postalCode":"10115","city":"Berlin","country":{"name":"Germany","iso":"DE"},
        "location":{"latitude":52.5,"longitude":13.4},"additionalInformation":null,"selected":false}"""

    @After
    fun stop() = server.shutdown()

    @Test
    fun deletingTheEditedAddressGoesBackAndTheListThenReportsIt() = runBlocking {
        val viewModel = edit()
        // The edit view model finds the address to delete under "address", and a1 is the id the
        // request must carry.
        cache.put(home.copy(id = "a1"), "address")
        // A DELETED status is the success reply for the delete mutation.
        server.enqueue(MockResponse().setBody("""{"data":{"deleteCustomerAddress":{"status":"DELETED"}}}"""))
        viewModel.processAction(EditAddressAction.Delete.Confirm)
        // The first event must be NavigateBack, waited for up to five seconds.
        assertEquals(EditAddressEvent.NavigateBack, withTimeout(5_000) { viewModel.eventFlow.first() })
        // The recorded request body carries the deleted id as a GraphQL variable.
        assertTrue(server.takeRequest().body.readUtf8().contains("\"a1\""))

        // The list loads the customer's addresses, default first, and shows the deletion once.
        server.enqueue(MockResponse().setBody("""{"data":{"marketUserAddresses":{"addresses":[${json("a1", "Office")},${json("a2", "Home")}]}}}"""))
        // A fresh list view model, built after the delete, reads the flag that the delete left in
        // the shared cache.
        val listViewModel = list()
        listViewModel.processAction(AddressListAction.Initialize("profile"))
        // The first list event is a Success snackbar, raised by the flag rather than by a delete
        // on the list.
        assertEquals(SnackbarEvent.Success, withTimeout(5_000) { listViewModel.events.first() })
        // The flag is removed right after the snackbar is sent.
        withTimeout(5_000) { while (cache.get<Boolean>("wasAddressDeleted") != null) Thread.sleep(10) }
        // Idles the main looper on each pass so tasks posted there run while the test thread waits
        // for Content.
        val content = withTimeout(5_000) {
            var state = listViewModel.state.value
            while (state !is AddressListViewState.Content) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10); state = listViewModel.state.value }
            state
        }
        // a2 comes first although the reply lists a1 first. a2 is the id of home, which the
        // customer proxy returns from getAddress.
        assertEquals(listOf("a2", "a1"), content.addressList.map { it.id })
    }

    /**
     * Idles the main looper and returns the first Content state that satisfies done. After ten
     * seconds check fails, with the current state in the message.
     */
    private fun AddressListViewModel.shown(done: (AddressListViewState.Content) -> Boolean): AddressListViewState.Content {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            (state.value as? AddressListViewState.Content)?.takeIf(done)?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out at ${state.value}" }
            Thread.sleep(10)
        }
    }

    @Test
    fun aConfirmedDeleteTakesTheAddressOffTheList() {
        // The first load must answer with two addresses, a2 and a3.
        server.enqueue(MockResponse().setBody("""{"data":{"marketUserAddresses":{"addresses":[${json("a2", "Home")},${json("a3", "Gym")}]}}}"""))
        val vm = list()
        vm.processAction(AddressListAction.Initialize("profile"))
        val gym = vm.shown { it.addressList.size == 2 }.addressList.single { it.id == "a3" }
        // Consumes the list request, so the next takeRequest sees the delete.
        server.takeRequest()

        // A delete click only opens the confirmation dialog. Nothing is sent until Confirm.
        vm.processAction(AddressListAction.OnDeleteAddressClicked(gym))
        vm.shown { it.dialogState is AddressListEvent.Delete }
        // The delete reply and then the reloaded list are queued in that order, matching the order
        // the requests are sent.
        server.enqueue(MockResponse().setBody("""{"data":{"deleteCustomerAddress":{"status":"DELETED"}}}"""))
        server.enqueue(MockResponse().setBody("""{"data":{"marketUserAddresses":{"addresses":[${json("a2", "Home")}]}}}"""))
        vm.processAction(AddressListAction.ConfirmAddressIdAction.Confirm("a3"))
        // After the reload only a2 remains.
        assertEquals(listOf("a2"), vm.shown { it.addressList.size == 1 }.addressList.map { it.id })
        // The next recorded request is the delete, and it names a3.
        assertTrue(server.takeRequest().body.readUtf8().contains("\"a3\""))
    }

    @Test
    fun aListThatFailsToLoadShowsTheErrorAndKeepsItsAddresses() {
        server.enqueue(MockResponse().setBody("""{"data":{"marketUserAddresses":{"addresses":[${json("a2", "Home")}]}}}"""))
        val vm = list()
        vm.processAction(AddressListAction.Initialize("profile"))
        vm.shown { it.addressList.size == 1 }
        // The second load gets a 500, so the list has to handle a failed reload.
        server.enqueue(MockResponse().setResponseCode(500))
        vm.processAction(AddressListAction.Initialize("profile"))
        val end = System.currentTimeMillis() + 10_000
        // tryReceive does not suspend, so the channel is polled while the main looper is idled,
        // for up to ten seconds.
        var event = vm.eventChannel.tryReceive().getOrNull()
        while (event == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10); event = vm.eventChannel.tryReceive().getOrNull()
        }
        assertEquals(SnackbarEvent.Error, event)
        // The addresses from the first load stay shown after the failed reload.
        assertEquals(listOf("a2"), vm.shown { true }.addressList.map { it.id })
    }

    @Test
    fun theListScreenLoadsTheAddressesAndAddOpensTheMap() {
        // The single reply answers the load the screen starts itself.
        server.enqueue(MockResponse().setBody("""{"data":{"marketUserAddresses":{"addresses":[${json("a2", "Home")},${json("a3", "Gym")}]}}}"""))
        val opened = mutableListOf<String>()
        val vm = list()
        // a deletion reported by the edit screen shows on the list's own snackbar host
        cache.put(true, "wasAddressDeleted")
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent { GBLRestaurantTheme {
            // Each navigation callback records its name, so the test can tell which one the Add
            // button fired.
            AddressListRoute(vm, { opened += "back" }, { opened += "map" }, { opened += "edit" }, "profile") } }
        // Lists a node before its descendants, depth first.
        fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
        fun texts(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
        // Each call idles the main looper and reads the semantics tree again, so the polls below
        // see fresh nodes.
        val nodes = {
            shadowOf(Looper.getMainLooper()).idle()
            val root = controller.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
            (root.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode.all()
        }
        // The screen starts the list: the customer's addresses, default first.
        val end = System.currentTimeMillis() + 10_000
        // The test never calls Initialize, so Content can only come from the screen starting the
        // load.
        while (vm.state.value !is AddressListViewState.Content && System.currentTimeMillis() < end) { nodes(); Thread.sleep(10) }
        assertEquals(listOf("a2", "a3"), (vm.state.value as AddressListViewState.Content).addressList.map { it.id })
        // Waits on the same deadline for the snackbar text set off by the flag put in the cache
        // above. check ends the wait once the deadline passes.
        while (nodes().none { "Delete toast message" in texts(it) }) check(System.currentTimeMillis() < end) { "timed out" }

        // all() lists parents before children, so last picks the deepest clickable node whose
        // subtree holds "Add address", not a clickable container around it.
        nodes().last { SemanticsActions.OnClick in it.config && it.all().any { n -> "Add address" in texts(n) } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        while (opened.isEmpty() && System.currentTimeMillis() < end) { nodes(); Thread.sleep(10) }
        // Add opens the map, and no other callback fires.
        assertEquals(listOf("map"), opened)
        // Teardown, then idling, runs the tasks the destroyed screen left on the looper.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theEditScreenShowsTheCachedAddressAndSavesItsEditedDetails() {
        val vm = edit()
        // The screen shows this cached address, and a1 is the id the save must send.
        cache.put(home.copy(id = "a1"), "address")
        // A null updateCustomerAddress is the only reply queued for the save.
        server.enqueue(MockResponse().setBody("""{"data":{"updateCustomerAddress":null}}"""))
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent { GBLRestaurantTheme { EditAddressScreen(vm) {} } }
        fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
        fun texts(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
        val nodes = {
            shadowOf(Looper.getMainLooper()).idle()
            val root = controller.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
            (root.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode.all()
        }
        val end = System.currentTimeMillis() + 10_000
        fun until(done: () -> Boolean) { while (!done() && System.currentTimeMillis() < end) { nodes(); Thread.sleep(10) } }
        // Waits until the address field shows street, postal code, city and country joined: "Main
        // St 1, 10115 Berlin, Germany".
        until { nodes().any { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "Main St 1, 10115 Berlin, Germany" } }
        // The first node that accepts text in tree order gets "2nd floor", which must later appear
        // in the saved request.
        nodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("2nd floor"))
        // Save is only tapped once the form reports itself valid.
        until { vm.uiState.value.addressFormState.addressForm.isValid }

        nodes().first { SemanticsActions.OnClick in it.config && it.all().any { n -> "Save address" in texts(n) } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // takeRequest waits 10 ms and returns null when nothing has arrived. The loop keeps the
        // looper running with nodes() until the save request comes.
        var request = server.takeRequest(10, TimeUnit.MILLISECONDS)
        while (request == null && System.currentTimeMillis() < end) { nodes(); request = server.takeRequest(10, TimeUnit.MILLISECONDS) }
        val body = request!!.body.readUtf8()
        // The request must carry both the edited address's id and the new text.
        assertTrue(body, "\"a1\"" in body && "2nd floor" in body)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aRejectedDeleteStaysAndAListWithoutProfileGoesBack() = runBlocking {
        val viewModel = edit()
        cache.put(home.copy(id = "a1"), "address")
        // A FAILED status is the rejection the edit view model must handle.
        server.enqueue(MockResponse().setBody("""{"data":{"deleteCustomerAddress":{"status":"FAILED"}}}"""))
        viewModel.processAction(EditAddressAction.Delete.Confirm)
        // Blocks until the delete request has arrived, before the loading state is checked.
        server.takeRequest()
        // Waits for loading to end, which marks the rejected delete as handled.
        withTimeout(5_000) { viewModel.uiState.first { !it.addressFormState.isLoading } }
        // A rejected delete leaves no deletion flag, so the list would show no success snackbar.
        assertNull(cache.get<Boolean>("wasAddressDeleted"))

        // The customer proxy now returns null for the current profile.
        profile = null
        val listViewModel = list()
        listViewModel.processAction(AddressListAction.Initialize("profile"))
        // effectChannel is polled without suspending, with the main looper idled between tries,
        // until an effect arrives.
        val effect = withTimeout(5_000) {
            var next = listViewModel.effectChannel.tryReceive().getOrNull()
            while (next == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10); next = listViewModel.effectChannel.tryReceive().getOrNull() }
            next
        }
        // With no profile, the list's first effect is to navigate back.
        assertEquals(io.renvanor.customer.feature.profile.address.list.presentation.AddressListEffect.NavigationEffect.NavigateBack, effect)
    }
}
