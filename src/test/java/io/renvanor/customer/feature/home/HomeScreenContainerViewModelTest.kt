/*
 * Builds HomeScreenContainerViewModel with real order, payment, deep-link and notification
 * collaborators and placeholders for the rest, then checks the cart count in its state, deep links
 * arriving in the foreground, order pushes and orders created at checkout. Placeholders come from
 * unused(): an interface becomes a proxy answering null to every call, and a class an instance
 * allocated without running any constructor, so only paths that do not depend on them are
 * exercised. The deep-link handler, foreground channel and push relay are fields the test shares
 * with the view model, and the test drives them the way the app would. Views are absent, so
 * navigation goes through a NavHostController and the main looper is run by hand.
 */
package io.renvanor.customer.feature.home

import android.net.Uri
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.apollographql.apollo3.ApolloClient
import io.renvanor.customer.cloudmessaging.datanotificationrelay.DataNotificationEvent
import io.renvanor.customer.cloudmessaging.datanotificationrelay.DataNotificationRelay
import io.renvanor.customer.feature.checkout.presentation.component.CheckoutDialogState
import io.renvanor.customer.feature.guestmode.domain.GuestModeUseCaseImpl
import io.renvanor.customer.feature.purchasing.order.domain.PendingOrderRepository
import io.renvanor.customer.navigation.Route
import io.renvanor.customer.navigation.deeplink.DeepLinkChannelHolder
import io.renvanor.customer.navigation.deeplink.DeepLinkHandler
import io.renvanor.customer.navigation.deeplink.DeepLinkMap
import io.renvanor.customer.network.auth.AuthRepositoryImpl
import io.renvanor.customer.common.cart.domain.CartItem
import io.renvanor.customer.common.cart.domain.CartRepository
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import com.obtador.pookie.PookieEventDispatcher
import com.obtador.thot.core.CoreLogger
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.common.data.KeyValueDataStore
import io.renvanor.customer.feature.home.tracking.TrackingHolder
import io.renvanor.customer.feature.postorder.domain.repository.OrderDetailsRepository
import io.renvanor.customer.feature.purchasing.order.data.PendingOrderRepositoryImpl
import io.renvanor.customer.feature.purchasing.order.ordercreationrelay.OrderCreationRelay
import io.renvanor.customer.feature.purchasing.payment.data.PaymentRepositoryImpl
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HomeScreenContainerViewModelTest {
    /**
     * The Unsafe singleton is read reflectively from its private field so classes can be allocated
     * without calling a constructor.
     */
    private val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe

    // Collaborators the order wait does not reach: interfaces answer null, classes are left unbuilt.
    private inline fun <reified T> unused(): T = if (T::class.java.isInterface) {
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T
    } else {
        // allocateInstance skips constructors and field initializers, so every field of the result
        // holds its default value.
        unsafe.allocateInstance(T::class.java) as T
    }

    private val tokens = AuthRepositoryImpl(ApolloClient.Builder().serverUrl("http://localhost:1/graphql").build(),
        KeyValueDataStore(RuntimeEnvironment.getApplication()))
    /**
     * The handler gets a placeholder as its first collaborator, a fresh DeepLinkMap and a guest
     * check backed by tokens.
     */
    private val links = DeepLinkHandler(unused(), DeepLinkMap(), GuestModeUseCaseImpl(tokens))
    private val foreground = DeepLinkChannelHolder()
    private val pushes = DataNotificationRelay()

    /**
     * cart is declared further down but is only read when a test calls this, after all fields are
     * initialized; the arguments follow the constructor's order, with unused() standing for
     * collaborators these tests do not reach.
     */
    private fun containerViewModel(relay: OrderCreationRelay, pendingOrders: PendingOrderRepository, orders: OrderDetailsRepository) =
        HomeScreenContainerViewModel(cart, GuestModeUseCaseImpl(tokens), PaymentRepositoryImpl(relay, pendingOrders), relay,
            pendingOrders, unused(), unused(), unused(), CoroutineDispatchers(), TrackingHolder(PookieEventDispatcher()),
            unused(), unused(), links, foreground, unused(), unused(), unused(), pushes, orders, CoreLogger(),
            unused(), unused(), unused())

    // A cart of two products, three units.
    private val cart = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CartRepository::class.java)) { _, m, _ ->
        if (m.name == "observe") flowOf(listOf(CartItem("p1", 2), CartItem("p2", 1))) else null
    } as CartRepository

    @Test
    fun theCartsItemCountIsKeptInTheContainersState() = runBlocking {
        val pendingOrders = PendingOrderRepositoryImpl(KeyValueDataStore(RuntimeEnvironment.getApplication()), Json)
        val viewModel = containerViewModel(OrderCreationRelay(), pendingOrders, unused())
        // The items are two and one units, so the count is 3; first waits past any initial state
        // whose count is still 0.
        assertEquals(3, withTimeout(5_000) { viewModel.uiStateFlow.first { it.numItemsInCart > 0 } }.numItemsInCart)
        // Cancelling the scope stops the view model's collectors so they do not run on into other
        // tests.
        viewModel.viewModelScope.cancel()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    // Runs the main looper until done (the guest check reads the session off the main thread).
    private fun waitFor(done: () -> Boolean) {
        // At most 250 rounds of idling and a 20 ms sleep, about 5 s; on timeout it returns quietly
        // and the caller's assertions report the failure.
        repeat(250) {
            idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    // The main screen's inner host with the home tab and two of the routes links open.
    private fun innerHost() = NavHostController(RuntimeEnvironment.getApplication()).apply {
        navigatorProvider.addNavigator(ComposeNavigator())
        // The host starts at the home tab, so any change of destination comes from the link.
        graph = createGraph(startDestination = Route.MainRoute.HomeTabRoute.pattern.route) {
            composable(Route.MainRoute.HomeTabRoute.pattern.route) {}
            composable(Route.MainRoute.ProductDetailsRoute.pattern.route) {}
            composable(Route.MainRoute.CartTabRoute.pattern.route) {}
        }
    }

    @Test
    fun aLinkHandedToTheAppInTheForegroundOpensItsRouteAndAGuestIsRefusedTheCart() = runBlocking {
        val pendingOrders = PendingOrderRepositoryImpl(KeyValueDataStore(RuntimeEnvironment.getApplication()), Json)
        val viewModel = containerViewModel(OrderCreationRelay(), pendingOrders, unused())
        val host = innerHost()
        // The handler navigates on this host once it is set as the target.
        links.targetProvider.setTarget(host)
        idle()

        // As CustomerActivity.onNewIntent does: the link is kept, then the foreground is told.
        links.uri = Uri.parse("exampleapp://product/42")
        // trySend does not suspend; isSuccess means the signal was accepted by the channel.
        assertTrue(foreground.channel.trySend(Unit).isSuccess)
        waitFor { host.currentDestination?.route == Route.MainRoute.ProductDetailsRoute.pattern.route }
        assertEquals(Route.MainRoute.ProductDetailsRoute.pattern.route, host.currentDestination?.route)
        // The last path segment, 42, reaches the details route as its productId argument.
        assertEquals("42", host.currentBackStackEntry?.arguments?.getString("productId"))

        // No session is a guest: the cart needs a customer, so the link is dropped and nothing opens.
        links.uri = Uri.parse("exampleapp://cart")
        var sent = false
        // Retried until the channel accepts the signal, since the collector may still be busy with
        // the previous link.
        waitFor { foreground.channel.trySend(Unit).isSuccess.also { sent = it } }
        assertTrue(sent)
        // The collector takes the next signal only once this link's handling is over.
        waitFor { foreground.channel.trySend(Unit).isSuccess }
        // The refused link is cleared from the handler, and the destination stays on product
        // details.
        assertNull(links.uri)
        assertEquals(Route.MainRoute.ProductDetailsRoute.pattern.route, host.currentDestination?.route)
        viewModel.viewModelScope.cancel()
    }

    @Test
    fun pushesForThePendingBasketOpenTheThankYouScreenOrShowThePaymentError() = runBlocking {
        val pendingOrders = PendingOrderRepositoryImpl(KeyValueDataStore(RuntimeEnvironment.getApplication()), Json)
        // Saves a pending order for basket "b1", the basket the pushes below refer to.
        pendingOrders.savePendingOrder("b1", "c1", 10.0, 9.0, 1, emptyList(), emptyList(), "card", "", "EUR", "standard", "", true)
        val refreshed = mutableListOf<Any?>()
        val orders = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(OrderDetailsRepository::class.java)) { _, m, args ->
            if (m.name == "refreshOrderDetails") refreshed += args[0]
            null
        } as OrderDetailsRepository
        val viewModel = containerViewModel(OrderCreationRelay(), pendingOrders, orders)

        // As RenvanorMessagingService relays them: another basket's order is passed by.
        val app = RuntimeEnvironment.getApplication()
        // The push for basket "other" does not match the pending basket, so the first thank-you
        // effect must come from "o1".
        pushes.processDataNotification(app, DataNotificationEvent.OrderPlaced("o9", "other"))
        pushes.processDataNotification(app, DataNotificationEvent.OrderPlaced("o1", "b1"))
        assertEquals(HomeScreenContainerViewModel.HomeScreenEffect.ToThankYouScreen("o1"),
            withTimeout(5_000) { viewModel.thankYouEvents.first() })
        // Only "o1" was refreshed, so the other basket's order was neither refreshed nor shown.
        assertEquals(listOf("o1"), refreshed)

        pushes.processDataNotification(app, DataNotificationEvent.OrderError("b1", "Card declined"))
        // An OrderError for the pending basket shows its message in a payment-error dialog; the
        // wait takes the first state whose dialog is not hidden.
        assertEquals(CheckoutDialogState.PaymentError("Card declined"),
            withTimeout(5_000) { viewModel.uiStateFlow.first { it.checkoutDialogState != CheckoutDialogState.CheckoutDialogHidden } }.checkoutDialogState)
        viewModel.viewModelScope.cancel()
    }

    @Test
    fun anOrderCreatedAtCheckoutIsRefreshedAndOpensTheThankYouScreen() = runBlocking {
        // The same relay goes to the view model and its payment repository, so a send here reaches
        // both.
        val relay = OrderCreationRelay()
        val pendingOrders = PendingOrderRepositoryImpl(KeyValueDataStore(RuntimeEnvironment.getApplication()), Json)
        val refreshed = mutableListOf<Any?>()
        val orders = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(OrderDetailsRepository::class.java)) { _, m, args ->
            if (m.name == "refreshOrderDetails") refreshed += args[0]
            null
        } as OrderDetailsRepository
        val viewModel = containerViewModel(relay, pendingOrders, orders)

        // onStart is called with a placeholder owner before the relay sends the order id.
        viewModel.onStart(unused<LifecycleOwner>())
        relay.send("o1")
        assertEquals(HomeScreenContainerViewModel.HomeScreenEffect.ToThankYouScreen("o1"),
            withTimeout(5_000) { viewModel.thankYouEvents.first() })
        // The order created at checkout is refreshed once and opens the thank-you screen.
        assertEquals(listOf("o1"), refreshed)
    }
}
