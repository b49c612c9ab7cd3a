/*
 * Checks that ThankYouViewModel, started with a placed order whose challenge badge is wanted,
 * navigates to the post-order screen and shows a non-final challenge step. A pending order saved
 * beforehand in KeyValueDataStore must be gone afterwards. The challenge comes from the data
 * source handed to the view model.
 */
package io.renvanor.customer.feature.checkout

import com.obtador.pookie.PookieEventDispatcher
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.common.data.KeyValueDataStore
import io.renvanor.customer.core.monetary.MonetaryAmount
import io.renvanor.customer.feature.checkout.presentation.CheckoutEffect
import io.renvanor.customer.feature.checkout.presentation.CheckoutNavigationEvent
import io.renvanor.customer.feature.checkout.presentation.ThankYouViewModel
import io.renvanor.customer.feature.checkout.presentation.tracking.OrderEventTracker
import io.renvanor.customer.feature.newchallenge.domain.NewChallengeDataSource
import io.renvanor.customer.feature.newchallenge.domain.model.Challenge
import io.renvanor.customer.feature.newchallenge.domain.model.Reward
import io.renvanor.customer.feature.newchallenge.presentation.ChallengeBadgeMapper
import io.renvanor.customer.feature.newchallenge.presentation.components.ChallengeOrderBadge
import io.renvanor.customer.feature.newchallenge.presentation.resources.ChallengeResources
import io.renvanor.customer.feature.openinghours.fake
import io.renvanor.customer.feature.purchasing.order.data.PendingOrderRepositoryImpl
import io.renvanor.graphql.type.ChallengeType
import java.math.BigDecimal
import java.time.Instant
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
class ThankYouViewModelTest {
    @Test
    fun thePlacedOrderShowsItsChallengeStepThenMovesOnToTheOrder() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val pending = PendingOrderRepositoryImpl(KeyValueDataStore(app), Json)
        // Stores a pending order for basket b1, so the view model has an order to track and then
        // remove.
        pending.savePendingOrder("b1", "c1", 9.0, 8.0, 1, emptyList(), emptyList(), "card", "", "EUR", "delivery", "", false)
        val challenge = Challenge("ch1", "Tour", null, ChallengeType.MONTHLY, true, 0, 0, 3, 1, null, "",
            Reward("5", "P", MonetaryAmount("EUR", BigDecimal.ONE, 1.0, "1 €"), Instant.EPOCH), "", 0.0)
        val vm = ThankYouViewModel(pending, OrderEventTracker(PookieEventDispatcher()), CoroutineDispatchers(),
            ChallengeBadgeMapper(ChallengeResources(app.resources)), fake<NewChallengeDataSource>("getChallengeData" to challenge))

        // The order id "o1" and showChallengeBadge = true start the screen's work.
        vm.dispatch(CheckoutEffect.Launch("o1", showChallengeBadge = true))
        // withTimeout turns a missing navigation event into a failure after 10 s.
        assertEquals(CheckoutNavigationEvent.GoToPostOrderScreen("o1"), withTimeout(10_000) { vm.eventFlow.first() })
        // this order counts as the challenge's second of three steps; the pending order is tracked once and dropped
        assertEquals(ChallengeOrderBadge.NotFinalStep("Tour"), vm.state.value.challengeBadgeUiState)
        // A null read means the pending order was removed from the store.
        assertEquals(null, pending.getStoredPendingOrder())
    }
}
