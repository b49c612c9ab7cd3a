/*
 * Robolectric tests for EditProfileViewModel and EditProfileScreen build a real view model over
 * Room-backed customer data, an Apollo client aimed at a local MockWebServer and a stub
 * LoginRepository, then drive it with EditProfileAction values. signedInViewModel seeds the
 * signed-in customer by answering one onboardCustomer query, and it waits until the view model has
 * loaded that customer. Each test then queues the reply for its own save or delete call. It checks
 * the ui state, the event flow, the snackbar queue, the forced-logout channel and the stored
 * profile. Waits go through until, which keeps advancing the main looper so posted work can run.
 */
package io.renvanor.customer.feature.profile.editprofile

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
import androidx.core.app.NotificationManagerCompat
import androidx.room.Room
import com.apollographql.apollo3.ApolloClient
import com.dravirel.getgoodys.R
import com.google.firebase.auth.AuthCredential
import com.segment.analytics.Analytics
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import io.renvanor.common.cache.CacheConfig
import io.renvanor.common.cache.StoreBackedCache
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.common.data.KeyValueDataStore
import io.renvanor.customer.common.domain.UpdateCustomerUseCase
import io.renvanor.customer.common.snackbar.SnackbarQueue
import io.renvanor.customer.core.snackbar.SnackbarEvent
import io.renvanor.customer.customerrepository.data.CustomerRepositoryImpl
import io.renvanor.customer.customerrepository.domain.CustomerSyncResult
import io.renvanor.customer.database.AppDatabase
import io.renvanor.customer.feature.onboarding.common.domain.LoginRepository
import io.renvanor.customer.feature.onboarding.common.domain.SignInOutcome
import io.renvanor.customer.feature.onboarding.common.domain.SignInResult
import io.renvanor.customer.feature.onboarding.common.domain.VerifyPhoneUseCase
import io.renvanor.customer.feature.onboarding.common.presentation.PhoneNumberValidator
import io.renvanor.customer.store.data.StoreEvents
import io.renvanor.customer.store.data.StoreRepositoryImpl
import io.renvanor.customer.tracking.UpdateSegmentDetailsUseCase
import io.renvanor.customer.uicore.theme.GBLRestaurantTheme
import io.renvanor.customer.network.auth.AuthRepositoryImpl
import io.renvanor.network.auth.ForceLogoutChannel
import java.net.InetAddress
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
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

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EditProfileViewModelTest {
    private val app = RuntimeEnvironment.getApplication().also { shadowOf(it).grantPermissions(android.Manifest.permission.INTERNET) }
    private val server = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }
    /**
     * allowMainThreadQueries lets the repositories reach Room from the test thread and from
     * runBlocking.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
    private val client = ApolloClient.Builder().serverUrl(server.url("/graphql").toString()).build()
    private val customers = CustomerRepositoryImpl(client, db.settingsDao(), db.customerProfileDao())

    // The phone sign-in in Firebase Auth's place: a code is sent to +4915188888888; every other number is refused as an
    // invalid request.
    private val firebase = object : LoginRepository {
        // Each call returns a fresh flow that never emits, so no sign-in outcome arrives on its
        // own.
        override fun authState() = MutableSharedFlow<SignInOutcome>()
        // Only this number gets Idle, which the tests treat as a code having been sent. Every
        // other number fails with InvalidRequest carrying the number.
        override suspend fun verifyPhone(phone: String, isResend: Boolean): SignInOutcome =
            if (phone == "+4915188888888") SignInOutcome.Idle
            else SignInOutcome.Failure.InvalidRequest(IllegalArgumentException(phone))
        // Delegates with isResend false, so the check and the send apply the same one-number rule.
        override suspend fun checkPhoneNumber(phone: String) = verifyPhone(phone, false)
        // error() throws IllegalStateException, so a test path that reaches any of these sign-in
        // calls fails at once.
        override suspend fun deleteCurrentUserAndLoginWithAuthCredential(authCredential: AuthCredential): SignInResult = error("unused")
        override suspend fun loginWithGoogle(idToken: String): SignInResult = error("unused")
        override suspend fun loginWithFacebook(): SignInResult = error("unused")
        override suspend fun loginWithSmsCode(code: String): SignInResult = error("unused")
        override fun signOut() = Unit
    }

    @After
    fun stop() {
        server.shutdown()
        db.close()
    }

    /**
     * Polls read for up to 30 s of wall-clock time and returns its first non-null value. Between
     * polls it advances the main looper 10 ms so posted and delayed tasks run. Boolean checks go
     * through takeIf, which yields null until the condition holds. Once the time runs out it
     * throws "timed out".
     */
    private fun <T> until(read: () -> T?): T {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            read()?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
        error("timed out")
    }

    /**
     * These are handed to the view model, so tests can read snackbar events and forced-logout
     * signals, and can push profile events, from outside.
     */
    private val snackbars = SnackbarQueue()
    private val logout = ForceLogoutChannel()
    private val profileEvents = EditProfileEventChannel()

    private fun signedInViewModel(): EditProfileViewModel {
        // Queued reply for fetchProfile: customer u1 with a selected address, so both the profile
        // and the address can be stored.
        server.enqueue(MockResponse().setBody("""{"data":{"onboardCustomer":{"__typename":"OnboardCustomerResponse",
            "accessToken":"a1","refreshToken":"r1","customer":{"userUid":"u1","phoneNumber":"+4915123456789","firstName":"Ada",
            "lastName":"Lovelace","email":"ada@example.org","isSubscribe":true,"isSurvey":false,"selectedAddress":{
            "__typename":"CustomerAddress","id":"ad1","dravirelCode":null,"label":"Home","street":"Torstr. 1","postalCode":"10115",
            "city":"Berlin","country":{"name":"Germany","iso":"DE"},"location":{"latitude":52.52,"longitude":13.4},
            "additionalInformation":null,"selected":true}}}}}"""))
        runBlocking {
            // The cast throws if the fetch returns anything but Success, and !! throws if no
            // address came back; either one fails setup early.
            val signedIn = customers.fetchProfile("firebase-token") as CustomerSyncResult.Success
            customers.updateProfile(signedIn.customerProfileData)
            customers.updateAddress(signedIn.customerAddress!!)
        }
        // Consumes the recorded onboard request, so each test's later takeRequest returns its own
        // save or delete request.
        server.takeRequest()
        val stores = StoreRepositoryImpl(StoreBackedCache(CacheConfig.storeCache), client, StoreEvents(),
            AuthRepositoryImpl(client, KeyValueDataStore(app)))
        // The write key includes System.nanoTime(), so each test builds its instance under a
        // distinct key. The instance is opted out of tracking.
        val segment = UpdateSegmentDetailsUseCase(customers, Analytics.Builder(app, "edit-profile-${System.nanoTime()}").build().apply { optOut(true) },
            NotificationManagerCompat.from(app), com.braze.Braze.getInstance(app), stores)
        val vm = EditProfileViewModel(CoroutineDispatchers(), customers, androidx.appcompat.c(), UpdateCustomerUseCase(customers),
            snackbars, PhoneNumberValidator(PhoneNumberUtil.createInstance(app)), VerifyPhoneUseCase(firebase),
            profileEvents, logout, segment)
        // Waits for the loaded customer id before returning, so every test starts from the seeded
        // profile.
        until { vm.readOnlyUiState.value.takeIf { it.customerId == "u1" } }
        return vm
    }

    @Test
    fun anEditedNameIsSavedAndTheScreenCloses() {
        val vm = signedInViewModel()
        // Freshly loaded values with no edit yet, so saving is off.
        assertEquals("Ada", vm.readOnlyUiState.value.firstName)
        assertFalse(vm.readOnlyUiState.value.isSaveEnabled)

        // Clearing the first name sets the invalid_name error and keeps save off. Typing a new
        // name afterwards turns save on.
        vm.processAction(EditProfileAction.FirstName.Cleared)
        until { vm.readOnlyUiState.value.firstNameError }.let { assertEquals(R.string.invalid_name, it) }
        assertFalse(vm.readOnlyUiState.value.isSaveEnabled)
        vm.processAction(EditProfileAction.FirstName.Changed("Augusta"))
        until { vm.readOnlyUiState.value.takeIf { it.isSaveEnabled } }

        // Reply for the updateCustomer mutation, carrying the new first name.
        server.enqueue(MockResponse().setBody("""{"data":{"updateCustomer":{"userUid":"u1","phoneNumber":"+4915123456789",
            "firstName":"Augusta","lastName":"Lovelace","email":"ada@example.org","isSubscribe":true,"isSurvey":false}}}"""))
        vm.processAction(EditProfileAction.Save)
        // The two reads expect ProfileUpdated first, then NavigateBack.
        assertTrue(runBlocking { withTimeout(30_000) { vm.eventFlow.first() } } is EditProfileEvent.ProfileUpdated)
        assertEquals(EditProfileEvent.NavigateBack, runBlocking { withTimeout(30_000) { vm.eventFlow.first() } })
        // The sent mutation must carry the edited name, the stored profile must be updated, and
        // the snackbar queue must already hold Replaced. tryReceive does not wait, and getOrNull
        // gives null when nothing was sent.
        assertTrue(server.takeRequest().body.readUtf8().contains("\"firstName\":\"Augusta\""))
        assertEquals("Augusta", customers.getCurrentProfile()!!.firstName)
        assertEquals(SnackbarEvent.Replaced, snackbars.events.tryReceive().getOrNull())
    }

    @Test
    fun aConfirmedDeletionDeletesTheCustomerAndTakesTheLogoutPath() {
        val vm = signedInViewModel()
        // the app's forced-logout collector, waiting as CustomerViewModel's does
        val loggedOut = CoroutineScope(Dispatchers.Default).async { logout.channel.receive() }
        // DeleteAccount only opens the confirmation dialog; the mutation goes out on
        // ConfirmDeleteAccount.
        vm.processAction(EditProfileAction.DeleteAccount)
        until { vm.readOnlyUiState.value.takeIf { it.dialogState == EditProfileDialogState.DeleteAccount } }

        server.enqueue(MockResponse().setBody("""{"data":{"deleteCustomer":{"status":"DELETED"}}}"""))
        vm.processAction(EditProfileAction.ConfirmDeleteAccount)
        // After a successful delete, the forced-logout channel must receive false.
        assertEquals(false, runBlocking { withTimeout(30_000) { loggedOut.await() } })
        // The request must be the deleteCustomer mutation and a Swiped snackbar event must follow.
        // The view then settles with loading off and the dialog hidden.
        assertTrue(server.takeRequest().body.readUtf8().contains("deleteCustomer"))
        assertEquals(SnackbarEvent.Swiped, runBlocking { withTimeout(30_000) { snackbars.events.receive() } })
        until { vm.readOnlyUiState.value.takeIf { !it.isLoading && it.dialogState == EditProfileDialogState.Hidden } }
    }

    @Test
    fun aFailedDeletionShowsTheErrorAndStaysSignedIn() {
        val vm = signedInViewModel()
        // A 500 status fails the delete call. ConfirmDeleteAccount is sent here without first
        // opening the dialog.
        server.enqueue(MockResponse().setResponseCode(500))
        vm.processAction(EditProfileAction.ConfirmDeleteAccount)
        assertEquals(SnackbarEvent.Shown, runBlocking { withTimeout(30_000) { snackbars.events.receive() } })
        until { vm.readOnlyUiState.value.takeIf { !it.isLoading } }
        // tryReceive fails when nothing is queued, which shows no forced logout was sent; the
        // stored profile is still u1.
        assertTrue(logout.channel.tryReceive().isFailure)
        assertEquals("u1", customers.getCurrentProfile()!!.customerId)
    }

    @Test
    fun aFailedSaveShowsTheErrorAndLetsTheUserSaveAgain() {
        val vm = signedInViewModel()
        vm.processAction(EditProfileAction.FirstName.Changed("Augusta"))
        until { vm.readOnlyUiState.value.takeIf { it.isSaveEnabled } }

        // A 500 status fails the updateCustomer call, and the test expects a Shown snackbar for
        // it.
        server.enqueue(MockResponse().setResponseCode(500))
        vm.processAction(EditProfileAction.Save)
        assertEquals(SnackbarEvent.Shown, runBlocking { withTimeout(30_000) { snackbars.events.receive() } })
        // the save button is usable again, the edit kept
        val after = until { vm.readOnlyUiState.value.takeIf { !it.isSaving } }
        // Save is enabled again, the edit stays in the form, and the stored profile keeps the
        // loaded name.
        assertTrue(after.isSaveEnabled)
        assertEquals("Augusta", after.firstName)
        assertEquals("Ada", customers.getCurrentProfile()!!.firstName)
    }

    @Test
    fun aRefusedNewNumberStaysOnTheFieldAndLeavingAsksToDiscard() {
        val vm = signedInViewModel()
        // Any number other than the stub's accepted one is refused as InvalidRequest.
        vm.processAction(EditProfileAction.PhoneNumber.Changed("+4915199999999"))
        until { vm.readOnlyUiState.value.takeIf { it.isSaveEnabled } }

        vm.processAction(EditProfileAction.Save)
        // Waits for the refusal: the field shows the error, saving has stopped and the entered
        // number is kept.
        val refused = until { vm.readOnlyUiState.value.takeIf { it.phoneNumberError != null && !it.isSaving } }
        assertEquals(R.string.common_error_invalid_phone_number, refused.phoneNumberError)
        assertEquals("+4915199999999", refused.phoneNumber)

        // Closing with the unsaved number opens the SaveProfile discard dialog.
        vm.processAction(EditProfileAction.Close)
        until { vm.readOnlyUiState.value.takeIf { it.dialogState == EditProfileDialogState.SaveProfile } }

        // the verification screen reports a number already in use back to the form
        profileEvents.events.trySend(EditProfileEvent.PhoneVerificationError())
        // PhoneVerificationError, pushed through profileEvents, must become the
        // number-already-used error on the field.
        until { vm.readOnlyUiState.value.takeIf { it.phoneNumberError == R.string.signup_phone_already_used_error } }
    }

    @Test
    fun dismissingTheDiscardOverlayRestoresTheLoadedValues() {
        val vm = signedInViewModel()
        // Edits then closes without waiting, so the discard dialog opens over unsaved changes.
        vm.processAction(EditProfileAction.FirstName.Changed("Augusta"))
        vm.processAction(EditProfileAction.Close)
        until { vm.readOnlyUiState.value.takeIf { it.dialogState == EditProfileDialogState.SaveProfile } }
        // Overlay.Dismiss hides the dialog and restores the loaded first name. With no edit left,
        // save turns off.
        vm.processAction(EditProfileAction.Overlay.Dismiss)
        val reset = until { vm.readOnlyUiState.value.takeIf { it.dialogState == EditProfileDialogState.Hidden && it.firstName == "Ada" } }
        assertFalse(reset.isSaveEnabled)
    }

    @Test
    fun aNewNumberThatGetsACodeGoesOnToItsVerification() {
        val vm = signedInViewModel()
        // The stub sends a code for this number only.
        vm.processAction(EditProfileAction.PhoneNumber.Changed("+4915188888888"))
        until { vm.readOnlyUiState.value.takeIf { it.isSaveEnabled } }

        // the rest of the profile is saved now; the number only once the verification screen has verified it
        server.enqueue(MockResponse().setBody("""{"data":{"updateCustomer":{"userUid":"u1","phoneNumber":"+4915123456789",
            "firstName":"Ada","lastName":"Lovelace","email":"ada@example.org","isSubscribe":true,"isSurvey":false}}}"""))
        vm.processAction(EditProfileAction.Save)
        // The first event must be the move to verification with the new number. The mutation sent
        // must not contain that number, and the stored profile must keep the old one.
        assertEquals(EditProfileEvent.NavigateToPhoneVerification("+4915188888888"),
            runBlocking { withTimeout(30_000) { vm.eventFlow.first() } })
        assertFalse(server.takeRequest().body.readUtf8().contains("+4915188888888"))
        assertEquals("+4915123456789", customers.getCurrentProfile()!!.phoneNumber)
    }

    /**
     * Returns a node and all its descendants in pre-order, starting with the node itself.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    @Test
    fun theScreenShowsTheProfileAndSavesAnEditedName() {
        val vm = signedInViewModel()
        // Set by the screen's close callback. The third callback throws if the screen ever asks to
        // verify a new number.
        var closed = false
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContent { GBLRestaurantTheme { EditProfileScreen(vm, { closed = true }, { error("no new number") }) } }
        // Each call idles the main looper and then reads the semantics tree again, so the result
        // reflects the latest composition.
        val nodes = {
            shadowOf(Looper.getMainLooper()).idle()
            val root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
            (root.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode.all()
        }
        // Picks the last clickable node whose subtree holds the given text. In pre-order an
        // enclosing node comes before the nodes inside it, so last prefers the innermost match.
        // Its OnClick action is invoked directly.
        nodes().last { SemanticsActions.OnClick in it.config && it.all().any { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == "Delete account" } } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        until { vm.readOnlyUiState.value.takeIf { it.dialogState == EditProfileDialogState.DeleteAccount } }
        // Dismissing the delete dialog returns to the form before the edit.
        vm.processAction(EditProfileAction.DismissOverlay)
        // The first-name field is the node whose editable text equals the loaded first name.
        // SetText replaces that text as typing would.
        val firstName = until { nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "Ada" } }
        firstName.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Augusta"))
        until { vm.readOnlyUiState.value.takeIf { it.isSaveEnabled } }

        server.enqueue(MockResponse().setBody("""{"data":{"updateCustomer":{"userUid":"u1","phoneNumber":"+4915123456789",
            "firstName":"Augusta","lastName":"Lovelace","email":"ada@example.org","isSubscribe":true,"isSurvey":false}}}"""))
        // Clicking the save button sends the queued mutation. The test then waits for the close
        // callback and checks the stored name.
        nodes().last { SemanticsActions.OnClick in it.config && it.all().any { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == "Save changes" } } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        until { closed.takeIf { it } }
        assertEquals("Augusta", customers.getCurrentProfile()!!.firstName)
        // closed and drained, so no Compose dispatch is left pending for a later test
        controller.pause().stop().destroy()
        // idle runs whatever the teardown posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
