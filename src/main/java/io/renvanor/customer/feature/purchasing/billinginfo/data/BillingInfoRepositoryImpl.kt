/*
 * Implements the domain billing-info repository type, backed by an ApolloClient handed in through
 * the constructor.
 */
package io.renvanor.customer.feature.purchasing.billinginfo.data

import com.apollographql.apollo3.ApolloClient
import io.renvanor.customer.feature.purchasing.billinginfo.domain.BillingInfoRepository

internal class BillingInfoRepositoryImpl(
    private val apolloClient: ApolloClient,
) : BillingInfoRepository
