/*
 * Stores product summaries through ProductDao and reads them back. Each summary becomes a
 * ProductEntity keyed by its id, which wraps a ProductItemEntity holding all of the summary's
 * fields. Writes are either a single upsert or a bulk insertAll, and refreshProductSummaries only
 * calls deleteAll. Money is stored as an unscaled value plus a scale, so 12.50 is kept as 1250
 * with scale 2.
 */
package io.renvanor.customer.common.product.data

import io.renvanor.customer.common.product.domain.ProductRepository
import io.renvanor.customer.common.product.domain.model.ProductSummary
import io.renvanor.customer.core.monetary.MonetaryAmount
import io.renvanor.customer.database.dao.ProductDao
import io.renvanor.customer.database.model.ProductEntity
import io.renvanor.customer.database.model.ProductItemEntity
import io.renvanor.customer.database.model.ProductItemEntityBadge
import io.renvanor.customer.database.model.ProductItemEntityBrand
import io.renvanor.customer.database.model.ProductItemEntityBundleProduct
import io.renvanor.customer.database.model.ProductItemEntityDiscountInfo
import io.renvanor.customer.database.model.ProductItemEntityMonetaryAmount
import io.renvanor.customer.feature.product.domain.model.Product

internal class ProductRepositoryImpl(private val productDao: ProductDao) : ProductRepository {

    /**
     * The result is null when getById finds no row; otherwise the row's product is converted back
     * into a summary.
     */
    override suspend fun getProductSummary(id: String): ProductSummary? {
        return productDao.getById(id)?.product?.toProductSummary()
    }

    override suspend fun saveProductSummary(productSummary: ProductSummary) {
        productDao.upsert(productSummary.toEntity())
    }

    /**
     * Converts every summary first, then passes the whole list to insertAll in one call; an empty
     * input passes an empty ArrayList.
     */
    override suspend fun getProductSummaries(items: List<ProductSummary>) {
        productDao.insertAll(ArrayList(items.map { it.toEntity() }))
    }

    /**
     * Only removes all stored rows; nothing is fetched again here.
     */
    override suspend fun refreshProductSummaries() {
        productDao.deleteAll()
    }
}

private fun ProductSummary.toEntity(): ProductEntity {
    // Badges are stored by a type string; only a Discount badge keeps its percentage. Labels are
    // stored by name, and both price and original price go through MonetaryAmount.toEntity.
    val item = ProductItemEntity(
        id,
        sku,
        thumbnails,
        brand?.let { ProductItemEntityBrand(it.id, it.name) },
        name,
        caption,
        badges.map { badge ->
            when (badge) {
                is Product.Badge.Discount -> ProductItemEntityBadge("DISCOUNT", badge.percentage)
                // The when must cover every badge kind. A new kind therefore needs a branch here
                // and also in the bundle mapping below.
                Product.Badge.Featured -> ProductItemEntityBadge("FEATURED", null)
            }
        },
        labels.map { it.name },
        price.toEntity(),
        discountInfo?.let { ProductItemEntityDiscountInfo(it.originalPrice.toEntity(), it.discount) },
        minQuantity,
        maxQuantity,
        isOutOfStock,
        isLegalAge,
        isExcludedFromPromotion,
        onHand,
        isBundle,
        bundleProducts?.map { product ->
            ProductItemEntityBundleProduct(
                product.id,
                product.quantity,
                product.name,
                product.caption,
                product.price.toEntity(),
                product.discountInfo?.let { ProductItemEntityDiscountInfo(it.originalPrice.toEntity(), it.discount) },
                product.badges.map { badge ->
                    when (badge) {
                        is Product.Badge.Discount -> ProductItemEntityBadge("DISCOUNT", badge.percentage)
                        // Bundle items repeat the top-level badge mapping, so the two must stay in
                        // step.
                        Product.Badge.Featured -> ProductItemEntityBadge("FEATURED", null)
                    }
                },
                product.thumbnail,
            )
        },
    )
    // The id is written twice: once as the entity key and once inside the item.
    return ProductEntity(id, item)
}

// The amount is stored as its unscaled value together with its scale.
private fun MonetaryAmount.toEntity(): ProductItemEntityMonetaryAmount =
    ProductItemEntityMonetaryAmount(
        currencyCode,
        value.unscaledValue().toLong(),
        value.scale(),
        unsafeValue,
        formatted,
    )
