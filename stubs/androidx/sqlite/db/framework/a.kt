// Stands in for the framework SupportSQLiteDatabase under its R8-renamed name; hands every call on to the database it wraps.
package androidx.sqlite.db.framework

import androidx.sqlite.db.SupportSQLiteDatabase

class a(val delegate: SupportSQLiteDatabase) : androidx.sqlite.db.a, SupportSQLiteDatabase by delegate
