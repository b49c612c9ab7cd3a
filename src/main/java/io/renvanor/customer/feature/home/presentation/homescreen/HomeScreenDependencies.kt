/*
 * Bundles the product mapper and the home resources that the home screen view model reads.
 */
package io.renvanor.customer.feature.home.presentation.homescreen

import io.renvanor.customer.common.mappers.ProductPresentationMapper

class HomeScreenDependencies(
    val mapper: ProductPresentationMapper,
    val resourceProvider: HomeResources,
)
