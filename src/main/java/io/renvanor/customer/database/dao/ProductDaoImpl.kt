/*
 * Implements ProductDao on the `products` table, where each row holds an id and the product
 * serialized as a JSON string. The insert adapter built in init encodes ProductItemEntity with
 * this DAO's jsonConverter. ProductQueryCallable uses that same converter to decode rows that
 * getById reads back. Writes pass __db and a wrapper object to androidx.activity.compose.f.j, and
 * getById passes a bound statement to f.i.
 */
package io.renvanor.customer.database.dao

import android.os.CancellationSignal
import androidx.room.p
import androidx.room.b0
import androidx.room.d0
import androidx.room.f0
import androidx.sqlite.db.SupportSQLiteStatement
import io.renvanor.customer.database.converter.JsonConverter
import io.renvanor.customer.database.model.ProductEntity
import io.renvanor.customer.database.model.ProductItemEntity
import java.util.ArrayList

class ProductDaoImpl(
    @JvmField val __db: b0
) : ProductDao {
    @JvmField val __insertionAdapterOfProductEntity: p<ProductEntity>
    val jsonConverter = JsonConverter()

    @JvmField val __preparedStmtOfDeleteAll: f0

    init {
        // A null id binds NULL. The product is encoded with encodeDefaults on, so properties still
        // at their default values are also written into the JSON. Under OR REPLACE, a row whose
        // unique key already exists is replaced rather than rejected.
        this.__insertionAdapterOfProductEntity = object : p<ProductEntity>(__db) {
            override fun bind(statement: SupportSQLiteStatement, entity: ProductEntity) {
                if (entity.id == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, entity.id)
                }
                val _tmp: String = jsonConverter.json.value.encodeToString(ProductItemEntity.serializer(), entity.product)
                statement.bindString(2, _tmp)
            }

            override fun createQuery(): String = "INSERT OR REPLACE INTO `products` (`id`,`product`) VALUES (?,?)"
        }
        this.__preparedStmtOfDeleteAll = object : f0(__db) {
            override fun createQuery(): String {
                val _query: String = "DELETE FROM products"
                return _query
            }
        }
    }

    override suspend fun upsert(product: ProductEntity) {
        androidx.activity.compose.f.j(__db, InsertLabel(this, product))
    }

    override suspend fun insertAll(product: ArrayList<ProductEntity>) {
        androidx.activity.compose.f.j(__db, InsertLabels(this, product))
    }

    override suspend fun deleteAll() {
        androidx.activity.compose.f.j(__db, DeleteAllLabels(this))
    }

    override suspend fun getById(id: String?): ProductEntity? {
        // `IS` lets a null id match a row with a NULL id, where `=` would match none.
        val _sql: String = "SELECT * FROM products WHERE id is ?"
        val _statement: d0 = d0.c(1, _sql)
        var _argIndex: Int = 1
        if (id == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, id)
        }
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        return androidx.activity.compose.f.i(__db, _cancellationSignal, ProductQueryCallable(this, _statement))
    }
}
