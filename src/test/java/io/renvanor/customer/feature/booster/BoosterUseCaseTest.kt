/*
 * Checks that BoosterUseCase turns the cart total and a booster amount into a progress fraction, a
 * step message with highlighted words, and offered products, re-emitting when the cart changes.
 * Booster data comes from a MockWebServer, the cart and current store come from fakes, and
 * StoreEvents already holds the store. A second test measures where TooltipArrowShape's downward
 * arrow path begins.
 */
package io.renvanor.customer.feature.booster

import android.graphics.PathMeasure
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import com.apollographql.apollo3.ApolloClient
import com.obtador.thot.core.CoreLogger
import io.renvanor.common.data.KeyValueDataStore
import io.renvanor.customer.common.cart.data.CartProductsFlow
import io.renvanor.customer.common.cart.domain.CartProduct
import io.renvanor.customer.common.cart.domain.CartRepository
import io.renvanor.customer.common.formatter.CommentParser
import io.renvanor.customer.common.product.domain.model.ProductSummary
import io.renvanor.customer.core.location.GeoLocation
import io.renvanor.customer.core.monetary.MonetaryAmount
import io.renvanor.customer.feature.booster.data.BoosterRemoteDataSource
import io.renvanor.customer.feature.booster.domain.BoosterDependencies
import io.renvanor.customer.feature.booster.domain.BoosterState
import io.renvanor.customer.feature.booster.domain.BoosterUseCase
import io.renvanor.customer.feature.booster.view.TooltipArrowShape
import io.renvanor.customer.feature.openinghours.fake
import io.renvanor.customer.store.data.StoreEvents
import io.renvanor.customer.store.domain.Store
import io.renvanor.customer.store.domain.StoreRepository
import java.math.BigDecimal
import java.net.InetAddress
import java.util.Currency
import java.util.Locale
import java.util.Optional
import java.util.TimeZone
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BoosterUseCaseTest {
    private val server = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }

    @After
    fun stop() = server.shutdown()

    private val store = Store("s1", "Store", Currency.getInstance("EUR"), 276, GeoLocation(0.0, 0.0), TimeZone.getDefault(), emptyList(), null)
    /**
     * 2000 at precision 2 is 20.00 EUR, the amount the cart total is measured against.
     */
    private val amount = """{"__typename":"MonetaryAmount","currencyCode":"EUR","precision":2,"value":2000,"unsafeValue":20.0,"formatted":"€20.00"}"""
    /**
     * The threshold-0 step holds the {remainingAmount} placeholder and *…* highlight markup, while
     * the threshold-100 step is the unlocked message; the expected texts below show the markup
     * removed and the highlighted words returned separately.
     */
    private val boosters = """{"data":{"boosters":{"boosters":[{"products":[{"id":"gift"}],"amount":$amount,
        "steps":[{"message":"Add {remainingAmount} for a *gift*","threshold":0},{"message":"*Gift* unlocked","threshold":100}]}]}}}"""

    /**
     * Quantity 1 makes the cart total equal total.
     */
    private fun cartOf(total: Double) = CartProduct(
        ProductSummary("p", "sku", emptyList(), null, "Milk", null, emptyList(), emptyList(),
            MonetaryAmount("EUR", BigDecimal(total), total, ""), null, 1, 9, false, false, false, 9), 1,
    )

    @Test
    fun cartTotalMovesTheBoosterAlongItsSteps() = runBlocking { withTimeout(20000) {
        server.enqueue(MockResponse().setBody(boosters))
        val cart = MutableStateFlow(listOf(cartOf(5.0)))
        // The store is emitted before the use case starts collecting.
        val events = StoreEvents().apply { events.tryEmit(Optional.of(store)) }
        val useCase = BoosterUseCase(
            fake<CartRepository>("getLocalSource" to CartProductsFlow(cart)),
            BoosterDependencies(
                events,
                BoosterRemoteDataSource(ApolloClient.Builder().serverUrl(server.url("/graphql").toString()).build()),
                KeyValueDataStore(RuntimeEnvironment.getApplication()),
            ),
            CommentParser, fake<StoreRepository>("getCurrentStore" to store), Locale.US, CoreLogger(),
        )

        val states = mutableListOf<BoosterState>()
        // Three states are taken, and the cart is raised to 25.0 as soon as the second arrives,
        // which produces the third.
        useCase().take(3).collect {
            states += it
            if (states.size == 2) cart.value = listOf(cartOf(25.0))
        }
        assertEquals(BoosterState.Idle, states[0])
        val first = states[1] as BoosterState.Success
        // 20 − 5 leaves €15.00, formatted with Locale.US; the asterisks are stripped and "gift" is
        // returned as the highlighted part.
        assertEquals("Add €15.00 for a gift" to listOf("gift"), first.text)
        // Progress is 5 / 20 = 0.25, and no products are offered below the last step.
        assertEquals(0.25f to emptyList<String>(), first.progress to first.productIds)
        // past the amount the last step shows and its products are offered
        val last = states[2] as BoosterState.Success
        assertEquals("Gift unlocked" to listOf("Gift"), last.text)
        // 25 / 20 would be 1.25, but progress shows 1; the last step now offers the gift product.
        assertEquals(1f to listOf("gift"), last.progress to last.productIds)
    } }

    // The down arrow is a triangle of its own, starting at its base's left corner (8 dp arrow).
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aDownTooltipsArrowStartsAtItsBaseCorner() {
        // A 200×100 size at density 1 makes dp equal px.
        val outline = TooltipArrowShape(true).createOutline(Size(200f, 100f), LayoutDirection.Ltr, Density(1f)) as Outline.Generic
        val measure = PathMeasure(outline.path.asAndroidPath(), false).apply { nextContour() }
        val start = FloatArray(2).also { measure.getPosTan(0f, it, null) }
        // Each 92 is 100 − 8: the width's centre minus the 8 dp arrow for x, and the full height
        // minus 8 for y.
        assertEquals(listOf(92f, 92f), start.toList())
    }
}
