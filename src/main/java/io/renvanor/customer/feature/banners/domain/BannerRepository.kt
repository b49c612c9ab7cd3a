/*
 * Contract for loading a single banner for a given store, wrapped in Result.
 */
package io.renvanor.customer.feature.banners.domain

import io.renvanor.network.model.Result

interface BannerRepository {

    suspend fun fetchBanners(bannerId: String, storeId: String): Result<Banner>

}
