/*
 * Implements CartDao over the `cart` table, whose rows hold only an id, a count and an `index`
 * position. The init block builds bind adapters for insert and update and two fixed delete
 * statements, and each write method hands __db and a wrapper object to
 * androidx.activity.compose.f.j. Reads build a statement and pass it to f.h for the two Flows or
 * to f.i for one-shot lookups. __fetchRelationshipProductsAsProductEntity fills a map from product
 * id to ProductEntity by reading `products` and decoding each row's JSON with jsonConverter.
 */
package io.renvanor.customer.database.dao

import android.database.Cursor
import android.os.CancellationSignal
import androidx.collection.ArrayMap
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.p
import androidx.room.b0
import androidx.room.d0
import androidx.room.f0
import androidx.room.util.getColumnIndex
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import io.renvanor.customer.database.converter.JsonConverter
import io.renvanor.customer.database.model.CartItemEntity
import io.renvanor.customer.database.model.CartProductEntity
import io.renvanor.customer.database.model.ProductEntity
import io.renvanor.customer.database.model.ProductItemEntity
import kotlinx.coroutines.flow.Flow

class CartDaoImpl(
    @JvmField val __db: b0
) : CartDao {
    @JvmField val __insertionAdapterOfCartItemEntity: p<CartItemEntity>
    @JvmField val __updateAdapterOfCartItemEntity: EntityDeletionOrUpdateAdapter<CartItemEntity>
    /**
     * The Json inside is created on the first json.value access; in this class it only decodes the
     * `product` column.
     */
    val jsonConverter = JsonConverter()

    @JvmField val __preparedStmtOfDeleteById: f0

    @JvmField val __preparedStmtOfDeleteAll: f0

    init {
        // Placeholders 1 to 3 take id (NULL when absent), count and `index`, which is backquoted
        // because INDEX is an SQL keyword; OR REPLACE turns a unique-key conflict into replacing
        // the old row.
        this.__insertionAdapterOfCartItemEntity = object : p<CartItemEntity>(__db) {
            override fun bind(statement: SupportSQLiteStatement, entity: CartItemEntity) {
                if (entity.id == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, entity.id)
                }
                statement.bindLong(2, entity.count.toLong())
                statement.bindLong(3, entity.index.toLong())
            }

            override fun createQuery(): String = "INSERT OR REPLACE INTO `cart` (`id`,`count`,`index`) VALUES (?,?,?)"
        }
        // Placeholder 4 repeats the id for the WHERE clause, so the row is found by the entity's
        // own id; a null id binds NULL, and `id = NULL` matches no row.
        this.__updateAdapterOfCartItemEntity = object : EntityDeletionOrUpdateAdapter<CartItemEntity>(__db) {
            override fun bind(statement: SupportSQLiteStatement, entity: CartItemEntity) {
                if (entity.id == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, entity.id)
                }
                statement.bindLong(2, entity.count.toLong())
                statement.bindLong(3, entity.index.toLong())
                if (entity.id == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, entity.id)
                }
            }

            override fun createQuery(): String = "UPDATE OR REPLACE `cart` SET `id` = ?,`count` = ?,`index` = ? WHERE `id` = ?"
        }
        // Cart, cart and CART name one table because SQLite table names ignore case; here `=` with
        // a NULL argument deletes nothing, unlike the `IS` lookup in getCartItemById.
        this.__preparedStmtOfDeleteById = object : f0(__db) {
            override fun createQuery(): String {
                val _query: String = "DELETE FROM Cart WHERE id = ?"
                return _query
            }
        }
        this.__preparedStmtOfDeleteAll = object : f0(__db) {
            override fun createQuery(): String {
                val _query: String = "DELETE FROM Cart"
                return _query
            }
        }
    }

    override suspend fun insert(note: CartItemEntity) {
        androidx.activity.compose.f.j(__db, InsertEntry(this, note))
    }

    override suspend fun update(note: CartItemEntity) {
        androidx.activity.compose.f.j(__db, ReplaceEntry(this, note))
    }

    /**
     * Unlike observeCartOrdered, this passes true and names `products` as well as `cart`; without
     * ORDER BY the row order is unspecified.
     */
    override fun observeCart(): Flow<List<CartProductEntity>> {
        val _sql: String = "SELECT * FROM cart"
        val _statement: d0 = d0.c(0, _sql)
        return androidx.activity.compose.f.h(__db, true, arrayOf("products","cart"), AddressWithLabelsQuery(this, _statement))
    }

    override suspend fun deleteById(id: String?) {
        androidx.activity.compose.f.j(__db, DeleteById(this, id))
    }

    override suspend fun deleteAll() {
        androidx.activity.compose.f.j(__db, DeleteAllEntries(this))
    }

    /**
     * Ties on `index` come back in unspecified order; for example, indexes 0, 1 and 4 come back in
     * that order, and getMaxIndex would return 4.
     */
    override fun observeCartOrdered(): Flow<List<CartItemEntity>> {
        val _sql: String = "SELECT * FROM Cart ORDER BY `index` ASC"
        val _statement: d0 = d0.c(0, _sql)
        return androidx.activity.compose.f.h(__db, false, arrayOf("Cart"), ListEntriesQuery(this, _statement))
    }

    override suspend fun getCartItemById(id: String?): CartItemEntity? {
        // `IS` lets a null argument match a row whose id is NULL, where `=` would match none.
        val _sql: String = "SELECT * FROM Cart WHERE id is ?"
        val _statement: d0 = d0.c(1, _sql)
        var _argIndex: Int = 1
        if (id == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, id)
        }
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        return androidx.activity.compose.f.i(__db, _cancellationSignal, FirstEntryQuery(this, _statement))
    }

    override suspend fun getMaxIndex(): Int? {
        // MAX over an empty table still yields one row holding NULL, which the nullable return
        // type covers.
        val _sql: String = "SELECT MAX(`index`) FROM CART"
        val _statement: d0 = d0.c(0, _sql)
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        return androidx.activity.compose.f.i(__db, _cancellationSignal, CountQuery(this, _statement))
    }

    // Loads the products for the ids used as keys of the map into its values
    fun __fetchRelationshipProductsAsProductEntity(_map: ArrayMap<String, ProductEntity?>) {
        // Afterwards each key that matches a `products` row maps to a newly decoded ProductEntity;
        // unmatched keys keep their old value, and an empty map returns before any SQL is built.
        val _keys = _map.keys
        if (_keys.isEmpty()) {
            return
        }
        // Large maps are fetched in chunks of 999 keys
        if (_map.size > 999) {
            // For example, 2100 keys give recursive calls on 999, 999 and the leftover 102, each
            // filling its own inner map, and putAll then copies those entries back over the same
            // keys in _map.
            var _tmpInnerMap: ArrayMap<String, ProductEntity?> = ArrayMap<String, ProductEntity?>(999)
            var _tmpIndex: Int = 0
            var _mapIndex: Int = 0
            val _limit: Int = _map.size
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), null)
                _mapIndex++
                _tmpIndex++
                if (_tmpIndex == 999) {
                    __fetchRelationshipProductsAsProductEntity(_tmpInnerMap)
                    _map.putAll(_tmpInnerMap as kotlin.collections.Map<out String, out io.renvanor.customer.database.model.ProductEntity?>)
                    _tmpInnerMap = ArrayMap<String, ProductEntity?>(999)
                    _tmpIndex = 0
                }
            }
            // With an exact multiple such as 1998 keys, _tmpIndex is 0 here and no extra query
            // runs.
            if (_tmpIndex > 0) {
                __fetchRelationshipProductsAsProductEntity(_tmpInnerMap)
                _map.putAll(_tmpInnerMap as kotlin.collections.Map<out String, out io.renvanor.customer.database.model.ProductEntity?>)
            }
            return
        }
        // One placeholder per key, so three keys give IN (?,?,?); keys are then bound in key-set
        // order starting from index 1.
        val _stringBuilder: StringBuilder = StringBuilder("SELECT `id`,`product` FROM `products` WHERE `id` IN (")
        val _inputSize: Int = _map.size
        for (i in 0 until _inputSize) {
            _stringBuilder.append("?")
            if (i < _inputSize - 1) {
                _stringBuilder.append(",")
            }
        }
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _argCount: Int = 0 + _inputSize
        val _stmt: d0 = d0.c(_argCount, _sql)
        var _argIndex: Int = 1
        for (_key in _keys) {
            val _item: String? = _key
            if (_item == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindString(_argIndex, _item)
            }
            _argIndex++
        }
        // The finally block closes the cursor on the early return and when decoding throws; fixed
        // columns 0 and 1 follow the column order of the SELECT.
        val _cursor: Cursor = query(__db, _stmt, false)
        try {
            val _itemKeyIndex: Int = getColumnIndex(_cursor, "id")
            if (_itemKeyIndex == -1) {
                return
            }
            val _cursorIndexOfId: Int = 0
            val _cursorIndexOfProduct: Int = 1
            while (_cursor.moveToNext()) {
                val _tmpKey = _cursor.getString(_itemKeyIndex)
                // Rows whose id is not a key are skipped; a matched row needs a non-null id and
                // product or `!!` throws, and product text that is not valid ProductItemEntity
                // JSON makes decodeFromString throw.
                if (_map.containsKey(_tmpKey)) {
                    val _item_1: ProductEntity
                    val _tmpId: String?
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null
                    } else {
                        _tmpId = _cursor.getString(_cursorIndexOfId)
                    }
                    val _tmpProduct: ProductItemEntity
                    val _tmp: String?
                    if (_cursor.isNull(_cursorIndexOfProduct)) {
                        _tmp = null
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfProduct)
                    }
                    _tmpProduct = jsonConverter.json.value.decodeFromString(ProductItemEntity.serializer(), _tmp!!)
                    _item_1 = ProductEntity(_tmpId!!,_tmpProduct)
                    _map.put(_tmpKey, _item_1)
                }
            }
        } finally {
            _cursor.close()
        }
    }
}
