/*
 * Contract with no members, implemented by SearchHistoryDataSource.
 */
package io.renvanor.customer.feature.search.domain

interface SearchHistoryRepository {

}
