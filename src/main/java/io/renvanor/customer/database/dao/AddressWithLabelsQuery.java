/*
 * Reads cart rows and pairs each with its product in two passes over one cursor. The first pass
 * collects every id as a key of an ArrayMap. __fetchRelationshipProductsAsProductEntity on the DAO
 * then receives that map. The second pass builds one CartProductEntity per row from the row and
 * the map's value for its id. All of this runs between __db.c() and __db.k(), and __db.o() is
 * reached only once the list is complete.
 */
package io.renvanor.customer.database.dao;

import android.database.Cursor;

import androidx.room.d0;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import io.renvanor.customer.database.model.CartItemEntity;
import io.renvanor.customer.database.model.CartProductEntity;
import io.renvanor.customer.database.model.ProductEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class AddressWithLabelsQuery implements Callable {
  public final CartDaoImpl dao;
  public final d0 _statement;

  public AddressWithLabelsQuery(CartDaoImpl dao, d0 statement) {
    this.dao = dao;
    this._statement = statement;
  }

  @Override
  public final Object call() throws Exception {
    dao.__db.c();
    try {
      final Cursor _cursor = DBUtil.query(dao.__db, _statement, true);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
        final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
        final androidx.collection.ArrayMap<String, ProductEntity> _collectionProduct = new androidx.collection.ArrayMap<String, ProductEntity>();
        while (_cursor.moveToNext()) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfId);
          // Values start as null, since only the keys matter before the fetch call; duplicate ids
          // collapse to a single key.
          _collectionProduct.put(_tmpKey, null);
        }
        // Rewinds to before the first row so the second loop starts again from row one; without
        // this, that loop would see no rows at all.
        _cursor.moveToPosition(-1);
        dao.__fetchRelationshipProductsAsProductEntity(_collectionProduct);
        final List<CartProductEntity> _result = new ArrayList<CartProductEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final CartItemEntity _tmpCartItem;
          // The cart item is null only when id, count and index are all NULL.
          if (_cursor.isNull(_cursorIndexOfId)
              && _cursor.isNull(_cursorIndexOfCount)
              && _cursor.isNull(_cursorIndexOfIndex)) {
            _tmpCartItem = null;
          } else {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final int _tmpCount;
            _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            final int _tmpIndex;
            _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
            _tmpCartItem = new CartItemEntity(_tmpId,_tmpCount,_tmpIndex);
          }
          final ProductEntity _tmpProductEntity;
          final String _tmpKey_1;
          _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
          // A product still missing from the map after the fetch call yields null, not an
          // exception.
          _tmpProductEntity = _collectionProduct.getOrDefault(_tmpKey_1, null);
          final CartProductEntity _item;
          _item = new CartProductEntity(_tmpCartItem,_tmpProductEntity);
          _result.add(_item);
        }
        dao.__db.o();
        return _result;
      } finally {
        _cursor.close();
      }
    } finally {
      dao.__db.k();
    }
  }

  // Releases the query statement once this callable is collected.
  @Override
  public final void finalize() {
    _statement.h();
  }
}
