package io.renvanor.customer.feature.profile.referralcode.data

import androidx.compose.animation.core.I
import androidx.compose.ui.text.input.C
import com.apollographql.apollo3.ApolloClient
import io.renvanor.customer.feature.profile.referralcode.data.model.ReferralCodeDataModel
import io.renvanor.customer.feature.profile.referralcode.domain.model.ReferralCodeFetchException
import io.renvanor.graphql.ReferralCodeQuery
import io.renvanor.graphql.type.ReferralCodeRequestInput
import io.renvanor.network.model.Result

internal class ReferralCodeRepository(
    private val apolloClient: ApolloClient,
) {
    suspend operator fun invoke(storeId: String): kotlin.Result<ReferralCodeDataModel> {
        // requireNotNull throws on null response data, and each of the three amounts is wrapped by
        // C.
        val result = I(
            apolloClient = apolloClient,
            query = ReferralCodeQuery(ReferralCodeRequestInput(storeId)),
            mapper = {
                val referral = requireNotNull(it).referralCode

                ReferralCodeDataModel(
                    code = referral.code,
                    link = referral.link,
                    refereeMinOrderValue = C(referral.refereeMinOrderValue),
                    refereeReward = C(referral.refereeReward),
                    referralReward = C(referral.referralReward),
                )
            },
        )

        // This when has no else branch, so it must cover every Result case. HttpFail and
        // UnknownError both become ReferralCodeFetchException, so callers cannot tell which one
        // occurred.
        return when (result) {
            is Result.Success -> kotlin.Result.success(result.value)
            is Result.Error.HttpFail,
            is Result.Error.UnknownError,
            -> kotlin.Result.failure(ReferralCodeFetchException())
        }
    }
}
