package io.renvanor.customer.feature.paymentmethods

import androidx.compose.foundation.text.selection.g
import com.apollographql.apollo3.ApolloClient
import io.renvanor.common.data.KeyValueDataStore
import io.renvanor.customer.common.payments.data.PaymentDetailsRepositoryImpl
import io.renvanor.customer.core.location.GeoLocation
import io.renvanor.customer.feature.openinghours.fake
import io.renvanor.customer.feature.paymentmethods.presentation.PaymentMethodsState
import io.renvanor.customer.feature.purchasing.googlepay.GooglePayConfig
import io.renvanor.customer.store.domain.Store
import io.renvanor.customer.store.domain.StoreRepository
import java.net.InetAddress
import java.util.Currency
import java.util.TimeZone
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PaymentMethodsViewModelTest {
    private val server = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }
    private val app = RuntimeEnvironment.getApplication()
    private val store = Store("s1", "Store", Currency.getInstance("EUR"), 276, GeoLocation(0.0, 0.0), TimeZone.getDefault(), emptyList(), null)
    private val repository = PaymentDetailsRepositoryImpl(
        ApolloClient.Builder().serverUrl(server.url("/graphql").toString()).build(),
        GooglePayConfig(app, 3), KeyValueDataStore(app), Json { ignoreUnknownKeys = true },
    )

    @After
    fun stop() = server.shutdown()

    @Test
    fun theSheetListsTheStoresMethodsAndAFailedCallShowsTheError() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"data":{"paymentMethodByStore":[{"__typename":"PaymentMethodDetails","additionalInfo":null,
            "isDefault":true,"isNewArchitecture":false,"label":"iDEAL","logoUrl":"https://logo/ideal.png","name":"IDEAL"}]}}"""))
        val viewModel = PaymentMethodsViewModel(repository, fake<StoreRepository>("getCurrentStore" to store), g())
        viewModel.handleAction(PaymentMethodsState.Idle)
        val loaded = withTimeout(5_000) { viewModel.uiState.first { !it.isLoading } }
        assertEquals(listOf("IDEAL" to "https://logo/ideal.png"), loaded.paymentMethods.map { it.name to it.logoUrl })
        assertTrue(server.takeRequest().body.readUtf8().contains("s1"))

        server.enqueue(MockResponse().setResponseCode(500))
        viewModel.handleAction(PaymentMethodsState.Loading)
        assertTrue(withTimeout(5_000) { viewModel.uiState.first { it.isError && !it.isLoading } }.isError)
    }
}
