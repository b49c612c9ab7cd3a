package io.renvanor.customer.feature.search.domain

/**
 * Implemented by SearchRepositoryImpl, whose search accepts only type 1 or 2.
 */
interface SearchRepository {

}
