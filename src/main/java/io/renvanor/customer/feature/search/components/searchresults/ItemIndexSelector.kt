/*
 * Key selector that returns the item's index and ignores the product.
 */
package io.renvanor.customer.feature.search.components.searchresults

import io.renvanor.customer.common.product.presentation.model.ProductSummaryUi

val ItemIndexSelector = { index: Int, _: ProductSummaryUi -> index }
