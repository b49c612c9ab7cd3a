/*
 * Fetches the wallet balance for the current store as a formatted string. It looks up the store,
 * builds a wallet query with that store's id, and runs the query through the Apollo client with a
 * mapper that extracts the formatted amount.
 */
package io.renvanor.customer.feature.profile.summary.data

import androidx.compose.animation.core.I
import com.apollographql.apollo3.ApolloClient
import io.renvanor.customer.feature.profile.summary.domain.ProfileSummaryRepository as ProfileSummaryUseCase
import io.renvanor.customer.store.domain.StoreNotFoundException
import io.renvanor.customer.store.domain.StoreRepository
import io.renvanor.graphql.UserWalletQuery
import io.renvanor.graphql.type.WalletInput
import io.renvanor.network.model.Result
import timber.log.Timber

class ProfileSummaryRepositoryImpl(
    private val apolloClient: ApolloClient,
    private val storeRepository: StoreRepository,
) : ProfileSummaryUseCase {

    override suspend fun getWalletBalance(): Result<String?> {
        try {
            // When there is no current store, the exception is caught and logged, and the method
            // returns Success(null) instead of an error; any other exception propagates.
            val store = storeRepository.getCurrentStore() ?: throw StoreNotFoundException()
            val query = UserWalletQuery(
                wallet = WalletInput(
                    storeId = store.id,
                )
            )

            return apolloClient.I(
                query = query,
                mapper = WalletBalanceMapper,
            )
        } catch (e: StoreNotFoundException) {
            Timber.e(e)
        }
        return Result.Success(null)
    }

    object WalletBalanceMapper : (UserWalletQuery.Data?) -> String {
        override fun invoke(data: UserWalletQuery.Data?): String {
            // Throws IllegalArgumentException if the data, the wallet, the amount or the formatted
            // value is null.
            return requireNotNull(data?.userWallet?.amount?.formatted)
        }
    }
}
