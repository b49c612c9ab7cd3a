/*
 * Declares the cart operations on CartItemEntity rows: suspending insert, update, lookup by id,
 * highest `index` and deletes, plus two Flows, one of CartProductEntity lists and one of
 * CartItemEntity lists.
 */
package io.renvanor.customer.database.dao

import io.renvanor.customer.database.model.CartItemEntity
import io.renvanor.customer.database.model.CartProductEntity
import kotlinx.coroutines.flow.Flow

interface CartDao {
    suspend fun insert(note: CartItemEntity)

    suspend fun update(note: CartItemEntity)

    fun observeCart(): Flow<List<CartProductEntity>>

    suspend fun deleteAll()

    suspend fun getCartItemById(id: String?): CartItemEntity?

    suspend fun getMaxIndex(): Int?

    fun observeCartOrdered(): Flow<List<CartItemEntity>>

    suspend fun deleteById(id: String?)
}
