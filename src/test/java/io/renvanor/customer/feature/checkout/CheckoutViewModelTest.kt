/*
 * Robolectric tests that drive CheckoutViewModel and the Compose CheckoutScreen against a local
 * MockWebServer. The server answers GraphQL calls with the pay replies each test queues, and
 * answers the basket's payment-methods query with 500. Each test first saves a basket into the
 * shared BasketChannel and only then touches the lazy view model, so the view model starts from
 * that basket. The screen tests render into a ComponentActivity, find semantics nodes by text,
 * invoke their actions, and poll with until, which advances the paused main looper; close tears
 * the activity down and drains the looper. A second class runs the whole app from phone sign-in
 * through the cart to the checkout route, then checks the saved basket after each view-model
 * event.
 */
package io.renvanor.customer.feature.checkout

import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavController
import com.apollographql.apollo3.ApolloClient
import com.obtador.pookie.PookieEventDispatcher
import com.obtador.thot.core.CoreLogger
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.common.data.KeyValueDataStore
import io.renvanor.customer.common.address.data.AddressNameLocalizer
import io.renvanor.customer.common.payments.data.PaymentDetailsRepositoryImpl
import io.renvanor.customer.common.payments.domain.PaymentMethod
import io.renvanor.customer.common.payments.domain.PaymentMethod2
import io.renvanor.customer.common.payments.domain.PaymentMethodAdditionalData
import io.renvanor.customer.common.payments.domain.PaymentMethodConfiguration
import io.renvanor.customer.common.storestatus.presentation.StoreStatusMapper
import io.renvanor.customer.common.storestatus.presentation.StoreStatusStrings
import io.renvanor.customer.common.cart.domain.ProductErrorItem
import io.renvanor.customer.customerrepository.domain.model.Coordinates
import io.renvanor.customer.core.location.GeoLocation
import io.renvanor.customer.core.monetary.MonetaryAmount
import io.renvanor.customer.feature.checkout.data.mapper.PaymentResultMapper
import io.renvanor.customer.feature.checkout.data.CheckoutRemoteDataSource
import io.renvanor.customer.feature.checkout.domain.ApplyPromoCodeUseCase
import io.renvanor.customer.feature.checkout.domain.Basket
import io.renvanor.customer.feature.checkout.domain.RemovePromoCodeUseCase
import io.renvanor.customer.feature.checkout.domain.FetchCheckoutStoreAndCheckStatusUseCase
import io.renvanor.customer.feature.checkout.domain.CheckoutDomainRepository
import io.renvanor.customer.feature.checkout.domain.DeliveryInstructionsModel
import io.renvanor.customer.feature.checkout.domain.UnavailableDeliveryInstructions
import io.renvanor.customer.feature.checkout.domain.mapper.CheckoutResourcesMapper
import io.renvanor.customer.customerrepository.domain.CustomerRepository
import io.renvanor.customer.customerrepository.domain.model.CustomerAddress
import io.renvanor.customer.feature.checkout.presentation.CheckoutBlockerState
import io.renvanor.customer.feature.checkout.presentation.CheckoutButtonState
import io.renvanor.customer.feature.checkout.presentation.CheckoutEvent
import io.renvanor.customer.feature.checkout.presentation.CheckoutNavigationEvent2
import io.renvanor.customer.feature.checkout.presentation.CheckoutScreen
import io.renvanor.customer.feature.checkout.presentation.CheckoutViewModel
import io.renvanor.customer.feature.checkout.presentation.component.CheckoutDialogState
import io.renvanor.customer.feature.checkout.presentation.resources.CheckoutResources
import io.renvanor.customer.feature.openinghours.fake
import io.renvanor.customer.feature.purchasing.basket.BasketChannel
import io.renvanor.customer.feature.purchasing.basket.BasketRepository
import io.renvanor.customer.feature.purchasing.basket.BasketResult
import io.renvanor.customer.feature.purchasing.checkout.domain.SaveDeliveryInstructionsUseCase
import io.renvanor.customer.feature.purchasing.checkout.tracking.PookieCheckoutTracker
import io.renvanor.customer.feature.purchasing.googlepay.GooglePayConfig
import io.renvanor.customer.feature.purchasing.order.ordercreationrelay.OrderCreationRelay
import io.renvanor.customer.feature.purchasing.payment.data.PayMutationPaymentRepository
import io.renvanor.customer.feature.purchasing.payment.domain.PaymentMethods
import io.renvanor.customer.store.domain.Store
import io.renvanor.customer.store.domain.StoreRepository
import java.math.BigDecimal
import io.renvanor.customer.uicore.theme.GBLRestaurantTheme
import java.net.InetAddress
import java.time.Duration
import java.util.Currency
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.e0
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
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
class CheckoutViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    // The payments answer with the replies queued; the basket's payment methods are each test's own
    // (emitted), so their query fails here.
    private val server = MockWebServer().apply {
        // peek reads the request body without consuming it, so super.dispatch and later
        // takeRequest calls still see the whole body.
        dispatcher = object : okhttp3.mockwebserver.QueueDispatcher() {
            override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest) =
                if (request.body.peek().readUtf8().contains("PaymentMethodsByBasketQuery")) MockResponse().setResponseCode(500)
                else super.dispatch(request)
        }
        // Port 0 lets the system pick a free port on loopback. The server is started in the
        // initializer because server.url, used in the next field, needs a running server.
        start(InetAddress.getByName("127.0.0.1"), 0)
    }
    /**
     * This one client is shared by the payment repositories and CheckoutRemoteDataSource. Every
     * GraphQL call other than the payment-methods query therefore takes the next queued reply, so
     * replies must be queued in the order those calls are made.
     */
    private val apollo = ApolloClient.Builder().serverUrl(server.url("/graphql").toString()).build()
    /**
     * The formatted text "3,98 €" is the total that the place-order button and the button-state
     * assertions expect.
     */
    private val money = MonetaryAmount("EUR", BigDecimal("3.98"), 3.98, "3,98 €")
    /**
     * Returned as the current store by the StoreRepository handed to the payment repository.
     */
    private val store = Store("s1", "Store", Currency.getInstance("EUR"), 276, GeoLocation(0.0, 0.0), TimeZone.getDefault(), emptyList(), null)
    /**
     * A single BasketChannel is shared by saveBasket, SaveDeliveryInstructionsUseCase,
     * CheckoutDomainRepository, the view model and the repository's getBasket, so a basket saved
     * here is the one the checkout reads.
     */
    private val channel = BasketChannel()
    /**
     * The same instance fills three constructor slots of the view model, so every payment call
     * goes through the one PaymentDetailsRepositoryImpl bound to this server.
     */
    private val payments = PayMutationPaymentRepository(
        PaymentDetailsRepositoryImpl(apollo, GooglePayConfig(app, 3), KeyValueDataStore(app), Json),
        fake(), fake<StoreRepository>("getCurrentStore" to store), Json,
    )
    /**
     * Passed to the view model twice, like payments.
     */
    private val tracker = PookieCheckoutTracker(PookieEventDispatcher())
    /**
     * Tests emit lists into paymentMethods, and the view model reads from this same instance; a
     * selected card is what lets the button show the total.
     */
    private val methods = PaymentMethods()
    /**
     * Returned as the repository's event flow; a test emits OutOfStock here to open the
     * out-of-stock sheet.
     */
    private val basketEvents = MutableSharedFlow<BasketResult>()
    /**
     * The value is read only when the lazy view model is built. A test that wants no address must
     * set null before its first use of vm. Postal code and city are rendered as "10115 Berlin".
     */
    private var address: CustomerAddress? = CustomerAddress(location = Coordinates(52.5, 13.4), street = "Main St 1", city = "Berlin",
        country = CustomerAddress.Country("Germany", "DE"), postalCode = "10115")
    // Built on first use, after the test saved its basket, as the destination builds it after the cart did.
    private val vm by lazy { CheckoutViewModel(
        PaymentDetailsRepositoryImpl(apollo, GooglePayConfig(app, 3), KeyValueDataStore(app), Json),
        fake<CustomerRepository>("getAddress" to address), fake(), fake(), SaveDeliveryInstructionsUseCase(fake(), channel),
        fake<BasketRepository>("getEvents" to basketEvents, "getBasket" to channel.basketChannel), CheckoutDomainRepository(channel),
        fake(), fake(), fake(), fake(), fake(), CoroutineDispatchers(),
        CheckoutResourcesMapper(CheckoutResources(app.resources)), payments, payments, payments, fake(), fake(), fake(),
        channel, methods, tracker, tracker, PaymentResultMapper(Json, CoreLogger()),
        StoreStatusMapper(StoreStatusStrings(app.resources), Locale.US), e0(), OrderCreationRelay(), Json,
        KeyValueDataStore(app), Locale.US, CoreLogger(), AddressNameLocalizer(app.resources),
        // no address here: the store lookup sends nothing to this server, whose replies are the payments'
        FetchCheckoutStoreAndCheckStatusUseCase(fake(), CheckoutRemoteDataSource(apollo), fake(),
            io.renvanor.customer.common.storestatus.domain.StoreStatusMapper(java.time.Clock.systemUTC())),
        ApplyPromoCodeUseCase(fake(), fake()), RemovePromoCodeUseCase(fake(), fake()), fake(),
    ) }
    /**
     * A selected card titled "Visa", which the payment sheet shows by that title; one test copies
     * it with isSelected = false.
     */
    private val card = PaymentMethod("", "Visa", "**** 1111", true, null, "card1", false, PaymentMethod2.CREDITCARD, true)

    /**
     * Shuts the server down after every test so each test instance's port is released.
     */
    @After
    fun stop() = server.shutdown()

    /**
     * Builds a pay-mutation reply in which each null argument becomes JSON null and each other
     * argument is quoted. For example, pay("o1", null, null) yields
     * "orderId":"o1","redirectUrl":null,"failReason":null. The values are inserted without
     * escaping, so they must not contain quotes.
     */
    private fun pay(orderId: String?, redirectUrl: String?, failReason: String?) = MockResponse().setBody(
        """{"data":{"pay":{"failReason":${failReason?.let { "\"$it\"" }},"id":"p1","orderId":${orderId?.let { "\"$it\"" }},
        "redirectUrl":${redirectUrl?.let { "\"$it\"" }},"redirectData":null,"redirectMethod":"GET","paymentMethod":"CREDITCARD",
        "status":"PENDING","transactionId":null,"userId":"u1"}}}"""
    )

    /**
     * Must run before vm is first read, since the view model picks the basket up from the channel
     * when it is built.
     */
    private suspend fun saveBasket() = channel.saveBasket(
        Basket("b1", "s1", false, emptyList(), money, null, null, emptyList(), null, money, null, null, emptyList(),
            DeliveryInstructionsModel(false, false, false, "", UnavailableDeliveryInstructions(false)), true, emptyList(), "EXPRESS", emptyList())
    )

    /**
     * Three payments in a row, each consuming one queued reply. Each expected outcome comes from
     * one field: orderId leads to the thank-you screen, redirectUrl to the web view, and
     * failReason to the error dialog.
     */
    @Test
    fun payingTheSavedBasketLeadsToTheThankYouScreenOrTheBankOrTheRefusal() = runBlocking {
        saveBasket()
        // The reply is queued before the call so the mutation finds it waiting.
        server.enqueue(pay("o1", null, null))
        vm.makePayment(card, null, "token")
        // withTimeout makes a missing navigation event fail after 10 s instead of hanging
        // runBlocking.
        assertEquals(CheckoutNavigationEvent2.GoToThankYouScreen("o1", false), withTimeout(10_000) { vm.navigationFlow.first() })

        // a payment that needs the bank keeps the button loading, so coming back polls its state
        server.enqueue(pay(null, "https://bank.test/3ds", null))
        vm.makePayment(card, null, "token")
        assertEquals(CheckoutNavigationEvent2.GetRedirectWebview("https://bank.test/3ds"), withTimeout(10_000) { vm.navigationFlow.first() })
        // isProcessing is still true after the redirect event; the refusal below ends that state.
        assertTrue(vm.isProcessing)

        // The raw failReason is mapped by PaymentResultMapper to the readable text asserted next.
        server.enqueue(pay(null, null, "Expired Card"))
        vm.makePayment(card, null, "token")
        assertEquals(CheckoutDialogState.PaymentError("The card has expired."), vm.errorState.value)
        // The button goes back to the place-order state carrying the formatted total.
        assertEquals(CheckoutButtonState.PlaceOrderButton("3,98 €", true, false), withTimeout(10_000) {
            // Skips the loading button left over from the redirect and waits for the first state
            // after it.
            vm.uiState.first { it.stickyBottomState != CheckoutButtonState.PlaceOrderButton(isLoading = true) }.stickyBottomState
        })
    }

    @Test
    fun placingTheOrderWithGooglePayAsksTheWalletFirst() = runBlocking {
        saveBasket()
        // Only a Google Pay method with a gateway merchant id is offered, so placing the order
        // must go through the wallet first.
        methods.paymentMethods.emit(listOf(PaymentMethod("", "Google Pay", "", true,
            PaymentMethodAdditionalData("googlepay", "Google Pay", PaymentMethodConfiguration(gatewayMerchantId = "m1")),
            "GOOGLE_PAY", false, PaymentMethod2.GOOGLE_PAY, true)))
        vm.onEvent(CheckoutEvent.ApplyClicked)
        // the wallet stand-in is unavailable: its failure shows the place-order error, and nothing was paid
        until { vm.errorState.value as? CheckoutDialogState.PlaceOrderError }
        // Every recorded request must be the payment-methods query, which means no pay mutation
        // went out. With zero requests the range is empty and all() holds.
        assertTrue((1..server.requestCount).map { server.takeRequest().body.readUtf8() }.all { "PaymentMethodsByBasketQuery" in it })
    }

    /**
     * Flattens the tree depth-first, each parent before its children.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /**
     * Polls read until it returns non-null, stepping the main looper 10 ms per try, for up to 30 s
     * of wall time, then throws. The stepping is needed because Robolectric's paused main looper
     * only runs compose frames and main-thread coroutines when it is advanced.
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
     * Idles the looper so pending recompositions settle, then reads the semantics tree. The casts
     * expect the content view's first child to hold the composition root as its own first child;
     * any other layout throws here.
     */
    private fun nodes(activity: ComponentActivity): List<SemanticsNode> {
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        // The unmerged tree keeps each text in its own node, so text lookups and link children
        // stay separate.
        return (root.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode.all()
    }

    /**
     * Picks the last clickable node whose subtree contains a text exactly equal to text. Pre-order
     * puts a nested clickable after its parent, so the innermost match wins. If nothing matches
     * within until's 30 s, it throws.
     */
    private fun clickable(activity: ComponentActivity, text: String) = until { nodes(activity).lastOrNull {
        SemanticsActions.OnClick in it.config && it.all().any { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == text } } } }

    /**
     * pause, stop and destroy are called in lifecycle order; the 100 ms step lets the resulting
     * callbacks run before the drain below.
     */
    private fun close(controller: org.robolectric.android.controller.ActivityController<ComponentActivity>) {
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // The destroyed screen's pending frame runs now: left pending, it stalls the next screen test of this JVM.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).let { l -> while (!l.isIdle) runCatching { l.runOneTask() } }
    }

    @Test
    fun theScreenShowsTheTotalItsSheetsAndPayingLeadsToTheThankYouScreen() {
        // Both the basket and a selected card are in place before the screen builds vm, so the
        // button starts from the total.
        runBlocking { saveBasket(); methods.paymentMethods.emit(listOf(card)) }
        var thankYou: Pair<String, Boolean>? = null
        var addCard = 0
        val opened = mutableListOf<String>()
        // setup takes the activity through create, start and resume before content is set.
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContent {
            GBLRestaurantTheme {
                // By position, the second callback counts add-card taps, the eighth collects
                // opened URLs, and the last receives the order id and challenge flag.
                CheckoutScreen(NavController(activity), vm, {}, { addCard++ }, {}, { _, _ -> }, {}, { opened += it }, {}, {}, { id, badge -> thankYou = id to badge })
            }
        }
        // Each call re-reads the tree, so every wait sees the current composition.
        val nodes = { nodes(activity) }
        fun clickable(text: String) = clickable(activity, text)
        // Reads the sheet from the view model's state rather than from the UI.
        fun sheet() = vm.uiState.value.checkoutBottomSheetState
        // the place-order button shows the basket total beside its label
        val placeOrder = clickable("3,98 €")
        // Both texts resolve to the same clickable node, so the label and the total sit in one
        // button.
        assertEquals(placeOrder.id, clickable("Place order").id)
        // the basket's update shows the address card ("postal code city") and the order summary's total
        until { nodes().firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == "10115 Berlin" } } }
        until { nodes().firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == "Total" } } }
        // the terms text's links open the terms and the privacy policy pages
        val terms = until { nodes().firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text.startsWith("By placing the order") } } }
        // Invokes every link in child order, which is why opened must list the terms URL before
        // the privacy URL.
        terms.children.filter { SemanticsActions.OnClick in it.config }.forEach { it.config[SemanticsActions.OnClick].action!!.invoke() }
        assertEquals(listOf(com.dravirel.getgoodys.R.string.checkout_terms_and_conditions_url, com.dravirel.getgoodys.R.string.checkout_privacy_policy_url).map(activity::getString), opened)

        // items gone from the basket open the out-of-stock sheet; going on to checkout closes it
        runBlocking { basketEvents.emit(BasketResult.OutOfStock(channel.nextBasket()!!, true, listOf(ProductErrorItem("p1", "Milk", "1 €", null)))) }
        // Waits both for the sheet state and for "Milk" to be rendered in it.
        until { (sheet() as? CheckoutBlockerState.ProductsOutOfStock)?.takeIf {
            nodes().any { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == "Milk" } } } }
        clickable("Checkout").config[SemanticsActions.OnClick].action!!.invoke()
        until { sheet().takeIf { !it.isShown } }

        // the promo code section opens the promo code sheet, whose field hands its code to the view model;
        // system back closes it
        clickable("Add promo code").config[SemanticsActions.OnClick].action!!.invoke()
        until { sheet().takeIf { it == CheckoutBlockerState.PromoCodeState } }
        // The promo sheet's field is the first node that accepts SetText.
        until { nodes().firstOrNull { SemanticsActions.SetText in it.config } }
            .config[SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString("FREEDELIVERY"))
        // Waits until the dialog state holds the typed code and its button is active.
        until { vm.uiState.value.promoCodeDialogState.takeIf { it.promoCode == "FREEDELIVERY" && it.isButtonActive } }
        activity.onBackPressedDispatcher.onBackPressed()
        // After back, both the bottom sheet and the promo dialog state must report hidden.
        until { sheet().takeIf { !it.isShown && !vm.uiState.value.promoCodeDialogState.isVisible } }

        // "Change" opens the payment methods, with the saved card and the add-card entry, which leads to adding a card;
        // system back closes the sheet
        clickable("Change").let { it.config[SemanticsActions.OnClick].action!!.invoke() }
        until { sheet().takeIf { it == CheckoutBlockerState.PaymentMethodsState } }
        // Serves as an assertion: until throws if no clickable "Visa" row appears.
        clickable("Visa")
        clickable(activity.getString(com.dravirel.getgoodys.R.string.payments_card_component_empty_card_title)).config[SemanticsActions.OnClick].action!!.invoke()
        // until returns the count once it is positive; equality with 1 shows the entry fired once.
        assertEquals(1, until { addCard.takeIf { it > 0 } })
        activity.onBackPressedDispatcher.onBackPressed()
        until { sheet().takeIf { !it.isShown } }

        // placeOrder was captured before the sheets opened; invoking its action still reaches the
        // screen's current handler.
        server.enqueue(pay("o1", null, null))
        placeOrder.config[SemanticsActions.OnClick].action!!.invoke()
        // until returns the pair the last callback stored: order "o1" with no badge.
        assertEquals("o1" to false, until { thankYou })
        // Takes requests in arrival order, skipping payment-methods queries. The first other
        // request is the pay mutation, and it must carry basket b1.
        assertTrue(generateSequence { server.takeRequest().body.readUtf8() }.first { "PaymentMethodsByBasketQuery" !in it }.contains("\"basketId\":\"b1\""))
        close(controller)
    }

    @Test
    fun withNoPaymentMethodSelectedThePlaceOrderButtonOpensThePaymentMethods() {
        runBlocking { saveBasket() }
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContent {
            GBLRestaurantTheme { CheckoutScreen(NavController(activity), vm, {}, {}, {}, { _, _ -> }, {}, {}, {}, {}, { _, _ -> }) }
        }
        // Waits for the button with the total before the unselected card is emitted.
        until { (vm.uiState.value.stickyBottomState as? CheckoutButtonState.PlaceOrderButton)?.takeIf { it.text == "3,98 €" } }
        // the saved card is not selected: the button asks for a payment method and opens the payment methods
        runBlocking { methods.paymentMethods.emit(listOf(card.copy(isSelected = false))) }
        // Once the state is ProcessingState, the button carries the no-selected-method label that
        // is clicked next.
        until { vm.uiState.value.stickyBottomState.takeIf { it == CheckoutButtonState.ProcessingState } }
        clickable(activity, activity.getString(com.dravirel.getgoodys.R.string.payments_place_order_no_selected_method_button))
            .config[SemanticsActions.OnClick].action!!.invoke()
        until { vm.uiState.value.checkoutBottomSheetState.takeIf { it == CheckoutBlockerState.PaymentMethodsState } }
        close(controller)
    }

    @Test
    fun withNoAddressTheAddAddressButtonOpensTheAddressList() {
        // Set before vm is first read, so the lazy view model is built with no address.
        address = null
        runBlocking { saveBasket() }
        var addressList = 0
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContent {
            GBLRestaurantTheme { CheckoutScreen(NavController(activity), vm, {}, {}, {}, { _, _ -> }, {}, {}, {}, { addressList++ }, { _, _ -> }) }
        }
        until { vm.uiState.value.stickyBottomState as? CheckoutButtonState.PlaceOrderButton }
        runBlocking { methods.paymentMethods.emit(listOf(card)) }
        // With a card present but no address, the button moves to IdleState and shows the
        // add-address label.
        until { vm.uiState.value.stickyBottomState.takeIf { it == CheckoutButtonState.IdleState } }
        clickable(activity, activity.getString(com.dravirel.getgoodys.R.string.checkout_add_address_button))
            .config[SemanticsActions.OnClick].action!!.invoke()
        close(controller)
        // Asserted after close, which drains the main looper, so work posted by the tap has run.
        assertEquals(1, addressList)
    }
}

