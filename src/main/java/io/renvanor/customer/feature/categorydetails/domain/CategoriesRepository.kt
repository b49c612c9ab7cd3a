package io.renvanor.customer.feature.categorydetails.domain

/**
 * Declares no members, so getCategories is not part of this contract.
 */
interface CategoriesRepository
