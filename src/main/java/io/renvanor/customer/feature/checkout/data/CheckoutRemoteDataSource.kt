/*
 * Implements CheckoutRepository around an ApolloClient, with no members of its own in the class
 * body.
 */
package io.renvanor.customer.feature.checkout.data

import com.apollographql.apollo3.ApolloClient
import io.renvanor.customer.feature.checkout.domain.repository.CheckoutRepository

class CheckoutRemoteDataSource(
  val apolloClient: ApolloClient
) : CheckoutRepository {
}
