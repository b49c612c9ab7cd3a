/*
 * Keeps the cart in a local table through CartDao, exposing it as flows and suspend edits. Each
 * row holds a product id, a count and an index that fixes its place in the ordered cart. Edits
 * read the current row by id first, then write a whole row back through insert, which here also
 * overwrites an existing id.
 */
package io.renvanor.customer.common.cart.data

import io.renvanor.customer.common.cart.domain.CartItem
import io.renvanor.customer.common.cart.domain.CartProduct
import io.renvanor.customer.common.cart.domain.CartRepository
import io.renvanor.customer.common.product.data.toProductSummary
import io.renvanor.customer.database.dao.CartDao
import io.renvanor.customer.database.model.CartItemEntity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

internal class CartRepositoryImpl(
    private val cartDao: CartDao,
    private val dispatcher: CoroutineDispatcher
) : CartRepository {

    /**
     * Pairs each cart row with its stored product, so readers get summaries plus counts, and
     * re-emits whenever the DAO flow does.
     */
    override fun getLocalSource(): CartProductsFlow = CartProductsFlow(
        cartDao.observeCart().map {
            it.map { entity ->
                CartProduct(
                    product = entity.product.product.toProductSummary(),
                    count = entity.cartItem.count
                )
            }
        })

    /**
     * The remote source wraps the same ordered item flow that observe() returns.
     */
    override fun getRemoteSource(): ObservedCartFlow = ObservedCartFlow(observe())

    override fun observe(): Flow<List<CartItem>> =
        cartDao.observeCartOrdered().map { cartItems ->
            cartItems.map {
                CartItem(
                    productId = it.id,
                    count = it.count
                )
            }
        }

    override suspend fun addToCart(productId: String, count: Int) {
        // An existing item keeps its index and adds to its count, e.g. 2 + 3 = 5, while a new item
        // goes after the highest index.
        cartDao.getCartItemById(productId)?.let { cartItem ->
            cartDao.insert(cartItem.withCount(cartItem.count + count))
        } ?: run {
            // An empty table has no max index, so the first item gets index 1.
            val nextIndex = (cartDao.getMaxIndex() ?: 0) + 1
            cartDao.insert(
                CartItemEntity(
                    id = productId,
                    count = count,
                    index = nextIndex
                )
            )
        }
    }

    override suspend fun getItems(): List<CartItem> {
        // Takes only the current snapshot, and a flow that ends without emitting gives an empty
        // list.
        return observe().firstOrNull().orEmpty()
    }

    override suspend fun setCount(productId: String, count: Int) {
        // The item keeps its place in the cart; a new one goes last.
        val index = cartDao.getCartItemById(productId)?.index ?: ((cartDao.getMaxIndex() ?: 0) + 1)
        cartDao.insert(CartItemEntity(id = productId, count = count, index = index))
    }

    override suspend fun decreaseProductQuantity(productId: String, quantity: Int) {
        // An unknown id changes nothing; removing at least the held count deletes the row (2 minus
        // 3), otherwise 5 minus 2 leaves 3.
        cartDao.getCartItemById(productId)?.let { cartItem ->
            if (cartItem.count <= quantity) {
                cartDao.deleteById(productId)
            } else {
                cartDao.insert(cartItem.withCount(cartItem.count - quantity))
            }
        }
    }

    override suspend fun updateProduct(productId: String) {
        cartDao.deleteById(productId)
    }

    override suspend fun clearCart() {
        cartDao.deleteAll()
    }
}
