package app.cart

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The local search database that the product lists fall back to when remote search is off:
 * full-text tables of product labels and keywords, brands and categories, each row keyed by the
 * menu item's id (filled by ServicesLoader.ProductDbPopulateTask).
 */
class MenuDatabaseHelper(context: Context) : SQLiteOpenHelper(context, "menu_search.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE VIRTUAL TABLE products USING fts4(id, label, keywords)")
        db.execSQL("CREATE VIRTUAL TABLE brands USING fts4(id, brand)")
        db.execSQL("CREATE VIRTUAL TABLE categories USING fts4(id, category)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
}
