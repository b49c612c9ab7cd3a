/*
 * Immutable data for one home-screen banner; the subtitle may be null.
 */
package io.renvanor.customer.feature.home.domain

data class BannerPreview(
    val id: String,
    val imageUrl: String,
    val title: String,
    val subtitle: String?,
)
