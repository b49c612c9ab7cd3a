/*
 * Address storage access over the shared __db handle. The constructor builds the insert and delete
 * adapters once, and the Callable classes in this package reach them and __db through this
 * object's public fields. getSettings reads the first CustomerAddress row synchronously and maps
 * its columns into a CustomerAddressEntity, returning null when the table is empty.
 * observeSettings, deleteSettings and saveSettings never touch a cursor themselves: they wrap
 * FirstAddressQuery, DeleteAllAddresses or InsertAddress and pass them, with __db, to helper
 * calls.
 */
package io.renvanor.customer.database.dao;

import android.database.Cursor;

import androidx.room.b0;
import androidx.room.d0;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import io.renvanor.customer.database.model.CountryEntity;
import io.renvanor.customer.database.model.CustomerAddressEntity;
import io.renvanor.customer.database.model.LocationEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class AddressDaoImpl implements SettingsDao {
  /**
   * Shared with every callable built from this object; FirstAddressQuery passes it to
   * DBUtil.query, while DeleteAllAddresses and InsertAddress call its c, o and k methods directly.
   */
  public final b0 __db;
  /**
   * Built once per DAO over the same __db. InsertAddress calls its e method, and
   * AddressInsertAdapter fixes the column order it binds.
   */
  public final AddressInsertAdapter __insertAdapterOfCustomerAddressEntity;
  /**
   * Used by DeleteAllAddresses, which takes a statement from it with a() and passes that statement
   * back to c in a finally.
   */
  public final AddressDeleteAdapter __deleteAdapterOfCustomerAddressEntity;

  public AddressDaoImpl(b0 __db) {
    this.__db = __db;
    this.__insertAdapterOfCustomerAddressEntity = new AddressInsertAdapter(__db);
    this.__deleteAdapterOfCustomerAddressEntity = new AddressDeleteAdapter(__db);
  }

  @Override
  public final CustomerAddressEntity getSettings() {
    // LIMIT 1 caps the cursor at one row, and only that row is mapped; with several stored
    // addresses, which one comes first is left to SQLite because there is no ORDER BY.
    final String _sql = "SELECT * FROM CustomerAddress LIMIT 1";
    // The SQL has no ? placeholders, so nothing is bound on _statement before the query.
    final d0 _statement = d0.c(0, _sql);
    __db.b();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Each index is looked up by name before any row is read; getColumnIndexOrThrow throws when
      // a column is missing, so a renamed column fails here rather than yielding null fields.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "postalCode");
      final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      // The column is spelled dravirelCode, matching the insert adapter's column list; renaming
      // only one side breaks the lookup.
      final int _cursorIndexOfAddressCode = CursorUtil.getColumnIndexOrThrow(_cursor, "dravirelCode");
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
      final int _cursorIndexOfIsDeliverable = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeliverable");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "country_name");
      final int _cursorIndexOfIso = CursorUtil.getColumnIndexOrThrow(_cursor, "iso");
      final CustomerAddressEntity _result;
      // An empty table leaves moveToFirst false, and the method returns null instead of throwing.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        // Every text column keeps SQL NULL as a Java null rather than calling getString on it.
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
        // Flags are stored as integers, and any non-zero value reads as true. So 1 gives true and
        // 0 gives false, matching the 1/0 that AddressInsertAdapter writes.
        _tmpIsSelected = _tmp != 0;
        final boolean _tmpIsDeliverable;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeliverable);
        _tmpIsDeliverable = _tmp_1 != 0;
        final LocationEntity _tmpLocation;
        // A location is dropped only when both latitude and longitude are NULL, which is exactly
        // what the insert adapter writes for a null location. If just one is NULL, a
        // LocationEntity is still built from both reads.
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
        // Country follows the same rule, but its two fields stay nullable inside it: a row with an
        // iso value and a NULL country_name yields a CountryEntity whose name is null.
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
        // The constructor order differs from the column order, with location second and country
        // fifth, so a new column must be placed by parameter name, not by cursor position.
        _result = new CustomerAddressEntity(_tmpId,_tmpLocation,_tmpStreet,_tmpCity,_tmpCountry,_tmpPostalCode,_tmpDetails,_tmpName,_tmpAddressCode,_tmpIsSelected,_tmpIsDeliverable);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // _cursor is closed before _statement.h() runs, on both the return path and the exception
      // path, so the d0 built here serves this single call only.
      _cursor.close();
      _statement.h();
    }
  }

  @Override
  public final Flow observeSettings() {
    // Unlike getSettings, this SQL has no LIMIT; FirstAddressQuery still maps only the first row
    // of whatever it returns.
    final d0 _statement = d0.c(0, "SELECT * FROM CustomerAddress");
    // The array names CustomerAddress, the only table this SQL reads, and is passed alongside the
    // callable that runs it.
    return androidx.activity.compose.f.h(__db, false, new String[]{"CustomerAddress"}, new FirstAddressQuery(this, _statement));
  }

  @Override
  public final Object deleteSettings(Continuation continuation) {
    // Builds a fresh DeleteAllAddresses on every call and passes it with the continuation to f.j;
    // the row removal itself happens in that callable's call.
    return androidx.activity.compose.f.j(__db, new DeleteAllAddresses(this), continuation);
  }

  @Override
  public final Object saveSettings(CustomerAddressEntity entry, Continuation continuation) {
    // entry is captured in a new InsertAddress, whose call hands it to the insert adapter; the
    // INSERT OR REPLACE binding lives in AddressInsertAdapter.
    return androidx.activity.compose.f.j(__db, new InsertAddress(this, entry), continuation);
  }
}
