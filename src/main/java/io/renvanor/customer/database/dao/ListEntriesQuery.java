/*
 * Maps every row of its query to a CartItemEntity, in cursor order, and returns the list; an empty
 * result gives an empty list, not null. Each call closes only the cursor, and _statement.h() waits
 * for finalize, so one instance can be run repeatedly.
 */
package io.renvanor.customer.database.dao;

import android.database.Cursor;

import androidx.room.d0;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import io.renvanor.customer.database.model.CartItemEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ListEntriesQuery implements Callable {
  public final CartDaoImpl dao;
  public final d0 _statement;

  public ListEntriesQuery(CartDaoImpl dao, d0 statement) {
    this.dao = dao;
    this._statement = statement;
  }

  @Override
  public final Object call() throws Exception {
    final Cursor _cursor = DBUtil.query(dao.__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      // Capacity comes from getCount, so the list is sized to the row count up front; for example,
      // 3 rows give a list of capacity 3.
      final List<CartItemEntity> _result = new ArrayList<CartItemEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CartItemEntity _item;
        final String _tmpId;
        // id keeps NULL as null, while count and index are read with getInt directly.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        final int _tmpIndex;
        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
        _item = new CartItemEntity(_tmpId,_tmpCount,_tmpIndex);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Releases the query statement once this callable is collected.
  @Override
  public final void finalize() {
    _statement.h();
  }
}
