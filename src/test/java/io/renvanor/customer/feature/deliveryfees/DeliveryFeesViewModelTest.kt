/*
 * Tests that DeliveryFeesViewModel loads the current store's delivery fees into its state, and
 * that the bottom sheet renders a fee's amount. A recording repository adds every store id it is
 * asked for to askedFor, so a test can check which store was queried, or that none was. The view
 * model runs on an Unconfined io dispatcher, so handleAction has finished its work when it returns
 * and state can be read straight away. The UI test composes the sheet in a Robolectric activity,
 * advances the main looper, and reads every text in the semantics tree.
 */
package io.renvanor.customer.feature.deliveryfees

import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.customer.core.location.GeoLocation
import io.renvanor.customer.core.monetary.MonetaryAmount
import io.renvanor.customer.feature.deliveryfees.domain.DeliveryFeesRepository
import io.renvanor.customer.feature.deliveryfees.presentation.DeliveryFeesAction
import io.renvanor.customer.feature.openinghours.fake
import io.renvanor.customer.feature.purchasing.cart.presentation.model.CartFee
import io.renvanor.customer.store.domain.Store
import io.renvanor.customer.store.domain.StoreRepository
import io.renvanor.customer.uicore.theme.GBLRestaurantTheme
import io.renvanor.network.model.Result
import java.math.BigDecimal
import java.time.Duration
import java.util.Currency
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeliveryFeesViewModelTest {
    /**
     * The formatted amount "€1.99" is what the UI test looks for; there it must appear with an
     * asterisk appended, as "€1.99*".
     */
    private val fee = CartFee("DELIVERY", MonetaryAmount("EUR", BigDecimal("1.99"), 1.99, "€1.99"), null, null, "fee_delivery", "" to "", null)
    private val store = Store("s1", "Store", Currency.getInstance("EUR"), 276, GeoLocation(0.0, 0.0), TimeZone.getDefault(), emptyList(), null)
    /**
     * JUnit builds a new instance of the test class for each test method, so this list starts
     * empty in every test.
     */
    private val askedFor = mutableListOf<String>()
    private val fees = object : DeliveryFeesRepository {
        // also records the store id after the result is built, so each call is logged even though
        // every call answers the same single fee.
        override suspend fun fetchDeliveryFees(storeId: String) = Result.Success(listOf(fee)).also { askedFor += storeId }
    }

    @Test
    fun loadShowsTheCurrentStoresFees() {
        val viewModel = DeliveryFeesViewModel(fees, fake<StoreRepository>("getCurrentStore" to store), CoroutineDispatchers(io = Dispatchers.Unconfined))
        viewModel.handleAction(DeliveryFeesAction.Load)
        assertEquals(listOf("s1"), askedFor)
        assertEquals(listOf(fee), viewModel.state.value.fees)
        // Both flags false after Load means the load finished and did not end in an error.
        assertEquals(false to false, viewModel.state.value.isLoading to viewModel.state.value.isError)
    }

    @Test
    fun noCurrentStoreShowsTheError() {
        // The store repository answers null here, so there is no current store to ask fees for.
        val viewModel = DeliveryFeesViewModel(fees, fake<StoreRepository>("getCurrentStore" to null), CoroutineDispatchers(io = Dispatchers.Unconfined))
        viewModel.handleAction(DeliveryFeesAction.Retry)
        assertEquals(true to false, viewModel.state.value.isError to viewModel.state.value.isLoading)
        // An empty list proves the fees repository was never called when no store is known.
        assertEquals(emptyList<String>(), askedFor)
    }

    /**
     * Flattens the tree depth-first, the node itself first and then each child's whole subtree, so
     * unmerged texts at any depth are found.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /** A fee whose description names no string of the app still shows its line and amount. */
    @Test
    fun aFeeWithAnUnknownDescriptionStillShows() {
        val viewModel = DeliveryFeesViewModel(fees, fake<StoreRepository>("getCurrentStore" to store), CoroutineDispatchers(io = Dispatchers.Unconfined))
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent { GBLRestaurantTheme { DeliveryFeesBottomSheet(viewModel) } }
        // Advancing the main looper by 10 ms lets composition and the view model's load run before
        // the tree is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        // The first child of the content view is the ComposeView, and its own first child is the
        // view root that exposes the semantics owner.
        val root = controller.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        val texts = (root.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode.all()
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        assertTrue(texts.toString(), "€1.99*" in texts)
        // Tearing the activity down and draining the looper afterwards keeps its posted work out
        // of later tests in the same JVM.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
