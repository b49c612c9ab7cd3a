/*
 * Reads the first row of a bound `products` query and turns it into a ProductEntity, decoding the
 * `product` JSON with the owning DAO's jsonConverter. ProductDaoImpl.getById builds the statement
 * and hands this callable to f.i.
 */
package io.renvanor.customer.database.dao

import androidx.room.d0
import androidx.room.util.getColumnIndexOrThrow
import io.renvanor.customer.database.model.ProductEntity
import io.renvanor.customer.database.model.ProductItemEntity
import java.util.concurrent.Callable

class ProductQueryCallable(
    val owner: ProductDaoImpl,
    val query: d0,
) : Callable<ProductEntity?> {
    override fun call(): ProductEntity? {
        val cursor = androidx.room.util.query(owner.__db, query, false)
        try {
            val idIdx = getColumnIndexOrThrow(cursor, "id")
            val productIdx = getColumnIndexOrThrow(cursor, "product")
            // No row gives null; a row with a NULL id or product makes `!!` throw, and the finally
            // block still closes the cursor and calls query.h().
            return if (cursor.moveToFirst()) {
                val id: String? = if (cursor.isNull(idIdx)) null else cursor.getString(idIdx)
                val productJson: String? = if (cursor.isNull(productIdx)) null else cursor.getString(productIdx)
                ProductEntity(
                    id = id!!,
                    product = owner.jsonConverter.json.value.decodeFromString(
                        ProductItemEntity.serializer(),
                        productJson!!
                    )
                )
            } else {
                null
            }
        } finally {
            cursor.close()
            query.h()
        }
    }
}
