package io.renvanor.customer.feature.banners.domain

interface BannerRepository {

    /**
     * Returns a single Banner for the given id and store.
     */
    suspend fun fetchBanners(bannerId: String, storeId: String): Either<Failure, Banner>

}
