package io.renvanor.customer.feature.deliveryfees

import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.customer.core.location.GeoLocation
import io.renvanor.customer.core.monetary.MonetaryAmount
import io.renvanor.customer.feature.deliveryfees.domain.DeliveryFeesRepository
import io.renvanor.customer.feature.deliveryfees.presentation.DeliveryFeesAction
import io.renvanor.customer.feature.openinghours.fake
import io.renvanor.customer.feature.purchasing.cart.presentation.model.CartFee
import io.renvanor.customer.store.domain.Store
import io.renvanor.customer.store.domain.StoreRepository
import io.renvanor.network.model.Result
import java.math.BigDecimal
import java.util.Currency
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeliveryFeesViewModelTest {
    private val fee = CartFee("DELIVERY", MonetaryAmount("EUR", BigDecimal("1.99"), 1.99, "€1.99"), null, null, "fee_delivery", "" to "", null)
    private val store = Store("s1", "Store", Currency.getInstance("EUR"), 276, GeoLocation(0.0, 0.0), TimeZone.getDefault(), emptyList(), null)
    private val askedFor = mutableListOf<String>()
    private val fees = object : DeliveryFeesRepository {
        override suspend fun fetchDeliveryFees(storeId: String) = Result.Success(listOf(fee)).also { askedFor += storeId }
    }

    @Test
    fun loadShowsTheCurrentStoresFees() {
        val viewModel = DeliveryFeesViewModel(fees, fake<StoreRepository>("getCurrentStore" to store), CoroutineDispatchers(io = Dispatchers.Unconfined))
        viewModel.handleAction(DeliveryFeesAction.Load)
        assertEquals(listOf("s1"), askedFor)
        assertEquals(listOf(fee), viewModel.state.value.fees)
        assertEquals(false to false, viewModel.state.value.isLoading to viewModel.state.value.isError)
    }

    @Test
    fun noCurrentStoreShowsTheError() {
        val viewModel = DeliveryFeesViewModel(fees, fake<StoreRepository>("getCurrentStore" to null), CoroutineDispatchers(io = Dispatchers.Unconfined))
        viewModel.handleAction(DeliveryFeesAction.Retry)
        assertEquals(true to false, viewModel.state.value.isError to viewModel.state.value.isLoading)
        assertEquals(emptyList<String>(), askedFor)
    }
}