// The checkout as the app joins it, against the backend stand-in (an app launch: the pom's
// app-launch execution runs it in a JVM of its own): the seed customer signs in by phone, the cart
// saves the basket and the checkout route opens the screen, whose state holds the customer's address,
// the store's delivery offers and the basket's summary as the backend serves them.
class CustomerActivityCheckoutTest : io.renvanor.customer.AppLaunch() {
    @Test
    fun theCheckoutShowsTheCustomersAddressTheStoresDeliveryOffersAndTheBasketsSummary() {
        val controller = launchToWelcome()
        val activity = controller.get()
        // The first text field on the welcome screen takes the phone number.
        frames(100) { nodes(activity).any { SemanticsActions.SetText in it.config } }
        nodes(activity).first { SemanticsActions.SetText in it.config }
            .config[SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString("15112345678"))
        // The phone-verification view model appearing shows that the number was accepted.
        frames(600) { shown<io.renvanor.customer.feature.onboarding.common.presentation.PhoneVerificationNewUserViewModel>(activity) != null }
        // Robolectric's ShadowLog keeps android.util.Log calls. The code is the last six
        // characters of the newest message under tag "SmsCode".
        val code = org.robolectric.shadows.ShadowLog.getLogsForTag("SmsCode").last().msg.takeLast(6)
        // The code field is told apart from other fields by also accepting an IME action.
        frames(100) { nodes(activity).any { SemanticsActions.SetText in it.config && SemanticsActions.OnImeAction in it.config } }
        val field = nodes(activity).first { SemanticsActions.SetText in it.config && SemanticsActions.OnImeAction in it.config }
        field.config[SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString(code))
        // Waits until the view model holds the typed code before submitting, so the IME action
        // sends that code.
        frames(100) { shown<io.renvanor.customer.feature.onboarding.common.presentation.PhoneVerificationNewUserViewModel>(activity)?.state?.value?.verificationCode?.text == code }
        field.config[SemanticsActions.OnImeAction].action!!.invoke()
        frames(900) { shown<io.renvanor.customer.feature.home.HomeScreenContainerViewModel>(activity) != null }
        // The navigation target behind the home container's deep-link handler is the controller
        // used for the cart and checkout routes.
        val inner = shown<io.renvanor.customer.feature.home.HomeScreenContainerViewModel>(activity)!!.deepLinkHandler.targetProvider
        frames(300) { inner.getTarget() != null }

        // Five litres of the seed's whole milk (past the minimum order) in the cart; the cart tab saves the basket.
        runBlocking {
            // The product summary is stored before the count is set, so the cart can price it: 5 ×
            // 1,19 € = 5,95 €.
            io.renvanor.customer.common.product.data.ProductRepositoryImpl(component().appDatabase.get().productDao()).saveProductSummary(
                io.renvanor.customer.common.product.domain.model.ProductSummary("whole-milk", "200101", emptyList(), null, "Whole Milk 3.5%", "1 l",
                    emptyList(), emptyList(), MonetaryAmount("EUR", BigDecimal("1.19"), 1.19, "1,19 €"), null, 1, 12, false, false, false, 60))
            component().cartRepository.get().setCount("whole-milk", 5)
        }
        // Delivers the cart deep link to the running activity as a new intent.
        controller.newIntent(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("exampleapp://cart")))
        // The cart tab has saved a basket once the channel's replayed basket allows checkout.
        frames(600) { component().basketChannel.get().basketChannel.replayCache.firstOrNull()?.checkoutEnabled == true }
        // the cart's "Checkout" (NavigateToRouteAction2)
        inner.getTarget()!!.navigate(io.renvanor.customer.navigation.Route.MainRoute.CheckoutRoute.pattern.path)
        frames(300) { inner.getTarget()?.currentDestination?.route == io.renvanor.customer.navigation.Route.MainRoute.CheckoutRoute.pattern.route }
        frames(300) { nodes(activity).any { shows(it, activity.getString(com.dravirel.getgoodys.R.string.checkout_header)) } }
        // Scoped to the checkout back-stack entry, the provider returns the view model the screen
        // itself uses.
        val checkout = androidx.lifecycle.ViewModelProvider(inner.getTarget()!!.currentBackStackEntry!!)[CheckoutViewModel::class.java]
        frames(600) { checkout.uiState.value.summaryItems.isNotEmpty() }
        // The basket's payment methods load from the backend, the store's before the customer's card, and
        // the store's default is the one chosen.
        frames(600) { checkout.uiState.value.selectedPaymentMethodViewState.title == "Credit card" }
        // Add-card entries are filtered out; the store's three methods come before the customer's
        // card.
        assertEquals(listOf("Credit card", "PayPal", "Google Pay", "Visa"),
            checkout.uiState.value.paymentMethodsViewState.paymentItems.filter { !it.isAddCard }.map { it.title })

