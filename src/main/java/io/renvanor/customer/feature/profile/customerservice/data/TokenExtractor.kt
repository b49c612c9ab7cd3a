/*
 * Maps SunCoTokenQuery data to the access token. It throws ApolloException when data or me is
 * null, me is not CustomerMe, or sunCoToken or accessToken is null.
 */
package io.renvanor.customer.feature.profile.customerservice.data

import io.renvanor.graphql.SunCoTokenQuery

internal object TokenExtractor : (SunCoTokenQuery.Data?) -> String {
    override fun invoke(data: SunCoTokenQuery.Data?): String =
        (data?.me as? SunCoTokenQuery.Data.CustomerMe)
            ?.sunCoToken?.accessToken
            ?: throw com.apollographql.apollo3.exception.ApolloException("Token is null", null)
}
