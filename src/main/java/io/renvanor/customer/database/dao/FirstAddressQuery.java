/*
 * Callable created by observeSettings. Each call runs the stored query, which has no LIMIT, and
 * maps only its first row into a CustomerAddressEntity, or returns null when the table is empty.
 * The mapping matches AddressDaoImpl.getSettings column for column, and both must stay in step
 * with AddressInsertAdapter's column list. Unlike getSettings, call closes only the cursor and
 * leaves _statement for finalize, so one instance can be called again and again.
 */
package io.renvanor.customer.database.dao;

import android.database.Cursor;

import androidx.room.d0;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import io.renvanor.customer.database.model.CountryEntity;
import io.renvanor.customer.database.model.CustomerAddressEntity;
import io.renvanor.customer.database.model.LocationEntity;

import java.util.concurrent.Callable;

public final class FirstAddressQuery implements Callable {
  public final AddressDaoImpl dao;
  public final d0 _statement;

  public FirstAddressQuery(AddressDaoImpl dao, d0 statement) {
    this.dao = dao;
    this._statement = statement;
  }

  @Override
  public final Object call() throws Exception {
    // No __db.c() or __db.k() pair surrounds this read, unlike AddressWithLabelsQuery; __db is
    // only passed to DBUtil.query.
    final Cursor _cursor = DBUtil.query(dao.__db, _statement, false);
    try {
      // All thirteen indices are resolved up front, so a column absent from the result throws
      // before any row is touched.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "postalCode");
      final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      // dravirelCode is the stored column name and must match the insert adapter's column list.
      final int _cursorIndexOfAddressCode = CursorUtil.getColumnIndexOrThrow(_cursor, "dravirelCode");
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
      final int _cursorIndexOfIsDeliverable = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeliverable");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "country_name");
      final int _cursorIndexOfIso = CursorUtil.getColumnIndexOrThrow(_cursor, "iso");
      final CustomerAddressEntity _result;
      // Only the first row is mapped even though the SQL has no LIMIT; any later rows are left
      // unread.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        // Text columns read NULL as a Java null; getString is reached only for non-NULL values.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpStreet;
        if (_cursor.isNull(_cursorIndexOfStreet)) {
          _tmpStreet = null;
        } else {
          _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
        }
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        final String _tmpPostalCode;
        if (_cursor.isNull(_cursorIndexOfPostalCode)) {
          _tmpPostalCode = null;
        } else {
          _tmpPostalCode = _cursor.getString(_cursorIndexOfPostalCode);
        }
        final String _tmpDetails;
        if (_cursor.isNull(_cursorIndexOfDetails)) {
          _tmpDetails = null;
        } else {
          _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpAddressCode;
        if (_cursor.isNull(_cursorIndexOfAddressCode)) {
          _tmpAddressCode = null;
        } else {
          _tmpAddressCode = _cursor.getString(_cursorIndexOfAddressCode);
        }
        final boolean _tmpIsSelected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
        // Integer flags become booleans by comparison with zero, so the 1 or 0 stored by the
        // insert adapter reads back as true or false.
        _tmpIsSelected = _tmp != 0;
        final boolean _tmpIsDeliverable;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeliverable);
        _tmpIsDeliverable = _tmp_1 != 0;
        final LocationEntity _tmpLocation;
        // Both coordinates must be NULL for a null location; a row with only one NULL coordinate
        // still builds a LocationEntity.
        if (_cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLocation = null;
        } else {
          final double _tmpLatitude;
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
          final double _tmpLongitude;
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
          _tmpLocation = new LocationEntity(_tmpLatitude,_tmpLongitude);
        }
        final CountryEntity _tmpCountry;
        // Country is null only when country_name and iso are both NULL; otherwise each field is
        // read on its own and may be null in the built CountryEntity.
        if (_cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfIso)) {
          _tmpCountry = null;
        } else {
          final String _tmpName_1;
          if (_cursor.isNull(_cursorIndexOfName_1)) {
            _tmpName_1 = null;
          } else {
            _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
          }
          final String _tmpIso;
          if (_cursor.isNull(_cursorIndexOfIso)) {
            _tmpIso = null;
          } else {
            _tmpIso = _cursor.getString(_cursorIndexOfIso);
          }
          _tmpCountry = new CountryEntity(_tmpName_1,_tmpIso);
        }
        // Argument order is id, location, street, city, country, then the remaining text fields
        // and the two flags, which differs from the cursor's column order.
        _result = new CustomerAddressEntity(_tmpId,_tmpLocation,_tmpStreet,_tmpCity,_tmpCountry,_tmpPostalCode,_tmpDetails,_tmpName,_tmpAddressCode,_tmpIsSelected,_tmpIsDeliverable);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // _statement.h() is left to finalize, so every call reuses the same statement.
      _cursor.close();
    }
  }

  // Releases the query statement once this callable is collected.
  @Override
  public final void finalize() {
    _statement.h();
  }
}
