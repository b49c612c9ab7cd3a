package io.renvanor.customer.common.bestsellers.data

import com.apollographql.apollo3.ApolloClient
import io.renvanor.customer.common.bestsellers.domain.BestsellersRepository

/**
 * Implements BestsellersRepository over the given Apollo GraphQL client.
 */
class BestsellersRepositoryImpl(
    val apolloClient: ApolloClient,
) : BestsellersRepository
