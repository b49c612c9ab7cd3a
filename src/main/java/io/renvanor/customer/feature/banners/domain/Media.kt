/*
 * Sealed model of banner media, where a URL image is the only kind.
 */
package io.renvanor.customer.feature.banners.domain

sealed class Media {

    data class Image(val url: String) : Media()

}
