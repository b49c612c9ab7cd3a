/*
 * Drives the onboarding address flow's view models and Compose screens under Robolectric. Any
 * collaborator not built for real is a reflective proxy that records each method name into the
 * shared calls list. Log-out paths are judged by which names land in that list. Screen tests walk
 * the unmerged semantics tree of the activity's compose root and invoke the click or set-text
 * actions of the nodes they find. The helper until steps the main looper while waiting for a
 * result. Each screen test destroys its activity and drains the looper, so no queued frame runs
 * into the next test.
 */
package io.renvanor.customer.feature.onboarding.address

import android.location.Geocoder
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.room.Room
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.cache.normalized.ApolloStore
import com.obtador.pookie.PookieEventDispatcher
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.common.cache.CacheConfig
import io.renvanor.common.cache.StoreBackedCache
import io.renvanor.common.data.KeyValueDataStore
import io.renvanor.customer.common.address.data.AddressNameLocalizer
import io.renvanor.customer.common.cart.domain.AgeVerification
import io.renvanor.customer.common.domain.LogOutUseCase
import io.renvanor.customer.common.address.domain.AddressRepository
import io.renvanor.customer.common.address.domain.AddressResult.AddressLoadState
import io.renvanor.customer.common.address.domain.AddressResult.DeliveryAreasResult
import io.renvanor.customer.common.address.domain.model.DeliveryArea
import io.renvanor.customer.common.address.presentation.AddressEvent2
import io.renvanor.customer.common.address.presentation.DeliveryAreasState
import io.renvanor.customer.common.address.presentation.model.DeliveryAreaState
import io.renvanor.customer.common.address.tracking.PookieAddressTracker
import io.renvanor.customer.common.permission.PermissionStatus
import io.renvanor.customer.customerrepository.data.CustomerRepositoryImpl
import io.renvanor.customer.customerrepository.domain.model.Coordinates
import io.renvanor.customer.customerrepository.domain.model.CustomerAddress
import io.renvanor.customer.database.AppDatabase
import io.renvanor.customer.feature.onboarding.address.map.presentation.OnBoardingMapScreen
import io.renvanor.customer.feature.onboarding.address.map.presentation.OnboardingMapAction
import io.renvanor.customer.feature.onboarding.address.map.presentation.OnboardingMapViewModel
import io.renvanor.customer.feature.onboarding.address.saveaddress.presentation.SaveAddressAction
import io.renvanor.customer.feature.onboarding.address.saveaddress.presentation.SaveAddressEvent
import io.renvanor.customer.feature.onboarding.address.saveaddress.presentation.SaveAddressScreen
import io.renvanor.customer.feature.onboarding.address.saveaddress.presentation.SaveAddressState
import io.renvanor.customer.feature.onboarding.address.saveaddress.presentation.SaveAddressViewModel
import io.renvanor.customer.feature.onboarding.address.sharelocation.presentation.ShareLocationAction
import io.renvanor.customer.feature.onboarding.address.sharelocation.presentation.ShareLocationEvent
import io.renvanor.customer.feature.onboarding.address.sharelocation.presentation.ShareLocationScreen
import io.renvanor.customer.feature.onboarding.address.sharelocation.presentation.ShareLocationViewModel
import io.renvanor.customer.feature.onboarding.guest.presentation.GuestAction
import io.renvanor.customer.feature.onboarding.guest.presentation.GuestViewModel
import io.renvanor.customer.feature.profile.address.editaddress.domain.SaveAddressUseCase
import io.renvanor.customer.feature.purchasing.basket.BasketChannel
import io.renvanor.customer.feature.purchasing.cart.domain.ClearCartUseCase
import io.renvanor.customer.uicore.theme.GBLRestaurantTheme
import io.renvanor.network.model.Result
import java.lang.reflect.Proxy
import java.time.Duration
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Runs on Robolectric with the plain Application class; JUnit builds a new instance for each test,
 * so db and calls start fresh every time.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OnboardingAddressTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * In-memory Room database, closed after each test; allowMainThreadQueries lets code running on
     * the Robolectric main thread query it without Room's main-thread check throwing.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
    /**
     * Method names recorded by every recorder proxy of the current test, in call order; the
     * assertions look names up in it and do not check their order.
     */
    private val calls = mutableListOf<String>()

    /** Records the calls made on a collaborator the log-out only notifies. */
    private inline fun <reified T> recorder(crossinline answer: (String) -> Any? = { Unit }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            calls += method.name
            // The answer becomes the call's result. For a suspend method, a plain value returned
            // this way completes the call at once, so answers also work for suspend interfaces.
            // With the default answer every method returns Unit.
            answer(method.name)
        } as T

    /**
     * Releases the in-memory database after every test.
     */
    @After
    fun close() = db.close()

    /**
     * Builds a real log-out use case whose notified collaborators are recorders, including those
     * inside its cart-clearing use case, so a log-out shows up as names such as logout,
     * clearSession and signOut in calls. The store, key-value data, database, dispatcher and
     * channel are real objects.
     */
    private fun logOut() = LogOutUseCase(ClearCartUseCase(recorder(), recorder(), AgeVerification()),
        recorder(), recorder(), recorder(), recorder(), recorder(), ApolloStore(), KeyValueDataStore(app), db, PookieEventDispatcher(), BasketChannel())

    /**
     * Returns an instance of T made by theUnsafe.allocateInstance, which runs no constructor and
     * leaves every field at its default value; used where a dependency must be present but its
     * constructor is not run.
     */
    private inline fun <reified T> bare(): T = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }
        .let { (it.get(null) as sun.misc.Unsafe).allocateInstance(T::class.java) as T }

    /**
     * Share-location view model over default dispatchers and a fresh recording log-out.
     */
    private fun viewModel() = ShareLocationViewModel(CoroutineDispatchers(), logOut())

    /**
     * Polls read until it gives a non-null value, letting the main looper run 10 ms of queued work
     * between tries. After 10 seconds of real time it returns null, so the caller's assertEquals
     * fails on null rather than hanging. Example: a value posted 25 ms ahead is read on the fourth
     * try, after the looper has advanced 30 ms.
     */
    private fun <T> until(read: () -> T?): T? {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            read()?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
        return null
    }

    @Test
    fun theScreenOpensTheMapFromAddAddressAndAsksBeforeGoingBack() {
        val vm = viewModel()
        val opened = mutableListOf<String>()
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        // Each navigation callback only appends a tag to opened, so the test sees which one fired
        // and how often.
        activity.setContent { GBLRestaurantTheme { ShareLocationScreen(vm, { opened += "map" }, { opened += "back" }) } }
        // Idling composes the first frame, so the semantics tree exists before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The content view's first child is the compose view; its own first child is the compose
        // root that implements ViewRootForTest, whose unmerged semantics tree all() flattens.
        val root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
        // Keeps only nodes with an OnClick action; the single() below needs exactly one of them
        // besides Add address.
        val clickable = (root.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode.all()
            .filter { SemanticsActions.OnClick in it.config }
        // A node matches when any node in its subtree has a text list exactly equal to Add
        // address, so a clickable row wrapping the label counts; single() fails if two clickables
        // match.
        val addAddress = clickable.single { n -> n.all().any { it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } == listOf("Add address") } }

        addAddress.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals("map", until { opened.firstOrNull() })
        (clickable - addAddress).single().config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(vm.state.value.showResetDataConsentDialog)
        assertEquals(listOf("map"), opened)
        // closed and drained, so no Compose dispatch is left pending for a later test
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun addAddressGoesToTheMapAndBackLogsOutOnlyOnceConfirmed() {
        val vm = viewModel()
        val events = mutableListOf<ShareLocationEvent>()
        // Collected on the Unconfined dispatcher, so events emitted while processAction runs are
        // already in the list when it returns; the assert right after Close needs no waiting.
        val collector = CoroutineScope(Dispatchers.Unconfined).launch { vm.events.collect { events += it } }

        vm.processAction(ShareLocationAction.Close)
        assertEquals(listOf(ShareLocationEvent.NavigationEvent.BackNavigation), events)

        vm.processAction(ShareLocationAction.EnableLocation)
        assertTrue(vm.state.value.showResetDataConsentDialog)
        vm.processAction(ShareLocationAction.Dialog.DisableLocation)
        assertFalse(vm.state.value.showResetDataConsentDialog)
        // Nothing has been recorded, so declining did not start a log-out.
        assertEquals(emptyList<String>(), calls)

        vm.processAction(ShareLocationAction.EnableLocation)
        vm.processAction(ShareLocationAction.Dialog.Continue)
        // Index 1 because the BackNavigation from Close is still the first entry; the completion
        // is polled, as it may arrive after processAction returns.
        assertEquals(ShareLocationEvent.NavigationEvent.OnboardingComplete, until { events.getOrNull(1) })
        assertFalse(vm.state.value.showResetDataConsentDialog)
        // containsAll ignores order and extra calls; the names come from the recorders inside
        // logOut().
        assertTrue(calls.containsAll(listOf("logout", "clearSession", "clear", "signOut")))
        // Stops the collector coroutine so it does not outlive the test.
        collector.cancel()
    }

    @Test
    fun mapBackAsksFirstAndConfirmingLogsOutAndGoesBack() {
        val vm = OnboardingMapViewModel(CoroutineDispatchers(), recorder(), Geocoder(app), logOut(), recorder(), recorder(), recorder())
        // Drops whatever the constructor recorded, so the names checked below come from the
        // actions that follow.
        calls.clear()
        val events = mutableListOf<DeliveryAreasState>()
        val collector = CoroutineScope(Dispatchers.Unconfined).launch { vm.actionFlow.collect { events += it } }

        vm.onAction(OnboardingMapAction.ShowLoading)
        assertTrue(vm.mapViewStateFlow.value.showResetDataConsentDialog)
        vm.onAction(OnboardingMapAction.DialogAction.DismissDialog)
        assertFalse(vm.mapViewStateFlow.value.showResetDataConsentDialog)
        // Dismissing must not emit to actionFlow.
        assertEquals(emptyList<Any>(), events)

        vm.onAction(OnboardingMapAction.ShowLoading)
        vm.onAction(OnboardingMapAction.DialogAction.ConfirmLogOut)
        assertEquals(DeliveryAreasState.DeliveryAreasStateBase.DeliveryAreasIdle, until { events.firstOrNull() })
        assertFalse(vm.mapViewStateFlow.value.showResetDataConsentDialog)
        // Unlike the share-location flow, clear is not required here.
        assertTrue(calls.containsAll(listOf("logout", "clearSession", "signOut")))
        collector.cancel()
    }

    @Test
    fun aGuestsDeliveryAreaBecomesTheirAddressUnderTheGuestIdAndLeadsHome() {
        val area = DeliveryArea(Coordinates(52.5, 13.4), "Mitte", "Berlin-Mitte")
        // Only getAllDeliveryAreas answers with data, a list of the one area; every other call on
        // this repository answers Unit.
        val areas = recorder<AddressRepository> { if (it == "getAllDeliveryAreas") DeliveryAreasResult.Success(listOf(area)) else Unit }
        // Real customer repository over an Apollo client and the test's Room DAOs; the saved
        // address is read back through this same repository.
        val customers = CustomerRepositoryImpl(ApolloClient.Builder().serverUrl("http://localhost/").build(), db.settingsDao(), db.customerProfileDao())
        // guest-1 is the guest id, and the saved address is expected to carry it as its id.
        val vm = GuestViewModel(CoroutineDispatchers(), recorder(), geocoder(), areas, recorder(), customers, recorder(), "guest-1")
        val events = mutableListOf<DeliveryAreasState>()
        val collector = CoroutineScope(Dispatchers.Unconfined).launch { vm.actionFlow.collect { events += it } }
        // Moves the map to the area's point before loading, so the load starts from that location.
        vm.mapViewStateHolder.value = vm.mapViewStateHolder.value.copy(location = area.location)
        vm.onMapAction(AddressEvent2.OnLoad)
        // Waits for the delivery-area list to reach its Content state before an area is chosen.
        until { vm.mapViewStateFlow.value.deliveryAreasViewState as? DeliveryAreaState.Content }

        vm.processAction(GuestAction.OnDeliveryAreasChange(area))
        // Choosing the area emits DeliveryAreasError as the first actionFlow event, and the
        // address has been saved by the time it arrives.
        assertEquals(DeliveryAreasState.DeliveryAreasStateBase.DeliveryAreasError, until { events.firstOrNull() })
        val saved = customers.getAddress()!!
        // Mapping traced: the id is the guest id; the street joins the geocoder's thoroughfare and
        // house number; the city is the area's third constructor value and the name its second,
        // not the geocoder's locality.
        assertEquals(listOf("guest-1", "Main St 1", "Berlin-Mitte", "Mitte"), listOf(saved.id, saved.street, saved.city, saved.name))
        vm.processAction(GuestAction.BackClick)
        // Read without polling, so BackClick's DeliveryAreasIdle must be the second event as soon
        // as processAction returns.
        assertEquals(DeliveryAreasState.DeliveryAreasStateBase.DeliveryAreasIdle, events.getOrNull(1))
        collector.cancel()
    }

    /** A device geocoder that names Main St 1, Berlin wherever it is asked. */
    private fun geocoder() = Geocoder(app).also {
        // Robolectric's shadow geocoder returns this one-address list for every location lookup,
        // whatever the coordinates.
        shadowOf(it).setFromLocation(listOf(android.location.Address(Locale.GERMANY).apply {
            thoroughfare = "Main St"; subThoroughfare = "1"; locality = "Berlin"; postalCode = "10115"
            countryName = "Germany"; countryCode = "DE"
        }))
    }

    @Test
    fun theMapsDeliveryAreasSheetOpensFromAnUndeliverableAddressAndItsBackButtonClosesIt() {
        // Runs work that earlier tests left on the main looper; runCatching keeps a failure there
        // from failing this test.
        runCatching { shadowOf(Looper.getMainLooper()).idle() }
        val area = DeliveryArea(Coordinates(52.5, 13.4), "Mitte", "Berlin-Mitte")
        // getAllDeliveryAreas answers with the one area and checkLocationDeliveryAvailability with
        // a finished load state; everything else answers Unit.
        val areas = recorder<AddressRepository> {
            when (it) {
                "getAllDeliveryAreas" -> DeliveryAreasResult.Success(listOf(area))
                "checkLocationDeliveryAvailability" -> AddressLoadState.Loading.Finished
                else -> Unit
            }
        }
        val vm = OnboardingMapViewModel(CoroutineDispatchers(), recorder(), geocoder(), logOut(), areas,
            PookieAddressTracker(PookieEventDispatcher()), recorder())
        // areas already listed, so the sheet's spinner (an endless animation) is not drawn
        vm.mapViewStateHolder.value = vm.mapViewStateHolder.value.let {
            // Seeded before composing, so the first frame already has the location, the area list
            // and the denied permission status.
            it.copy(location = area.location, deliveryAreasViewState = DeliveryAreaState.Content(listOf(area)),
                permissionUIState = it.permissionUIState.copy(status = PermissionStatus.PermanentlyDenied))
        }
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent { GBLRestaurantTheme { OnBoardingMapScreen(vm, {}, {}, {}) } }
        fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
        // Each call idles the looper and rebuilds the flattened tree, so every read sees the
        // latest frame rather than a stale list.
        val nodes = {
            shadowOf(Looper.getMainLooper()).idle()
            val root = controller.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
            (root.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode.all()
        }
        // A node's texts are its text values plus its content descriptions, so icon buttons known
        // only by description can be found as well.
        fun texts(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
        // First clickable node in tree order whose subtree holds the text, or null if none, which
        // until treats as not yet.
        fun clickableWith(text: String) = nodes().firstOrNull { n -> SemanticsActions.OnClick in n.config && n.all().any { text in texts(it) } }
        // Any node with a Dismiss action counts as the sheet being on screen.
        val sheetShown = { nodes().any { SemanticsActions.Dismiss in it.config } }

        until { clickableWith("Browse available areas") }!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Waits until the area's name is drawn while the sheet is shown; the !! fails the test on
        // timeout.
        until { nodes().firstOrNull { "Mitte" in texts(it) }?.takeIf { sheetShown() } }!!
        clickableWith("Navigation back")!!.config[SemanticsActions.OnClick].action!!.invoke()
        // takeIf turns a sheet that is still shown into null, so until keeps polling and returns
        // false only once the sheet is gone.
        assertEquals(false, until { sheetShown().takeIf { !it } })
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Cached for the save-address tests and compared back by equality at the end of the last one;
     * it has no id or name set.
     */
    private val address = CustomerAddress(location = Coordinates(52.5, 13.4), street = "Main St 1", city = "Berlin",
        country = CustomerAddress.Country("Germany", "DE"), postalCode = "10115")

    /** A save-address view model over the address cached, whose store look-up is refused. */
    private fun refusingSaveViewModel(cache: StoreBackedCache): SaveAddressViewModel {
        // Stored under the key address, the key the last test reads it back with.
        cache.put(address, "address")
        // Use case built from recorders: getItems answers an empty list, the fourth collaborator
        // answers null to every call, and the last answers Result.Error.UnknownError to every
        // call. The second collaborator comes from bare(), so no constructor ran for it.
        val saving = SaveAddressUseCase(recorder(), bare(), recorder { if (it == "getItems") emptyList<Any>() else Unit },
            recorder { null }, ClearCartUseCase(recorder(), recorder(), AgeVerification()), recorder { Result.Error.UnknownError })
        // The cache passed here is the one seeded above, so the screen and view model start from
        // that address.
        return SaveAddressViewModel(cache, com.facebook.internal.security.b, recorder(), AddressNameLocalizer(app.resources),
            bare(), saving, CoroutineDispatchers(), bare(), recorder())
    }

    @Test
    fun theSaveScreenShowsTheCachedAddressTakesTheDetailsAndARefusedSaveShowsTheError() {
        // Runs what earlier tests' background threads (analytics) left on the main looper, outside this screen.
        runCatching { shadowOf(Looper.getMainLooper()).idle() }
        // The store-backed cache is cleared first, so only this test's address is in it.
        val vm = refusingSaveViewModel(StoreBackedCache(CacheConfig.storeCache).apply { clear() })
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent { GBLRestaurantTheme { SaveAddressScreen(vm, {}, { error("home") }, { error("challenge") }) } }
        fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
        val nodes = {
            shadowOf(Looper.getMainLooper()).idle()
            val root = controller.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
            (root.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode.all()
        }
        // Only Text values are read here, since the button is found by its label.
        fun texts(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
        // Waits for an editable field showing the cached address as street, then postal code and
        // city, then country.
        until { nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "Main St 1, 10115 Berlin, Germany" } }
        // The first node that accepts SetText gets the details; the wait after it confirms the
        // form holds them and now counts as valid.
        nodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("2nd floor"))
        until { vm.uiState.value.addressFormState.addressForm.takeIf { it.addressDetails?.text == "2nd floor" && it.isValid } }

        // Takes the last matching clickable, since more than one clickable subtree may hold the
        // Save address label.
        nodes().last { SemanticsActions.OnClick in it.config && it.all().any { n -> "Save address" in texts(n) } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(SaveAddressState.LoadedState.ErrorState, until { vm.state.value as? SaveAddressState.LoadedState.ErrorState })
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aRefusedSaveShowsTheErrorUntilDismissedAndBackLeavesTheAddressCached() {
        val cache = StoreBackedCache(CacheConfig.storeCache).apply { clear() }
        val vm = refusingSaveViewModel(cache)
        val events = mutableListOf<SaveAddressEvent>()
        val collector = CoroutineScope(Dispatchers.Unconfined).launch { vm.events.collect { events += it } }

        vm.processAction(SaveAddressAction.SaveAction)
        until { vm.state.value as? SaveAddressState.LoadedState.ErrorState }
        // findNearbyStores must have been called on one of the recorders before the error showed.
        assertTrue("findNearbyStores" in calls)
        // The loading flag is cleared once the save has failed.
        assertFalse(vm.uiState.value.addressFormState.isLoading)
        vm.processAction(SaveAddressAction.FieldAction.FieldClearAction)
        // FieldClearAction takes the state from ErrorState back to Idle.
        assertEquals(SaveAddressState.Idle, vm.state.value)

        vm.processAction(SaveAddressAction.ContinueAction)
        assertEquals(listOf(SaveAddressEvent.ResultEvent.NavigateEvent), events)
        // The value read back under the same key equals the seeded address, so continuing neither
        // changed nor removed it.
        assertEquals(address, cache.get<CustomerAddress>("address"))
        collector.cancel()
    }
}
