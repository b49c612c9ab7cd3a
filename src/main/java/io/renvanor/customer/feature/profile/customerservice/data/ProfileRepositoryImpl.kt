/*
 * Holds an internally visible ApolloClient as a CustomerServiceSource and declares no members of
 * its own.
 */
package io.renvanor.customer.feature.profile.customerservice.data

import com.apollographql.apollo3.ApolloClient

import io.renvanor.customer.feature.profile.customerservice.domain.CustomerServiceSource

class ProfileRepositoryImpl(
    internal val apiClient: ApolloClient
) : CustomerServiceSource
