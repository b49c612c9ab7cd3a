package io.renvanor.customer.feature.profile.summary.domain

import io.renvanor.network.model.Result

/**
 * The profile summary's data; ProfileSummaryRepositoryImpl reads the wallet balance over GraphQL.
 */
interface ProfileSummaryRepository {
    suspend fun getWalletBalance(): Result<String?>
}