        val basket = runBlocking { component().basketChannel.get().nextBasket()!! }
        val state = checkout.uiState.value
        assertEquals("Torstraße 125", state.deliveryAddress.street)
        // Express is preselected and Scheduled is offered unselected.
        assertEquals(listOf("Express" to true, "Scheduled" to false), state.deliveryOffersState.deliveryOffers.map { it.title to it.isSelected })
        // The summary's last row is the basket total.
        assertEquals(basket.total.formatted, state.summaryItems.last().value)

        // The promo code section's sheet (its events) sends its code to the backend: an unknown code and a
        // code the basket is too small for are refused in the sheet with the basket's reason; one that gives
        // a discount is on the saved basket, the sheet closes and the section offers to remove it, which
        // takes it off the basket again.
        fun apply(code: String) {
            // The code is typed into the state first, then applied.
            checkout.onEvent(CheckoutEvent.PromoCodeChanged(code))
            checkout.onEvent(CheckoutEvent.ApplyPromoCode)
        }
        // The sheet state changes without waiting, so AddPromoCode updates the state
        // synchronously.
        checkout.onEvent(CheckoutEvent.AddPromoCode)
        assertEquals(CheckoutBlockerState.PromoCodeState, checkout.uiState.value.checkoutBottomSheetState)
        apply("NOPE42")
        frames(600) { checkout.uiState.value.promoCodeDialogState.errorMessage != null }
        assertEquals("The code NOPE42 is not valid.", checkout.uiState.value.promoCodeDialogState.errorMessage)
        apply("WELCOME10")
        frames(600) { checkout.uiState.value.promoCodeDialogState.errorMessage != null }
        // Only the ending is compared, since the message starts with the missing amount.
        assertTrue(checkout.uiState.value.promoCodeDialogState.errorMessage!!.endsWith("more to use WELCOME10."))
        assertEquals(CheckoutBlockerState.PromoCodeState, checkout.uiState.value.checkoutBottomSheetState)
        apply("FREEDELIVERY")
        frames(600) { checkout.uiState.value.hasPromoCode }
        // The code is read back from the basket saved in the channel, not from the screen.
        assertEquals("FREEDELIVERY", runBlocking { component().basketChannel.get().nextBasket()!!.discount?.appliedPromoCode })
        assertEquals(activity.getString(com.dravirel.getgoodys.R.string.checkout_remove_promo_code_button), checkout.uiState.value.promoCodeView.promoCodeButtonLabel)
        assertEquals(false, checkout.uiState.value.checkoutBottomSheetState.isShown)
        checkout.onEvent(CheckoutEvent.RemovePromoCode)
        frames(600) { !checkout.uiState.value.hasPromoCode }
        assertEquals(null, runBlocking { component().basketChannel.get().nextBasket()!!.discount })

