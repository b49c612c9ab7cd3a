/*
 * Tests PaymentCardViewModel under Robolectric in two ways: by sending Actions straight to it and
 * reading uiState, and through PaymentCardScreen, rendered in a ComponentActivity and driven
 * through its Compose semantics tree. JUnit builds a new instance for each test, so every test
 * gets fresh fields, including an in-memory Room database that close releases afterwards. The
 * first two tests use the view model built as a field. The stored-card test builds its own view
 * model over a repository bound to a local MockWebServer. The screen tests wait with until, which
 * runs the main looper between reads.
 */
package io.renvanor.customer.feature.purchasing

import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.m0
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.o
import androidx.navigation.NavController
import androidx.room.Room
import com.apollographql.apollo3.ApolloClient
import com.obtador.pookie.PookieEventDispatcher
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.customer.core.location.GeoLocation
import io.renvanor.customer.database.AppDatabase
import io.renvanor.customer.feature.checkout.data.CheckoutRepositoryImpl
import io.renvanor.customer.feature.checkout.presentation.PaymentCardScreen
import io.renvanor.customer.feature.checkout.presentation.PaymentCardViewModel
import io.renvanor.customer.feature.checkout.presentation.PaymentCardViewModel.Action
import io.renvanor.customer.feature.checkout.presentation.tracking.CardEventTracker
import io.renvanor.customer.feature.openinghours.fake
import io.renvanor.customer.feature.profile.payment.data.PaymentMethodRepositoryImpl
import io.renvanor.customer.feature.purchasing.addcard.data.AddCardRepositoryImpl
import io.renvanor.customer.feature.purchasing.addcard.domain.AddCardUseCase
import io.renvanor.customer.feature.purchasing.addcard.domain.CardEncryptor
import io.renvanor.customer.feature.purchasing.addcard.presentation.model.AddCardFormInput
import io.renvanor.customer.feature.purchasing.addcard.presentation.resources.AndroidAddCardResources
import io.renvanor.customer.store.domain.Store
import io.renvanor.customer.store.domain.StoreRepository
import io.renvanor.customer.uicore.theme.GBLRestaurantTheme
import java.time.Duration
import java.util.Currency
import java.util.TimeZone
import kotlinx.coroutines.e0
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import java.net.InetAddress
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
class PaymentCardViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * allowMainThreadQueries lets the repositories reach Room from the test thread and the main
     * looper.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
    /**
     * No server is started for this URL in these tests.
     */
    private val checkout = CheckoutRepositoryImpl(ApolloClient.Builder().serverUrl("http://localhost/graphql").build(), db.cartDao(), o)
    /**
     * Its id s1 is what the stored-card test later expects to find in the delete request.
     */
    private val store = Store("s1", "Store", Currency.getInstance("EUR"), 276, GeoLocation(0.0, 0.0), TimeZone.getDefault(), emptyList(), null)
    /**
     * Both store lookups named here are paired with this one store.
     */
    private val stores = fake<StoreRepository>("getCachedStore" to store, "getCurrentStore" to store)
    /**
     * Shared by the first two tests. The third test repeats these collaborators but swaps in a
     * repository that talks to MockWebServer.
     */
    private val vm = PaymentCardViewModel(
        AndroidAddCardResources(app.resources), CoroutineDispatchers(), com.adyen.checkout.card.util.a.a,
        AddCardRepositoryImpl(checkout), PaymentMethodRepositoryImpl(checkout, stores),
        AddCardUseCase(checkout, stores, CardEncryptor(fake()), e0()), m0(), checkout,
        CardEventTracker(PookieEventDispatcher()), stores,
    )

    @After
    fun close() = db.close()

    /**
     * Each validation check reads uiState.value right after onAction, so these steps expect the
     * state to be updated before onAction returns. Only the save waits on the flow.
     */
    @Test
    fun aFilledFormCanBeSavedAndAFailedSaveShowsTheErrorDialog() = runBlocking {
        vm.onAction(Action.OnValidateCardNumber("4111111111111111"))
        vm.onAction(Action.OnValidateNameOnCard("J"))
        // A one-letter name is rejected with this message; the next action replaces it with a
        // valid name.
        assertEquals("Name is too short", vm.uiState.value.nameError)
        vm.onAction(Action.OnValidateNameOnCard("Jane Doe"))
        // a first digit above 1 is a month on its own
        vm.onAction(Action.OnValidateExpiryDate("5"))
        assertEquals("05", vm.uiState.value.expiryDateOnCard)
        // The four digits 1230 split into month 12 and year 30, shown as 12 / 30.
        vm.onAction(Action.OnValidateExpiryDate("1230"))
        assertEquals("12 / 30", vm.uiState.value.expiryDateOnCard)
        // Number, name and expiry are valid, but the security code is still missing, so the button
        // stays off until 737 arrives.
        assertFalse(vm.uiState.value.isButtonEnabled)
        vm.onAction(Action.OnValidateCCV("737"))
        assertTrue(vm.uiState.value.isButtonEnabled)
        assertEquals("Jane Doe", vm.uiState.value.nameOnCard)

        // no card can be encrypted without Adyen, so saving ends in the generic error
        vm.onAction(Action.OnPaymentMethodSaved(AddCardFormInput("4111111111111111", "737", "1230", "Jane Doe")))
        // Saving finishes asynchronously, so the test waits up to 10 seconds for the first state
        // that carries a dialog.
        val failed = withTimeout(10_000) { vm.uiState.first { it.paymentCardDialogState != null } }
        assertEquals("The card could not be added. Please try again.", failed.paymentCardDialogState!!.body)
        // The loading flag must be cleared once the failure is shown.
        assertFalse(failed.addNewCardRequestLoading)
        vm.onAction(Action.Reset)
        assertEquals(null, vm.uiState.value.paymentCardDialogState)
    }

    /**
     * Lists a node before its children, depth first, so callers can search every descendant and
     * later entries are deeper.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /**
     * Calls read until it returns non-null, for up to 30 seconds, and between tries advances the
     * main looper by 10 ms so Compose frames and main-thread work can run. Callers turn a
     * condition into a value with takeIf. Fails with timed out if nothing arrives.
     */
    private fun <T> until(read: () -> T?): T {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            read()?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
        error("timed out")
    }

    @Test
    fun theScreenSavesTheTypedCardAndAFailedSaveShowsTheErrorDialog() {
        // setup takes the activity through create, start and resume.
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        // A null card id opens the empty form, where the third test passes card1.
        activity.setContent { GBLRestaurantTheme { PaymentCardScreen(vm, null, NavController(activity), {}, { _, _ -> }, {}) } }
        // Idles the looper so pending recomposition lands first. It then reads the unmerged tree
        // from the view two levels below android.R.id.content, so each text field is its own node.
        val nodes = {
            shadowOf(Looper.getMainLooper()).idle()
            val root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
            (root.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode.all()
        }
        // number, name, expiry and security code, in this order
        val fields = until { nodes().filter { SemanticsProperties.EditableText in it.config }.takeIf { it.size == 4 } }
        // zip pairs each value with the field at the same position. SetText enters it as if typed,
        // so this list must follow the field order given above.
        listOf("4111111111111111", "Jane Doe", "1230", "737").zip(fields).forEach { (text, field) ->
            field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        }
        // The button enables only after the view model has validated all four values.
        until { vm.uiState.value.takeIf { it.isButtonEnabled } }
        // Because all() lists parents before children, last picks the innermost clickable node
        // whose subtree shows Save card.
        nodes().last { SemanticsActions.OnClick in it.config && it.all().any { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == "Save card" } } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The screen path must end in the same dialog body as the direct test.
        assertEquals("The card could not be added. Please try again.", until { vm.uiState.value.paymentCardDialogState }.body)
        controller.pause().stop().destroy()
        // Gives the destroyed activity 100 ms of looper time before the remaining tasks are
        // drained.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // The destroyed screen's pending frame runs now: left pending, it stalls the next screen test of this JVM.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).let { l -> while (!l.isIdle) runCatching { l.runOneTask() } }
    }

    @Test
    fun aStoredCardOpensReadOnlyAndDeletingItLeavesTheScreen() {
        // Port 0 lets the loopback server pick any free port.
        val server = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }
        // Responses are served in enqueue order: first the lookup of card1, with last four 4242
        // and expiry 03/2030, then the delete result.
        server.enqueue(MockResponse().setBody("""{"data":{"creditCard":{"additionalInfo":null,"brand":"visa","brandLogo":null,"id":"card1",
            "label":"My Visa","lastFour":"4242","status":"VALID","expiryMonth":"03","expiryYear":"2030"}}}"""))
        server.enqueue(MockResponse().setBody("""{"data":{"deleteCreditCard":{"result":true}}}"""))
        val cards = CheckoutRepositoryImpl(ApolloClient.Builder().serverUrl(server.url("/graphql").toString()).build(), db.cartDao(), o)
        val vm = PaymentCardViewModel(
            AndroidAddCardResources(app.resources), CoroutineDispatchers(), com.adyen.checkout.card.util.a.a,
            AddCardRepositoryImpl(cards), PaymentMethodRepositoryImpl(cards, stores),
            AddCardUseCase(cards, stores, CardEncryptor(fake()), e0()), m0(), cards, CardEventTracker(PookieEventDispatcher()), stores,
        )
        // Set by the fourth screen callback; until reads it below.
        var left = false
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContent { GBLRestaurantTheme { PaymentCardScreen(vm, "card1", NavController(activity), { left = true }, { _, _ -> }, {}) } }
        val nodes = {
            shadowOf(Looper.getMainLooper()).idle()
            val root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
            (root.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode.all()
        }
        // the card shows masked and read-only, with a delete button in place of saving
        val previewed = until { vm.uiState.value.takeIf { !it.isCardNumberEditable } }
        // Twelve dots are followed by the last four, 4242. Month 03 and year 2030 combine as 0330,
        // the same month-year form typed as 1230 in the first test.
        assertEquals("••••••••••••4242" to "0330", previewed.cardNumberInTextField to previewed.expiryDateInTextField.text)
        // lastOrNull lets until keep polling while the Delete button is not yet composed.
        until { nodes().lastOrNull { SemanticsActions.OnClick in it.config && it.all().any { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == "Delete" } } } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // confirming the dialog deletes the card in the current store and leaves the screen
        vm.onAction(until { vm.uiState.value.paymentCardDialogState }.action)
        // Discards the recorded lookup request, so the next takeRequest returns the delete.
        server.takeRequest()
        // The delete body must name the mutation, the card id and s1, the id of the store the fake
        // returns.
        assertTrue(server.takeRequest().body.readUtf8().let { it.contains("DeleteCreditCard") && it.contains("card1") && it.contains("s1") })
        // takeIf turns false into null, so until keeps polling until the callback runs.
        assertTrue(until { left.takeIf { it } })
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // The destroyed screen's pending frame runs now: left pending, it stalls the next screen test of this JVM.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).let { l -> while (!l.isIdle) runCatching { l.runOneTask() } }
        // The server is shut down only after the looper has been drained.
        server.shutdown()
    }
}
