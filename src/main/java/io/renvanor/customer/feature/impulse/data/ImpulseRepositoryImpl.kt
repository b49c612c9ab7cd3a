/*
 * Implements the impulse domain contract while holding an Apollo GraphQL client.
 */
package io.renvanor.customer.feature.impulse.data

import com.apollographql.apollo3.ApolloClient
import io.renvanor.customer.feature.impulse.domain.ImpulseDomain

class ImpulseRepositoryImpl(
    val apolloClient: ApolloClient,
) : ImpulseDomain {

}
