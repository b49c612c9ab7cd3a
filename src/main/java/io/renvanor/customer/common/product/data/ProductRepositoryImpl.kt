package io.renvanor.customer.common.product.data

import androidx.compose.material.k3
import io.renvanor.customer.common.product.domain.ProductRepository
import io.renvanor.customer.common.product.domain.model.ProductSummary
import io.renvanor.customer.core.monetary.Money
import io.renvanor.customer.database.dao.ProductDao
import io.renvanor.customer.database.model.ProductEntity
import io.renvanor.customer.database.model.ProductItemEntity
import io.renvanor.customer.database.model.ProductItemEntityBadge
import io.renvanor.customer.database.model.ProductItemEntityBrand
import io.renvanor.customer.database.model.ProductItemEntityDiscountInfo
import io.renvanor.customer.database.model.ProductItemEntityMonetaryAmount
import io.renvanor.customer.feature.product.domain.model.Product

internal class ProductRepositoryImpl(private val productDao: ProductDao) : ProductRepository {

    override suspend fun getProduct(id: String): ProductSummary? {
        // Returns null when there is no row for the id or the row has no product.
        return productDao.getById(id)?.product?.let { k3.p(it) }
    }

    override suspend fun saveProductSummary(item: ProductSummary) {
        productDao.upsert(item.toEntity())
    }

    override suspend fun getProductSummaries(items: List<ProductSummary>) {
        productDao.insertAll(items.map { it.toEntity() })
    }

    override suspend fun refreshProductSummaries() {
        // Removes every stored product; nothing is fetched again here.
        productDao.deleteAll()
    }
}

private fun ProductSummary.toEntity(): ProductEntity {
    // Badges are stored by a type string; only a Discount badge keeps its label. Tags are stored
    // by name, and both price and discount amount go through Money.toEntity.
    val item = ProductItemEntity(
        id,
        name,
        imageUrls,
        brand?.let { ProductItemEntityBrand(it.id, it.name) },
        description,
        subtitle,
        badges.map { badge ->
            when (badge) {
                is Product.Badge.Discount -> ProductItemEntityBadge("DISCOUNT", badge.label)
                is Product.Badge.Featured -> ProductItemEntityBadge("FEATURED", null)
            }
        },
        tags.map { it.name },
        price.toEntity(),
        discount?.let { ProductItemEntityDiscountInfo(it.amount.toEntity(), it.label) },
        stockQuantity,
        maxOrderQuantity,
        isAvailable,
        isNew,
        isAgeRestricted,
        position,
    )
    // The id is stored both as the entity's own id and inside the item.
    return ProductEntity(id, item)
}

// The amount is stored as its unscaled value together with its scale.
private fun Money.toEntity(): ProductItemEntityMonetaryAmount =
    ProductItemEntityMonetaryAmount(
        currency,
        amount.scaleByPowerOfTen(amount.scale()).longValueExact(),
        amount.scale(),
        amountAsDouble,
        formattedAmount,
    )
