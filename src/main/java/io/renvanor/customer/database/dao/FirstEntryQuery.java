/*
 * Reads the first row of its query as a CartItemEntity, or null when there are no rows, and calls
 * _statement.h() in the finally, so each instance serves a single call.
 */
package io.renvanor.customer.database.dao;

import android.database.Cursor;

import androidx.room.d0;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import io.renvanor.customer.database.model.CartItemEntity;

import java.util.concurrent.Callable;

public final class FirstEntryQuery implements Callable {
  public final CartDaoImpl dao;
  public final d0 _statement;

  public FirstEntryQuery(CartDaoImpl dao, d0 statement) {
    this.dao = dao;
    this._statement = statement;
  }

  @Override
  public final Object call() throws Exception {
    final Cursor _cursor = DBUtil.query(dao.__db, _statement, false);
    try {
      // Column lookups throw if id, count or index is missing from the result.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      final CartItemEntity _result;
      // An empty result gives null instead of an exception.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        // id keeps NULL as null, while count and index go straight to getInt.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        final int _tmpIndex;
        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
        _result = new CartItemEntity(_tmpId,_tmpCount,_tmpIndex);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.h();
    }
  }
}
