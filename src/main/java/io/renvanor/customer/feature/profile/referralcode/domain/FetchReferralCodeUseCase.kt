/*
 * Gets the referral code for the cached store and rebuilds its amounts with D and the injected
 * locale. The getReferralCode and execute overrides both go through invoke, so every fetch reads
 * the cache and then calls ReferralCodeRepository again.
 */
package io.renvanor.customer.feature.profile.referralcode.domain

import androidx.compose.ui.text.input.D
import io.renvanor.customer.feature.profile.referralcode.data.ReferralCodeRepository
import io.renvanor.customer.feature.profile.referralcode.domain.model.ReferralCode
import io.renvanor.customer.store.domain.StoreNotFoundException
import io.renvanor.customer.store.domain.StoreRepository
import java.util.Locale

internal class FetchReferralCodeUseCase(
    private val storeRepository: StoreRepository,
    private val referralCodeRepository: ReferralCodeRepository,
    private val locale: Locale,
) : ReferralRepository {
    /**
     * Only the code string is kept, and a failure from invoke passes through map unchanged.
     */
    override suspend fun getReferralCode(): Result<String> = invoke().map { it.code }

    override suspend fun execute(): Result<ReferralCode> = invoke()

    // Each fetch asks the server again, so there is nothing kept to clear.
    override suspend fun clearReferralsForSeeMore() = Unit

    suspend operator fun invoke(): Result<ReferralCode> {
        // If no store is cached, this fails with StoreNotFoundException before any referral
        // request is made.
        val store = storeRepository.getCachedStore() ?: return Result.failure(StoreNotFoundException())

        return referralCodeRepository(
            storeId = store.id,
        ).map {
            ReferralCode(
                code = it.code,
                link = it.link,
                refereeMinOrderValue = D(it.refereeMinOrderValue, locale),
                refereeReward = D(it.refereeReward, locale),
                referralReward = D(it.referralReward, locale),
            )
        }
    }
}
