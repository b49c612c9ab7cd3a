/*
 * Title plus product summaries carried by every SeeAllDataProvider success.
 */
package io.renvanor.customer.feature.seeall.domain

import io.renvanor.customer.common.product.domain.model.ProductSummary

data class SeeAllDomainEntity(
    val title: SeeAllTitle,
    val products: List<ProductSummary>
)
