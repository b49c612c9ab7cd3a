/*
 * Contract with no members, implemented by SearchProductsDataSource.
 */
package io.renvanor.customer.feature.search.domain

interface SearchProductsRepository {

}
