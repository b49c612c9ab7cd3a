/*
 * The button on a banner: a label paired with the URI it opens.
 */
package io.renvanor.customer.feature.banners.domain

data class BannerAction(
    val label: String,
    val uri: String
)
