package io.renvanor.customer.feature.categorydetails

import com.apollographql.apollo3.ApolloClient
import com.obtador.pookie.PookieEventDispatcher
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.customer.customerrepository.domain.model.Coordinates
import io.renvanor.customer.customerrepository.domain.model.CustomerAddress
import io.renvanor.customer.customerrepository.domain.CustomerRepository
import io.renvanor.customer.feature.categorydetails.data.CategoriesRepositoryImpl
import io.renvanor.customer.feature.categorydetails.presentation.CategoriesViewModel
import io.renvanor.customer.feature.categorydetails.presentation.tracking.CategoryTracking
import io.renvanor.customer.feature.home.presentation.models.HomeUiState
import io.renvanor.customer.feature.openinghours.fake
import io.renvanor.featureflags.FeatureFlags
import java.net.InetAddress
import kotlinx.coroutines.Dispatchers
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CategoriesViewModelTest {
    private val server = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }

    @After
    fun stop() = server.shutdown()

    /** Refresh loads the categories near the saved address; a failed retry shows the error. */
    @Test
    fun refreshShowsTheStoresCategories(): Unit = runBlocking {
        val address = CustomerAddress(id = "a1", location = Coordinates(52.5, 13.4), street = "Main St 1", city = "Berlin",
            country = CustomerAddress.Country("Germany", "DE"), postalCode = "10115")
        val client = ApolloClient.Builder().serverUrl(server.url("/graphql").toString()).build()
        val viewModel = CategoriesViewModel(
            CategoriesRepositoryImpl(client, fake<CustomerRepository>("getAddress" to address), fake()),
            CoroutineDispatchers(Dispatchers.Unconfined, Dispatchers.Unconfined),
            CategoryTracking(PookieEventDispatcher()), fake<FeatureFlags>("isEnabled" to false),
        )
        server.enqueue(MockResponse().setBody("""{"data":{"closestProvisioningStore":{"location":{"latitude":52.5,"longitude":13.4},
            "categories":[{"id":"c1","name":"Dairy","imageUrl":"https://img/c1.png"},{"id":"c2","name":"Bakery","imageUrl":"https://img/c2.png"}]}}}"""))
        viewModel.onAction(CategoriesViewModel.Action.Refresh)
        val content = withTimeout(5000) { viewModel.uiState.first { it is HomeUiState.Content } } as HomeUiState.Content
        assertEquals(listOf("c1" to "Dairy", "c2" to "Bakery"), content.categories.map { it.id to it.name })
        assertTrue(server.takeRequest().body.readUtf8().contains("52.5"))

        server.enqueue(MockResponse().setResponseCode(500))
        viewModel.onAction(CategoriesViewModel.Action.Retry)
        withTimeout(5000) { viewModel.uiState.first { it is HomeUiState.Error } }
    }
}
