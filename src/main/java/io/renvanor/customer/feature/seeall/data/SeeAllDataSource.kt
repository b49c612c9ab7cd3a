/*
 * SeeAllProductSource implementation with no members besides the public ApolloClient it receives.
 */
package io.renvanor.customer.feature.seeall.data

import com.apollographql.apollo3.ApolloClient

import io.renvanor.customer.feature.seeall.domain.SeeAllProductSource

class SeeAllDataSource(val apolloClient: ApolloClient) : SeeAllProductSource
