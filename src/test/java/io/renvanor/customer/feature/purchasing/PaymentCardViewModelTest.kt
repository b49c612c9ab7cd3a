package io.renvanor.customer.feature.purchasing

import androidx.compose.foundation.m0
import androidx.compose.ui.text.input.o
import androidx.room.Room
import com.apollographql.apollo3.ApolloClient
import com.obtador.pookie.PookieEventDispatcher
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.customer.core.location.GeoLocation
import io.renvanor.customer.database.AppDatabase
import io.renvanor.customer.feature.checkout.data.CheckoutRepositoryImpl
import io.renvanor.customer.feature.checkout.presentation.PaymentCardViewModel
import io.renvanor.customer.feature.checkout.presentation.PaymentCardViewModel.Action
import io.renvanor.customer.feature.checkout.presentation.tracking.CardEventTracker
import io.renvanor.customer.feature.openinghours.fake
import io.renvanor.customer.feature.profile.payment.data.PaymentMethodRepositoryImpl
import io.renvanor.customer.feature.purchasing.addcard.data.AddCardRepositoryImpl
import io.renvanor.customer.feature.purchasing.addcard.domain.AddCardUseCase
import io.renvanor.customer.feature.purchasing.addcard.domain.CardEncryptor
import io.renvanor.customer.feature.purchasing.addcard.presentation.model.AddCardFormInput
import io.renvanor.customer.feature.purchasing.addcard.presentation.resources.AndroidAddCardResources
import io.renvanor.customer.store.domain.Store
import io.renvanor.customer.store.domain.StoreRepository
import java.util.Currency
import java.util.TimeZone
import kotlinx.coroutines.e0
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PaymentCardViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
    private val checkout = CheckoutRepositoryImpl(ApolloClient.Builder().serverUrl("http://localhost/graphql").build(), db.cartDao(), o)
    private val store = Store("s1", "Store", Currency.getInstance("EUR"), 276, GeoLocation(0.0, 0.0), TimeZone.getDefault(), emptyList(), null)
    private val stores = fake<StoreRepository>("getCachedStore" to store, "getCurrentStore" to store)
    private val vm = PaymentCardViewModel(
        AndroidAddCardResources(app.resources), CoroutineDispatchers(), com.adyen.checkout.card.util.a.a,
        AddCardRepositoryImpl(checkout), PaymentMethodRepositoryImpl(checkout, stores),
        AddCardUseCase(checkout, stores, CardEncryptor(fake()), e0()), m0(), checkout,
        CardEventTracker(PookieEventDispatcher()), stores,
    )

    @After
    fun close() = db.close()

    @Test
    fun aFilledFormCanBeSavedAndAFailedSaveShowsTheErrorDialog() = runBlocking {
        vm.onAction(Action.OnValidateCardNumber("4111111111111111"))
        vm.onAction(Action.OnValidateNameOnCard("J"))
        assertEquals("Name is too short", vm.uiState.value.nameError)
        vm.onAction(Action.OnValidateNameOnCard("Jane Doe"))
        // a first digit above 1 is a month on its own
        vm.onAction(Action.OnValidateExpiryDate("5"))
        assertEquals("05", vm.uiState.value.expiryDateOnCard)
        vm.onAction(Action.OnValidateExpiryDate("1230"))
        assertEquals("12 / 30", vm.uiState.value.expiryDateOnCard)
        assertFalse(vm.uiState.value.isButtonEnabled)
        vm.onAction(Action.OnValidateCCV("737"))
        assertTrue(vm.uiState.value.isButtonEnabled)
        assertEquals("Jane Doe", vm.uiState.value.nameOnCard)

        // no card can be encrypted without Adyen, so saving ends in the generic error
        vm.onAction(Action.OnPaymentMethodSaved(AddCardFormInput("4111111111111111", "737", "1230", "Jane Doe")))
        val failed = withTimeout(10_000) { vm.uiState.first { it.paymentCardDialogState != null } }
        assertEquals("The card could not be added. Please try again.", failed.paymentCardDialogState!!.body)
        assertFalse(failed.addNewCardRequestLoading)
        vm.onAction(Action.Reset)
        assertEquals(null, vm.uiState.value.paymentCardDialogState)
    }
}
