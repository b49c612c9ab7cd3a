/*
 * Implements CustomerProfileDao on the CustomerProfileData table. The init block prepares an
 * insert adapter that maps the entity's seven fields to columns, storing the two nullable Boolean
 * flags as 1, 0 or NULL, and a statement that deletes every row. insertProfile and deleteAll hand
 * __db and a wrapper object to androidx.activity.compose.f.j. getProfile queries directly and
 * turns the integer flags back into Booleans, with any nonzero value meaning true.
 */
package io.renvanor.customer.database.dao

import android.database.Cursor
import androidx.room.p
import androidx.room.b0
import androidx.room.d0
import androidx.room.f0
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import io.renvanor.customer.database.model.CustomerProfileDataEntity

class CustomerProfileDaoImpl(
    @JvmField val __db: b0
) : CustomerProfileDao {
    @JvmField val __insertionAdapterOfCustomerProfileDataEntity: p<CustomerProfileDataEntity>

    @JvmField val __preparedStmtOfDeleteAll: f0

    init {
        // Binds placeholders 1 to 7 in the column order of the INSERT below, with each absent
        // String bound as NULL; OR REPLACE lets a profile that conflicts on a unique key replace
        // the stored row instead of failing.
        this.__insertionAdapterOfCustomerProfileDataEntity = object : p<CustomerProfileDataEntity>(__db) {
            override fun bind(statement: SupportSQLiteStatement, entity: CustomerProfileDataEntity) {
                if (entity.customerId == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, entity.customerId)
                }
                if (entity.phoneNumber == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, entity.phoneNumber)
                }
                if (entity.firstName == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, entity.firstName)
                }
                if (entity.lastName == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, entity.lastName)
                }
                if (entity.email == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, entity.email)
                }
                // The flag is stored as an integer: true binds 1, false binds 0 and null binds
                // NULL, so all three states survive a round trip.
                val _tmp: Int?
                if (entity.isSubscribeAccepted == null) {
                    _tmp = null
                } else {
                    _tmp = if (entity.isSubscribeAccepted!!) 1 else 0
                }
                if (_tmp == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindLong(6, _tmp.toLong())
                }
                // Same three-way mapping for areSurveysAccepted, bound to placeholder 7.
                val _tmp_1: Int?
                if (entity.areSurveysAccepted == null) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = if (entity.areSurveysAccepted!!) 1 else 0
                }
                if (_tmp_1 == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindLong(7, _tmp_1.toLong())
                }
            }

            override fun createQuery(): String = "INSERT OR REPLACE INTO `CustomerProfileData` (`customerId`,`phoneNumber`,`firstName`,`lastName`,`email`,`isSubscribeAccepted`,`areSurveysAccepted`) VALUES (?,?,?,?,?,?,?)"
        }
        // Clears the whole table, since there is no per-customer delete.
        this.__preparedStmtOfDeleteAll = object : f0(__db) {
            override fun createQuery(): String {
                val _query: String = "DELETE FROM CustomerProfileData"
                return _query
            }
        }
    }

    override suspend fun insertProfile(profile: CustomerProfileDataEntity) {
        androidx.activity.compose.f.j(__db, InsertContact(this, profile))
    }

    override suspend fun deleteAll() {
        androidx.activity.compose.f.j(__db, DeleteAllContacts(this))
    }

    /**
     * Not a suspend function, so the query runs synchronously on whichever thread calls it; LIMIT
     * 1 reads at most one row, and without ORDER BY which row that is is unspecified.
     */
    override fun getProfile(): CustomerProfileDataEntity? {
        val _sql: String = "SELECT * FROM CustomerProfileData LIMIT 1"
        val _statement: d0 = d0.c(0, _sql)
        __db.b()
        val _cursor: Cursor = query(__db, _statement, false)
        try {
            // getColumnIndexOrThrow throws at once if any expected column is missing, before any
            // row is read.
            val _cursorIndexOfCustomerId: Int = getColumnIndexOrThrow(_cursor, "customerId")
            val _cursorIndexOfPhoneNumber: Int = getColumnIndexOrThrow(_cursor, "phoneNumber")
            val _cursorIndexOfFirstName: Int = getColumnIndexOrThrow(_cursor, "firstName")
            val _cursorIndexOfLastName: Int = getColumnIndexOrThrow(_cursor, "lastName")
            val _cursorIndexOfEmail: Int = getColumnIndexOrThrow(_cursor, "email")
            val _cursorIndexOfIsSubscribeAccepted: Int = getColumnIndexOrThrow(_cursor,
                    "isSubscribeAccepted")
            val _cursorIndexOfAreSurveysAccepted: Int = getColumnIndexOrThrow(_cursor,
                    "areSurveysAccepted")
            // An empty table leaves moveToFirst false, and the method returns null.
            val _result: CustomerProfileDataEntity?
            if (_cursor.moveToFirst()) {
                val _tmpCustomerId: String?
                if (_cursor.isNull(_cursorIndexOfCustomerId)) {
                    _tmpCustomerId = null
                } else {
                    _tmpCustomerId = _cursor.getString(_cursorIndexOfCustomerId)
                }
                val _tmpPhoneNumber: String?
                if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
                    _tmpPhoneNumber = null
                } else {
                    _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber)
                }
                val _tmpFirstName: String?
                if (_cursor.isNull(_cursorIndexOfFirstName)) {
                    _tmpFirstName = null
                } else {
                    _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName)
                }
                val _tmpLastName: String?
                if (_cursor.isNull(_cursorIndexOfLastName)) {
                    _tmpLastName = null
                } else {
                    _tmpLastName = _cursor.getString(_cursorIndexOfLastName)
                }
                val _tmpEmail: String?
                if (_cursor.isNull(_cursorIndexOfEmail)) {
                    _tmpEmail = null
                } else {
                    _tmpEmail = _cursor.getString(_cursorIndexOfEmail)
                }
                val _tmpIsSubscribeAccepted: Boolean?
                val _tmp: Int?
                if (_cursor.isNull(_cursorIndexOfIsSubscribeAccepted)) {
                    _tmp = null
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfIsSubscribeAccepted)
                }
                // Any nonzero stored value reads as true: 1 or 2 give true, 0 gives false, and
                // NULL stays null.
                _tmpIsSubscribeAccepted = _tmp?.let { it != 0 }
                val _tmpAreSurveysAccepted: Boolean?
                val _tmp_1: Int?
                if (_cursor.isNull(_cursorIndexOfAreSurveysAccepted)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfAreSurveysAccepted)
                }
                _tmpAreSurveysAccepted = _tmp_1?.let { it != 0 }
                // customerId is the only field forced non-null, so a row with a NULL customerId
                // makes `!!` throw while the other columns pass through as nulls.
                _result = CustomerProfileDataEntity(_tmpCustomerId!!,_tmpPhoneNumber,_tmpFirstName,_tmpLastName,_tmpEmail,_tmpIsSubscribeAccepted,_tmpAreSurveysAccepted)
            } else {
                _result = null
            }
            return _result
        } finally {
            // Both the cursor close and _statement.h() run on a normal return, on the null result
            // and when a column lookup throws.
            _cursor.close()
            _statement.h()
        }
    }
}
