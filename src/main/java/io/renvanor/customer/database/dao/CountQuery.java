/*
 * Returns the integer in the first column of the first result row, or null when there is no row or
 * that value is NULL. _statement.h() runs in the finally, so each instance serves one call.
 */
package io.renvanor.customer.database.dao;

import android.database.Cursor;

import androidx.room.d0;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public final class CountQuery implements Callable {
  public final CartDaoImpl dao;
  public final d0 _statement;

  public CountQuery(CartDaoImpl dao, d0 statement) {
    this.dao = dao;
    this._statement = statement;
  }

  @Override
  public final Object call() throws Exception {
    final Cursor _cursor = DBUtil.query(dao.__db, _statement, false);
    try {
      final Integer _result;
      if (_cursor.moveToFirst()) {
        final Integer _tmp;
        // A boxed Integer lets a NULL column survive as null instead of becoming 0.
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        _result = _tmp;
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