        // A rider tip chosen goes with the basket saved again, and choosing it again takes it off; a
        // delivery offer chosen is the saved basket's delivery type.
        fun basket() = runBlocking { component().basketChannel.get().nextBasket()!! }
        // Tip options are read only once all three have loaded.
        frames(600) { checkout.uiState.value.tipViewState.tipOptions.size == 3 }
        val tip = checkout.uiState.value.tipViewState.tipOptions[1]
        // The same index and amount are sent twice: the first selects the tip, the second takes it
        // off.
        checkout.onEvent(CheckoutEvent.UpdateDriverTip(1, tip.amount))
        frames(600) { checkout.uiState.value.tipViewState.tipOptions[1].isSelected }
        assertEquals(tip.amount.formatted, basket().riderTip?.formatted)
        checkout.onEvent(CheckoutEvent.UpdateDriverTip(1, tip.amount))
        frames(600) { checkout.uiState.value.tipViewState.tipOptions.none { it.isSelected } }
        // Either a null tip or a zero amount counts as no tip.
        assertEquals(0, basket().riderTip?.value?.signum() ?: 0)
        // The first unselected offer is Scheduled, given the Express/Scheduled selection checked
        // above.
        val offer = checkout.uiState.value.deliveryOffersState.deliveryOffers.first { !it.isSelected }
        checkout.onEvent(CheckoutEvent.DeliveryOfferSelected(offer.type))
        frames(600) { checkout.uiState.value.deliveryOffersState.deliveryOffers.any { it.type == offer.type && it.isSelected } }
        assertEquals(offer.type, basket().deliveryType)
        close(controller)
    }
}
