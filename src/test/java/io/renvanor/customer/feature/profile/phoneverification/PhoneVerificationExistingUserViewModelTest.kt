/*
 * Checks the phone-number change flow for a signed-in customer, using real customer repositories
 * backed by an in-memory Room database and an Apollo client aimed at a local MockWebServer, with a
 * stub LoginRepository in place of phone sign-in. Each view model from viewModel() starts on a
 * stored profile that holds the old number, so a save or a failed save can be checked against it.
 * Tests send actions through onAction and then wait on uiState, eventFlow, the snackbar queue and
 * the edit-profile channel. The screen test renders the composable in a Robolectric activity and
 * reads and types through its Compose semantics tree, while until() idles the main looper between
 * checks.
 */
package io.renvanor.customer.feature.profile.phoneverification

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
import androidx.compose.ui.text.input.TextFieldValue
import androidx.core.app.NotificationManagerCompat
import androidx.room.Room
import com.apollographql.apollo3.ApolloClient
import com.dravirel.getgoodys.R
import com.google.firebase.auth.AuthCredential
import com.segment.analytics.Analytics
import io.renvanor.common.cache.CacheConfig
import io.renvanor.common.cache.StoreBackedCache
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.common.data.KeyValueDataStore
import io.renvanor.customer.common.domain.UpdateCustomerUseCase
import io.renvanor.customer.common.snackbar.SnackbarQueue
import io.renvanor.customer.core.snackbar.SnackbarEvent
import io.renvanor.customer.customerrepository.domain.model.Coordinates
import io.renvanor.customer.customerrepository.domain.model.CustomerAddress
import io.renvanor.customer.customerrepository.domain.model.CustomerProfileData
import io.renvanor.customer.customerrepository.data.CustomerRepositoryImpl
import io.renvanor.customer.database.AppDatabase
import io.renvanor.customer.feature.onboarding.common.domain.LoginRepository
import io.renvanor.customer.feature.onboarding.common.domain.SignInOutcome
import io.renvanor.customer.feature.onboarding.common.domain.SignInResult
import io.renvanor.customer.feature.onboarding.common.presentation.OnboardingEffect
import io.renvanor.customer.feature.profile.editprofile.EditProfileEvent
import io.renvanor.customer.feature.profile.editprofile.EditProfileEventChannel
import io.renvanor.customer.network.auth.AuthRepositoryImpl
import io.renvanor.customer.store.data.StoreEvents
import io.renvanor.customer.store.data.StoreRepositoryImpl
import io.renvanor.customer.tracking.UpdateSegmentDetailsUseCase
import io.renvanor.customer.uicore.theme.GBLRestaurantTheme
import java.net.InetAddress
import java.time.Duration
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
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
class PhoneVerificationExistingUserViewModelTest {
    /**
     * One Robolectric application for the whole test; INTERNET is granted on its shadow before any
     * client below is built.
     */
    private val app = RuntimeEnvironment.getApplication().also { shadowOf(it).grantPermissions(android.Manifest.permission.INTERNET) }
    /**
     * Binding to loopback on port 0 lets the OS pick a free port; each test instance gets its own
     * server, shut down in stop().
     */
    private val server = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }
    /**
     * Main-thread queries are allowed because seeding in viewModel() and the profile assertions
     * run on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
    /**
     * Every GraphQL call goes to /graphql on the mock server, so a save needs a response enqueued
     * before the code that triggers it.
     */
    private val client = ApolloClient.Builder().serverUrl(server.url("/graphql").toString()).build()
    /**
     * The view model and the assertions share this instance, so a saved number shows up in
     * getCurrentProfile().
     */
    private val customers = CustomerRepositoryImpl(client, db.settingsDao(), db.customerProfileDao())

    // The phone sign-in in Firebase Auth's place: "123456" signs in with the new number, "999999" finds it already used,
    // any other code is refused.
    private val codes = mutableListOf<String>()
    /**
     * Numbers that verifyPhone was asked to send a code to, in call order.
     */
    private val sent = mutableListOf<String>()
    private val firebase = object : LoginRepository {
        // A new flow on each call that never emits, so no auth state ever arrives.
        override fun authState() = MutableSharedFlow<SignInOutcome>()
        // Records the number and answers Idle without any sign-in taking place.
        override suspend fun verifyPhone(phone: String, isResend: Boolean): SignInOutcome = SignInOutcome.Idle.also { sent += phone }
        override suspend fun checkPhoneNumber(phone: String) = verifyPhone(phone, false)
        // Paths the tests never take fail at once if reached.
        override suspend fun deleteCurrentUserAndLoginWithAuthCredential(authCredential: AuthCredential): SignInResult = error("unused")
        override suspend fun loginWithGoogle(idToken: String): SignInResult = error("unused")
        override suspend fun loginWithFacebook(): SignInResult = error("unused")
        override suspend fun loginWithSmsCode(code: String): SignInResult {
            codes += code
            return if (code == "123456") SignInResult.PhoneNumberUpdated
            else if (code == "999999") SignInResult.SignInError.PhoneNumberAlreadyUsed(com.google.firebase.auth.PhoneAuthProvider.getCredential("v", code))
            else SignInResult.SignInError.InvalidCredentials(com.google.firebase.auth.FirebaseAuthInvalidCredentialsException("x", "wrong"))
        }
        override fun signOut() = Unit
    }

    @After
    fun stop() {
        server.shutdown()
        db.close()
    }

    /**
     * Calls read, and while it gives null idles the main looper for 10 ms of Robolectric time, up
     * to 30 s of wall time; e.g. null, null, value returns after two idleFor calls. Idling is what
     * lets posted main-thread work and delayed UI updates run.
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
     * Kept as fields so tests can poll what the view model posted, through tryReceive on each
     * one's events.
     */
    private val snackbars = SnackbarQueue()
    private val profileEvents = EditProfileEventChannel()

    /**
     * Builds the view model with the real customer repository and update use case plus the stub
     * sign-in, then seeds the stored profile with the old number +4915123456789 and an address.
     */
    private fun viewModel(): PhoneVerificationExistingUserViewModel {
        val stores = StoreRepositoryImpl(StoreBackedCache(CacheConfig.storeCache), client, StoreEvents(),
            AuthRepositoryImpl(client, KeyValueDataStore(app)))
        // Each call builds its Analytics with a fresh write key so several instances can coexist
        // in one test process; opting out stops it from sending events.
        val segment = UpdateSegmentDetailsUseCase(customers, Analytics.Builder(app, "phone-verification-${System.nanoTime()}").build().apply { optOut(true) },
            NotificationManagerCompat.from(app), com.braze.Braze.getInstance(app), stores)
        return PhoneVerificationExistingUserViewModel(CoroutineDispatchers(), firebase, androidx.compose.foundation.m0(),
            customers, UpdateCustomerUseCase(customers), profileEvents, snackbars, segment)
            .also {
                // runBlocking makes the seed finish before the view model is handed to a test.
                runBlocking {
                    customers.updateProfile(CustomerProfileData("u1", "+4915123456789", "Ada", "Lovelace", "ada@example.org", true, false))
                    customers.updateAddress(CustomerAddress(id = "ad1", location = Coordinates(52.52, 13.4), street = "Torstr. 1", city = "Berlin",
                        country = CustomerAddress.Country("Germany", "DE"), postalCode = "10115"))
                }
            }
    }

    /**
     * The updateCustomer reply for a successful save, carrying the new number +4915199999999.
     */
    private fun savedResponse() {
        server.enqueue(MockResponse().setBody("""{"data":{"updateCustomer":{"userUid":"u1","phoneNumber":"+4915199999999",
            "firstName":"Ada","lastName":"Lovelace","email":"ada@example.org","isSubscribe":true,"isSurvey":false}}}"""))
    }

    @Test
    fun aShortCodeIsRejectedAWrongOneShowsTheErrorAndTheRightOneSavesTheNewNumber() {
        val vm = viewModel()
        vm.onAction(PhoneVerificationAction.PhoneNumberEntered("+4915199999999"))

        vm.onAction(PhoneVerificationAction.CodeChanged(TextFieldValue("12")))
        vm.onAction(PhoneVerificationAction.SubmitCode)
        assertEquals(R.string.phone_verification_error_wrong_code, vm.uiState.value.verificationCodeErrorMessage)
        // The short code produced the error without a sign-in call.
        assertTrue(codes.isEmpty())

        // a complete code is verified as it is typed
        vm.onAction(PhoneVerificationAction.CodeChanged(TextFieldValue("654321")))
        // Waits until the stub has seen the code and loading has ended, so the error is read only
        // after the refusal was handled.
        until { vm.uiState.value.takeIf { codes.size == 1 && !it.displayLoadingSpinner } }
        assertEquals(R.string.phone_verification_error_wrong_code, vm.uiState.value.verificationCodeErrorMessage)

        savedResponse()
        vm.onAction(PhoneVerificationAction.CodeChanged(TextFieldValue("123456")))
        // first() suspends until the view model emits an event; the timeout bounds the wait.
        val event = runBlocking { withTimeout(30_000) { vm.eventFlow.first() } }
        assertEquals(PhoneVerificationExistingUserEvent.NavigateToNextDestination, event)
        assertEquals(listOf("654321", "123456"), codes)
        // The only recorded request is the save mutation, which must carry the new number.
        assertTrue(server.takeRequest().body.readUtf8().contains("\"phoneNumber\":\"+4915199999999\""))
        assertEquals("+4915199999999", customers.getCurrentProfile()!!.phoneNumber)
        // tryReceive does not wait, so Replaced must already be queued by the save.
        assertEquals(SnackbarEvent.Replaced, snackbars.events.tryReceive().getOrNull())
    }

    @Test
    fun aRefusedSaveShowsTheErrorDialogAndAnUsedNumberGoesBackToTheProfileForm() {
        val vm = viewModel()
        vm.onAction(PhoneVerificationAction.PhoneNumberEntered("+4915199999999"))
        // Enqueued before 123456 so sign-in succeeds and the following save gets the 500.
        server.enqueue(MockResponse().setResponseCode(500))
        vm.onAction(PhoneVerificationAction.CodeChanged(TextFieldValue("123456")))
        // Waits until dialogState becomes CloseDialog after the failed save.
        until { vm.uiState.value.takeIf { it.dialogState == OnboardingEffect.EventEffect.CloseDialog } }
        // The stored profile still holds the seeded number.
        assertEquals("+4915123456789", customers.getCurrentProfile()!!.phoneNumber)

        vm.onAction(PhoneVerificationAction.CodeChanged(TextFieldValue("999999")))
        assertEquals(PhoneVerificationExistingUserEvent.NavigateBack, runBlocking { withTimeout(30_000) { vm.eventFlow.first() } })
        // The edit-profile form learns of the failure through its own channel.
        assertEquals(EditProfileEvent.PhoneVerificationError(), profileEvents.events.tryReceive().getOrNull())
    }

    /**
     * Flattens a semantics tree depth first, each node before its children, so a whole screen can
     * be searched with first or flatMap.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    @Test
    fun theScreenSendsACodeToTheNewNumberAndShowsAWrongCodesError() {
        val vm = viewModel()
        // setup() takes the activity through create, start and resume, so setContent composes
        // right away.
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        // The screen gets the new number; both callbacks do nothing.
        activity.setContent { GBLRestaurantTheme { PhoneVerificationExistingUserScreen(vm, "+4915199999999", { }, { }) } }
        // Idles the looper so recomposition is done, then goes from the content view to the
        // Compose view and reads its unmerged tree, where each text keeps its own node.
        val nodes = {
            shadowOf(Looper.getMainLooper()).idle()
            val root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
            (root.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode.all()
        }
        // Once composed, the screen sends a code on its own, and only to the new number.
        until { sent.takeIf { it == listOf("+4915199999999") } }

        // Types the full code through the first editable field's SetText action, as a user would.
        nodes().first { SemanticsProperties.EditableText in it.config }.config[SemanticsActions.SetText].action!!
            .invoke(AnnotatedString("654321"))
        until { vm.uiState.value.verificationCode.text.takeIf { it == "654321" } }
        // Waits until some node shows the wrong-code string as loaded from resources.
        until { nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }
            .firstOrNull { it.text == app.getString(R.string.phone_verification_error_wrong_code) } }
        // Only the typed code reached sign-in.
        assertEquals(listOf("654321"), codes)
        // closed and drained, so no Compose dispatch is left pending for a later test
        controller.pause().stop().destroy()
        // Runs what destroy posted before the next test starts.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
