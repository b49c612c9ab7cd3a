package io.renvanor.customer.feature.categorydetails

import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.apollographql.apollo3.ApolloClient
import com.obtador.pookie.PookieEventDispatcher
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.customer.common.cart.domain.AgeVerification
import io.renvanor.customer.common.payments.domain.StoreStatusChecker
import io.renvanor.customer.customerrepository.domain.model.Coordinates
import io.renvanor.customer.customerrepository.domain.model.CustomerAddress
import io.renvanor.customer.customerrepository.domain.CustomerRepository
import io.renvanor.customer.feature.categorydetails.data.CategoriesRepositoryImpl
import io.renvanor.customer.feature.categorydetails.presentation.CategoriesScreen
import io.renvanor.customer.feature.categorydetails.presentation.CategoriesViewModel
import io.renvanor.customer.feature.categorydetails.presentation.CategoryDetailsViewModel
import io.renvanor.customer.feature.categorydetails.presentation.tracking.CategoryTracking
import io.renvanor.customer.feature.categorydetails.tracking.CategoryTracker
import io.renvanor.customer.feature.home.presentation.models.HomeUiState
import io.renvanor.customer.feature.openinghours.fake
import io.renvanor.customer.feature.product.tracking.ExtraDataStore
import io.renvanor.customer.store.domain.StoreRepository
import io.renvanor.customer.uicore.theme.GBLRestaurantTheme
import io.renvanor.featureflags.FeatureFlags
import java.net.InetAddress
import java.time.Duration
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CategoriesViewModelTest {
    private val server = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }

    @After
    fun stop() = server.shutdown()

    private val address = CustomerAddress(id = "a1", location = Coordinates(52.5, 13.4), street = "Main St 1", city = "Berlin",
        country = CustomerAddress.Country("Germany", "DE"), postalCode = "10115")
    private val client = ApolloClient.Builder().serverUrl(server.url("/graphql").toString()).build()

    private fun viewModel(): CategoriesViewModel {
        server.enqueue(MockResponse().setBody("""{"data":{"closestProvisioningStore":{"location":{"latitude":52.5,"longitude":13.4},
            "categories":[{"id":"c1","name":"Dairy","imageUrl":"https://img/c1.png"},{"id":"c2","name":"Bakery","imageUrl":"https://img/c2.png"}]}}}"""))
        return CategoriesViewModel(
            CategoriesRepositoryImpl(client, fake<CustomerRepository>("getAddress" to address), fake()),
            CoroutineDispatchers(Dispatchers.Unconfined, Dispatchers.Unconfined),
            CategoryTracking(PookieEventDispatcher()), fake<FeatureFlags>("isEnabled" to false),
        )
    }

    /** Refresh loads the categories near the saved address; a failed retry shows the error. */
    @Test
    fun refreshShowsTheStoresCategories(): Unit = runBlocking {
        val viewModel = viewModel()
        viewModel.onAction(CategoriesViewModel.Action.Refresh)
        val content = withTimeout(5000) { viewModel.uiState.first { it is HomeUiState.Content } } as HomeUiState.Content
        assertEquals(listOf("c1" to "Dairy", "c2" to "Bakery"), content.categories.map { it.id to it.name })
        assertTrue(server.takeRequest().body.readUtf8().contains("52.5"))

        server.enqueue(MockResponse().setResponseCode(500))
        viewModel.onAction(CategoriesViewModel.Action.Retry)
        withTimeout(5000) { viewModel.uiState.first { it is HomeUiState.Error } }
    }

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /** The categories screen shows the store's categories as tabs (each page's view model has no store here). */
    @Test
    fun theScreenShowsTheCategories() {
        val viewModel = viewModel()
        val pages = object : ViewModelStoreOwner, HasDefaultViewModelProviderFactory {
            override val viewModelStore = ViewModelStore()
            override val defaultViewModelProviderFactory = object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    val noStore = fake<StoreRepository>()
                    return CategoryDetailsViewModel(CoroutineDispatchers(Dispatchers.Unconfined, Dispatchers.Unconfined),
                        CategoriesRepositoryImpl(client, fake(), noStore), untouched(), noStore, AgeVerification(),
                        CategoryTracker(PookieEventDispatcher()), ExtraDataStore(), StoreStatusChecker(noStore), untouched()) as T
                }
            }
        }
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent {
            GBLRestaurantTheme {
                CompositionLocalProvider(LocalViewModelStoreOwner provides pages) {
                    CategoriesScreen(viewModel, "c2", { null }, { _, _ -> }, { true }, {}, "home", {}, {})
                }
            }
        }
        val end = System.currentTimeMillis() + 60_000
        fun shown() = run {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            val root = controller.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
            (root.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode.all()
                .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        }
        while (System.currentTimeMillis() < end && "Bakery" !in shown()) Unit
        assertTrue(shown().containsAll(listOf("Dairy", "Bakery")))
        controller.pause().stop().destroy()
        // Runs the frame the destroyed screen still had scheduled; a frame left pending stalls the next screen test.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A collaborator the page never touches without a store, made without running its constructor. */
    private inline fun <reified T> untouched(): T = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe")
        .apply { isAccessible = true }.let { (it.get(null) as sun.misc.Unsafe).allocateInstance(T::class.java) as T }
}
