/*
 * Tests when CharterNewFeatureUseCase offers its sheet. It reads delivery offers from a Cache and
 * records a per-session viewed flag in that same cache. MapCache is a plain HashMap Cache, so the
 * test can plant STORE_DELIVERY_OFFERS and remove CHARTER_FEATURE_VIEWED_IN_SESSION to start a new
 * session. Preferences use a real KeyValueDataStore on the Robolectric application.
 */
package io.renvanor.customer.feature.charterfeature

import io.renvanor.common.cache.Cache
import io.renvanor.common.data.KeyValueDataStore
import io.renvanor.customer.core.monetary.MonetaryAmount
import io.renvanor.customer.feature.charterfeature.domain.CharterFeatureState
import io.renvanor.customer.feature.charterfeature.domain.CharterNewFeatureDeliveryOffer
import io.renvanor.customer.feature.charterfeature.domain.CharterNewFeatureUseCase
import io.renvanor.customer.store.domain.StoreDeliveryOffer
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CharterNewFeatureUseCaseTest {
    /**
     * A Cache kept in a HashMap. get casts without checking, so a wrong type only fails where the
     * caller uses the value.
     */
    private class MapCache : Cache {
        val map = HashMap<String, Any?>()
        override fun clear() = map.clear()
        override fun remove(key: String) { map.remove(key) }
        override fun put(value: Any?, key: String) { map[key] = value }
        @Suppress("UNCHECKED_CAST")
        override fun <T> get(key: String): T? = map[key] as T?
    }

    /**
     * The third argument is the type in lowercase, and the amount is built from the same string.
     * For example, offer("EXPRESS", false, "2.99") gives "express" with BigDecimal 2.99 and
     * "€2.99".
     */
    private fun offer(type: String, enabled: Boolean, cost: String) =
        StoreDeliveryOffer(type, enabled, type.lowercase(), MonetaryAmount("EUR", BigDecimal(cost), cost.toDouble(), "€$cost"))

    @Test
    fun sheetShowsOncePerSessionAndNeedsBothOffers() = runBlocking {
        val preferences = KeyValueDataStore(RuntimeEnvironment.getApplication())
        val cache = MapCache()
        val useCase = CharterNewFeatureUseCase(preferences, cache)
        // With no offers cached, the sheet is not offered.
        assertEquals(CharterFeatureState.Disabled, useCase())

        // Express is disabled at 2.99 and charter is enabled at cost 0.
        cache.put(listOf(offer("EXPRESS", false, "2.99"), offer("CHARTER", true, "0")), "STORE_DELIVERY_OFFERS")
        // Express keeps its formatted "€2.99", while charter at cost "0" is expected with a null
        // price.
        assertEquals(
            CharterFeatureState.CharterEnabledOnly(
                CharterNewFeatureDeliveryOffer("express", "€2.99"),
                CharterNewFeatureDeliveryOffer("charter", null),
            ),
            useCase(),
        )
        // A second call in the same session is Disabled, because the first call marked the sheet
        // as viewed.
        assertEquals(CharterFeatureState.Disabled, useCase())

        // a new session shows it again while express is off, but not once express is on
        cache.remove("CHARTER_FEATURE_VIEWED_IN_SESSION")
        // Compares only the state's class after the viewed flag is cleared.
        assertEquals(CharterFeatureState.CharterEnabledOnly::class, useCase()::class)
        cache.remove("CHARTER_FEATURE_VIEWED_IN_SESSION")
        // With express enabled as well, the sheet is Disabled even in a fresh session.
        cache.put(listOf(offer("EXPRESS", true, "2.99"), offer("CHARTER", true, "1")), "STORE_DELIVERY_OFFERS")
        assertEquals(CharterFeatureState.Disabled, useCase())
    }
}
