/*
 * Declares storage of ProductEntity values: single upsert, bulk insert, lookup by nullable id and
 * delete-all.
 */
package io.renvanor.customer.database.dao

import io.renvanor.customer.database.model.ProductEntity
import java.util.ArrayList

interface ProductDao {

    suspend fun upsert(product: ProductEntity)

    suspend fun insertAll(product: ArrayList<ProductEntity>)

    suspend fun getById(id: String?): ProductEntity?

    suspend fun deleteAll()
}
