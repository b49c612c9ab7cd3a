package io.renvanor.customer.feature.profile.referralcode

import com.apollographql.apollo3.ApolloClient
import com.obtador.pookie.PookieEventDispatcher
import com.obtador.pookie.core.Destination
import com.obtador.pookie.core.Event
import com.obtador.pookie.core.PookieProperties
import com.obtador.pookie.core.Tracker
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.customer.common.formatter.PriceFormatter
import io.renvanor.customer.feature.profile.referralcode.data.ReferralCodeRepository
import io.renvanor.customer.feature.profile.referralcode.domain.FetchReferralCodeUseCase
import io.renvanor.customer.feature.profile.referralcode.presentation.ReferralEvent
import io.renvanor.customer.feature.profile.referralcode.presentation.ReferralNavigator
import io.renvanor.customer.feature.profile.referralcode.presentation.ReferralTracker
import io.renvanor.customer.feature.profile.referralcode.presentation.ReferralViewModel
import io.renvanor.customer.feature.profile.referralcode.presentation.ShareStatus
import io.renvanor.customer.feature.profile.referralcode.presentation.model.ReferralAction
import io.renvanor.customer.store.domain.StoreRepository
import java.lang.reflect.Proxy
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test

class ReferralViewModelTest {
    private val tracked = mutableListOf<String>()
    private val pookie = PookieEventDispatcher().apply {
        trackers += object : Tracker {
            override val destination: Destination get() = error("unused")
            override fun track(event: Event, customPookieProperties: PookieProperties) { tracked += event.name }
            override fun flush() = Unit
            override fun reset() = Unit
        }
    }
    private val noStore = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(StoreRepository::class.java)) { _, _, _ -> null } as StoreRepository
    private val viewModel = ReferralViewModel(
        CoroutineDispatchers(),
        FetchReferralCodeUseCase(noStore, ReferralCodeRepository(ApolloClient.Builder().serverUrl("http://localhost:1/").build()), Locale.US),
        object : ReferralNavigator { override suspend fun navigateToShare() = ShareStatus.SUCCESS },
        ReferralTracker(pookie),
        PriceFormatter(),
    )

    @Test
    fun copyingAndSharingAreTrackedAndASharedCodeClosesTheScreen() = runBlocking {
        viewModel.onAction(ReferralAction.CopyCode)
        assertEquals(ReferralEvent.CopyReferralCode, withTimeout(5_000) { viewModel.events.first() })

        viewModel.onAction(ReferralAction.Share)
        assertEquals(ReferralEvent.Dismiss, withTimeout(5_000) { viewModel.events.first() })
        assertEquals(listOf("Referral Code Copied", "Referral Code Shared"), tracked)
    }
}
