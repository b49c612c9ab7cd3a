package io.renvanor.customer.feature.home

import androidx.lifecycle.LifecycleOwner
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
    private val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe

    // Collaborators the order wait does not reach: interfaces answer null, classes are left unbuilt.
    private inline fun <reified T> unused(): T = if (T::class.java.isInterface) {
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T
    } else {
        unsafe.allocateInstance(T::class.java) as T
    }

    @Test
    fun anOrderCreatedAtCheckoutIsRefreshedAndOpensTheThankYouScreen() = runBlocking {
        val relay = OrderCreationRelay()
        val pendingOrders = PendingOrderRepositoryImpl(KeyValueDataStore(RuntimeEnvironment.getApplication()), Json)
        val refreshed = mutableListOf<Any?>()
        val orders = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(OrderDetailsRepository::class.java)) { _, m, args ->
            if (m.name == "refreshOrderDetails") refreshed += args[0]
            null
        } as OrderDetailsRepository
        val viewModel = HomeScreenContainerViewModel(unused(), unused(), PaymentRepositoryImpl(relay, pendingOrders), relay,
            pendingOrders, unused(), unused(), unused(), CoroutineDispatchers(), TrackingHolder(PookieEventDispatcher()),
            unused(), unused(), unused(), unused(), unused(), unused(), unused(), unused(), orders, CoreLogger(),
            unused(), unused(), unused())

        viewModel.onStart(unused<LifecycleOwner>())
        relay.send("o1")
        assertEquals(HomeScreenContainerViewModel.HomeScreenEffect.ToThankYouScreen("o1"),
            withTimeout(5_000) { viewModel.thankYouEvents.first() })
        assertEquals(listOf("o1"), refreshed)
    }
}
