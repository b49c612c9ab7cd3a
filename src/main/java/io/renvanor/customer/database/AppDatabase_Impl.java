/*
 * Implements the app's Room database over four tables: products, cart, CustomerAddress and
 * CustomerProfileData. f() builds the open helper around a callback whose methods create, drop and
 * check that schema at version 6, and g() supplies the migrations leading to that version. d()
 * empties all four tables, and e() builds an InvalidationTracker over the same names. Each DAO
 * getter builds its implementation on first use and returns that shared instance afterward.
 */
package io.renvanor.customer.database;

import android.content.Context;

import androidx.room.b0;
import androidx.room.c0;
import androidx.room.m;

import io.renvanor.customer.database.dao.AddressDaoImpl;
import io.renvanor.customer.database.dao.CartDao;
import io.renvanor.customer.database.dao.CartDaoImpl;
import io.renvanor.customer.database.dao.CustomerProfileDao;
import io.renvanor.customer.database.dao.CustomerProfileDaoImpl;
import io.renvanor.customer.database.dao.ProductDao;
import io.renvanor.customer.database.dao.ProductDaoImpl;
import io.renvanor.customer.database.dao.SettingsDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Each DAO field starts null and is set once by its getter; volatile lets the getter's
     * unlocked check see an instance published by another thread.
     */
    public volatile CartDaoImpl cartDao;

    public volatile ProductDaoImpl productDao;

    public volatile CustomerProfileDaoImpl customerProfileDao;

    /**
     * Holds an AddressDaoImpl that settingsDao() returns as a SettingsDao, so that class has to
     * implement SettingsDao.
     */
    public volatile AddressDaoImpl settingsDao;

    /**
     * Removes every row from the four tables but keeps the tables. The deletes sit between c() and
     * o(), and k() is in finally, so it runs whether the deletes finish or one throws.
     */
    @Override
    public final void d() {
        a();
        androidx.sqlite.db.a db = d_3.Z();
        try {
            c();
            // Delete order does not matter here, since no table declares a foreign key that could
            // refuse a delete.
            db.x("DELETE FROM `products`");
            db.x("DELETE FROM `cart`");
            db.x("DELETE FROM `CustomerAddress`");
            db.x("DELETE FROM `CustomerProfileData`");
            o();
        } finally {
            k();
            db.b0("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.C0()) {
                db.x("VACUUM");
            }
        }
    }

    /**
     * Both maps are empty because no table has a shadow table and the schema declares no views.
     */
    @Override
    public final androidx.room.InvalidationTracker e() {
        HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new androidx.room.InvalidationTracker(this, shadowTablesMap, _viewTables, "products", "cart", "CustomerAddress", "CustomerProfileData");
    }

    /**
     * Wraps an anonymous callback and two hash strings, checks the configuration's context, then
     * passes context, name and callback to configuration.a.a and returns its result.
     */
    @Override
    public final androidx.sqlite.db.b f(m configuration) {
        // The 6 equals the highest target version among the migrations returned by g().
        final c0 _openCallback = new c0(configuration, new c0.a(6) {
            // Creates every table with IF NOT EXISTS, so running it over an existing schema
            // changes nothing, then writes room_master_table's single row with fixed id 42; INSERT
            // OR REPLACE overwrites that row instead of adding another.
            @Override
            public final void a(androidx.sqlite.db.framework.a _db) {
                _db.x("CREATE TABLE IF NOT EXISTS `products` (`id` TEXT NOT NULL, `product` TEXT NOT NULL, PRIMARY KEY(`id`))");
                _db.x("CREATE TABLE IF NOT EXISTS `cart` (`id` TEXT NOT NULL, `count` INTEGER NOT NULL, `index` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Column order here differs from a database upgraded by the migrations, where the
                // two flag columns are appended last; g() keys expected columns by name in a
                // HashMap, which holds no order.
                _db.x("CREATE TABLE IF NOT EXISTS `CustomerAddress` (`id` TEXT NOT NULL, `street` TEXT NOT NULL, `city` TEXT NOT NULL, `postalCode` TEXT NOT NULL, `details` TEXT, `name` TEXT NOT NULL, `dravirelCode` TEXT, `isSelected` INTEGER NOT NULL DEFAULT false, `isDeliverable` INTEGER NOT NULL DEFAULT true, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `country_name` TEXT NOT NULL, `iso` TEXT NOT NULL, PRIMARY KEY(`id`))");
                _db.x("CREATE TABLE IF NOT EXISTS `CustomerProfileData` (`customerId` TEXT NOT NULL, `phoneNumber` TEXT, `firstName` TEXT, `lastName` TEXT, `email` TEXT, `isSubscribeAccepted` INTEGER, `areSurveysAccepted` INTEGER, PRIMARY KEY(`customerId`))");
                _db.x("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash literal equals the first string passed after the callback; keep the
                // two identical.
                _db.x("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '36a0f3bdab34d71d408b85dbc0ac2262')");
            }

            // Drops the four data tables but leaves room_master_table, which a() can then reuse
            // through IF NOT EXISTS and INSERT OR REPLACE.
            @Override
            public final void b(androidx.sqlite.db.framework.a _db) {
                _db.x("DROP TABLE IF EXISTS `products`");
                _db.x("DROP TABLE IF EXISTS `cart`");
                _db.x("DROP TABLE IF EXISTS `CustomerAddress`");
                _db.x("DROP TABLE IF EXISTS `CustomerProfileData`");
                List<b0.b> callbacks = AppDatabase_Impl.this.g;
                if (callbacks != null) {
                    for (int _i = 0, _size = callbacks.size(); _i < _size; _i++) {
                        // the callbacks have nothing to do here; each entry is only checked for null
                        AppDatabase_Impl.this.g.get(_i).getClass();
                    }
                }
            }

            @Override
            public final void c() {
                List<b0.b> callbacks = AppDatabase_Impl.this.g;
                if (callbacks != null) {
                    for (int _i = 0, _size = callbacks.size(); _i < _size; _i++) {
                        // the callbacks have nothing to do here; each entry is only checked for null
                        AppDatabase_Impl.this.g.get(_i).getClass();
                    }
                }
            }

            // Stores the handle in a_7 before l(_db) and the list entries run, so any of them that
            // reads a_7 gets this handle; unlike b() and c(), each entry's a(_db) is actually
            // invoked.
            @Override
            public final void d(androidx.sqlite.db.framework.a _db) {
                AppDatabase_Impl.this.a_7 = _db;
                AppDatabase_Impl.this.l(_db);
                List<b0.b> callbacks = AppDatabase_Impl.this.g;
                if (callbacks != null) {
                    for (int _i = 0, _size = callbacks.size(); _i < _size; _i++) {
                        AppDatabase_Impl.this.g.get(_i).a(_db);
                    }
                }
            }

            // None of the four tables created in a() is an FTS table.
            @Override
            public final void f(androidx.sqlite.db.framework.a _db) {
                androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public final void e() {
            }

            // Compares the live schema with the expected one in the order products, cart,
            // CustomerAddress, CustomerProfileData; the first mismatch returns false with an
            // Expected/Found message, leaving later tables unchecked, and true with a null message
            // comes only when all four match.
            @Override
            public final c0.b g(androidx.sqlite.db.framework.a _db) {
                final HashMap<String, androidx.room.util.d.a> _columnsProducts = new HashMap<String, androidx.room.util.d.a>(2);
                // The boolean in each entry mirrors NOT NULL, the next number is 1 only on the
                // PRIMARY KEY column, and the string after it is the DEFAULT text or null; for
                // example id is TEXT, true, 1, null.
                _columnsProducts.put("id", new androidx.room.util.d.a("id", "TEXT", true, 1, null, 1));
                _columnsProducts.put("product", new androidx.room.util.d.a("product", "TEXT", true, 0, null, 1));
                // Empty sets match a(), whose CREATE statements declare no foreign keys or
                // indexes.
                final HashSet _foreignKeysProducts = new HashSet<>(0);
                final HashSet _indicesProducts = new HashSet<>(0);
                final androidx.room.util.d _infoProducts = new androidx.room.util.d("products", _columnsProducts, _foreignKeysProducts, _indicesProducts);
                final androidx.room.util.d _existingProducts = androidx.room.util.d.a(_db, "products");
                if (!_infoProducts.equals(_existingProducts)) {
                    // The message names the entity class and prints both descriptions, so the
                    // differing column can be spotted.
                    return new c0.b("products(io.renvanor.customer.database.model.ProductEntity).\n"
                            + " Expected:\n" + _infoProducts + "\n"
                            + " Found:\n" + _existingProducts, false);
                }
                final HashMap<String, androidx.room.util.d.a> _columnsCart = new HashMap<String, androidx.room.util.d.a>(3);
                _columnsCart.put("id", new androidx.room.util.d.a("id", "TEXT", true, 1, null, 1));
                _columnsCart.put("count", new androidx.room.util.d.a("count", "INTEGER", true, 0, null, 1));
                _columnsCart.put("index", new androidx.room.util.d.a("index", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysCart = new HashSet<>(0);
                final HashSet _indicesCart = new HashSet<>(0);
                final androidx.room.util.d _infoCart = new androidx.room.util.d("cart", _columnsCart, _foreignKeysCart, _indicesCart);
                final androidx.room.util.d _existingCart = androidx.room.util.d.a(_db, "cart");
                if (!_infoCart.equals(_existingCart)) {
                    return new c0.b("cart(io.renvanor.customer.database.model.CartItemEntity).\n"
                            + " Expected:\n" + _infoCart + "\n"
                            + " Found:\n" + _existingCart, false);
                }
                final HashMap<String, androidx.room.util.d.a> _columnsCustomerAddress = new HashMap<String, androidx.room.util.d.a>(13);
                _columnsCustomerAddress.put("id", new androidx.room.util.d.a("id", "TEXT", true, 1, null, 1));
                _columnsCustomerAddress.put("street", new androidx.room.util.d.a("street", "TEXT", true, 0, null, 1));
                _columnsCustomerAddress.put("city", new androidx.room.util.d.a("city", "TEXT", true, 0, null, 1));
                _columnsCustomerAddress.put("postalCode", new androidx.room.util.d.a("postalCode", "TEXT", true, 0, null, 1));
                // details and dravirelCode are the only nullable columns here, matching the two
                // TEXT columns in a() without NOT NULL.
                _columnsCustomerAddress.put("details", new androidx.room.util.d.a("details", "TEXT", false, 0, null, 1));
                _columnsCustomerAddress.put("name", new androidx.room.util.d.a("name", "TEXT", true, 0, null, 1));
                _columnsCustomerAddress.put("dravirelCode", new androidx.room.util.d.a("dravirelCode", "TEXT", false, 0, null, 1));
                // The expected default is the text false, as written in the CREATE statement, not
                // a number; isDeliverable likewise expects true.
                _columnsCustomerAddress.put("isSelected", new androidx.room.util.d.a("isSelected", "INTEGER", true, 0, "false", 1));
                _columnsCustomerAddress.put("isDeliverable", new androidx.room.util.d.a("isDeliverable", "INTEGER", true, 0, "true", 1));
                _columnsCustomerAddress.put("latitude", new androidx.room.util.d.a("latitude", "REAL", true, 0, null, 1));
                _columnsCustomerAddress.put("longitude", new androidx.room.util.d.a("longitude", "REAL", true, 0, null, 1));
                _columnsCustomerAddress.put("country_name", new androidx.room.util.d.a("country_name", "TEXT", true, 0, null, 1));
                _columnsCustomerAddress.put("iso", new androidx.room.util.d.a("iso", "TEXT", true, 0, null, 1));
                final HashSet _foreignKeysCustomerAddress = new HashSet<>(0);
                final HashSet _indicesCustomerAddress = new HashSet<>(0);
                final androidx.room.util.d _infoCustomerAddress = new androidx.room.util.d("CustomerAddress", _columnsCustomerAddress, _foreignKeysCustomerAddress, _indicesCustomerAddress);
                final androidx.room.util.d _existingCustomerAddress = androidx.room.util.d.a(_db, "CustomerAddress");
                if (!_infoCustomerAddress.equals(_existingCustomerAddress)) {
                    return new c0.b("CustomerAddress(io.renvanor.customer.database.model.CustomerAddressEntity).\n"
                            + " Expected:\n" + _infoCustomerAddress + "\n"
                            + " Found:\n" + _existingCustomerAddress, false);
                }
                // Every column but customerId is nullable, so a profile row needs only its key.
                final HashMap<String, androidx.room.util.d.a> _columnsCustomerProfileData = new HashMap<String, androidx.room.util.d.a>(7);
                _columnsCustomerProfileData.put("customerId", new androidx.room.util.d.a("customerId", "TEXT", true, 1, null, 1));
                _columnsCustomerProfileData.put("phoneNumber", new androidx.room.util.d.a("phoneNumber", "TEXT", false, 0, null, 1));
                _columnsCustomerProfileData.put("firstName", new androidx.room.util.d.a("firstName", "TEXT", false, 0, null, 1));
                _columnsCustomerProfileData.put("lastName", new androidx.room.util.d.a("lastName", "TEXT", false, 0, null, 1));
                _columnsCustomerProfileData.put("email", new androidx.room.util.d.a("email", "TEXT", false, 0, null, 1));
                _columnsCustomerProfileData.put("isSubscribeAccepted", new androidx.room.util.d.a("isSubscribeAccepted", "INTEGER", false, 0, null, 1));
                _columnsCustomerProfileData.put("areSurveysAccepted", new androidx.room.util.d.a("areSurveysAccepted", "INTEGER", false, 0, null, 1));
                final HashSet _foreignKeysCustomerProfileData = new HashSet<>(0);
                final HashSet _indicesCustomerProfileData = new HashSet<>(0);
                final androidx.room.util.d _infoCustomerProfileData = new androidx.room.util.d("CustomerProfileData", _columnsCustomerProfileData, _foreignKeysCustomerProfileData, _indicesCustomerProfileData);
                final androidx.room.util.d _existingCustomerProfileData = androidx.room.util.d.a(_db, "CustomerProfileData");
                if (!_infoCustomerProfileData.equals(_existingCustomerProfileData)) {
                    return new c0.b("CustomerProfileData(io.renvanor.customer.database.model.CustomerProfileDataEntity).\n"
                            + " Expected:\n" + _infoCustomerProfileData + "\n"
                            + " Found:\n" + _existingCustomerProfileData, false);
                }
                return new c0.b(null, true);
            }
        }, "36a0f3bdab34d71d408b85dbc0ac2262", "7c2b85bc0af96b92f377a90da4bd5bf9");
        final Context _context = configuration.b;
        final String _name = configuration.c;
        // A null context is refused before any helper is built.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final androidx.sqlite.db.b.b_2 _sqliteConfig = new androidx.sqlite.db.b.b_2(_context, _name, _openCallback, false);
        final androidx.sqlite.db.b _helper = configuration.a.a(_sqliteConfig);
        return _helper;
    }

    /**
     * Lists the hand-written steps 1 to 2, 3 to 4, 4 to 5 and 5 to 6, the last ending at the
     * version 6 given to the open callback.
     */
    @Override
    public final List<androidx.room.migration.b> g() {
        return Arrays.asList(new Migration1To2(), new Migration3To4(), new Migration4To5(), new Migration5To6());
    }

    /**
     * An empty set: no auto-migration spec classes are declared.
     */
    @Override
    public final Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> h() {
        final HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    /**
     * Maps each DAO interface to an empty list, so none needs a type converter class.
     */
    @Override
    public final Map<Class<?>, List<Class<?>>> i() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(CartDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ProductDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(SettingsDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(CustomerProfileDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    /**
     * The unlocked check returns as soon as the volatile field is set; the repeated check under
     * the lock on this stops two threads that both saw null from each creating a CartDaoImpl.
     */
    @Override
    public final CartDao cartDao() {
        if (cartDao != null) {
            return cartDao;
        } else {
            synchronized(this) {
                if(cartDao == null) {
                    cartDao = new CartDaoImpl(this);
                }
                return cartDao;
            }
        }
    }

    /**
     * Same lazy, locked creation as cartDao(), yielding one AddressDaoImpl.
     */
    @Override
    public final SettingsDao settingsDao() {
        if (settingsDao != null) {
            return settingsDao;
        } else {
            synchronized(this) {
                if(settingsDao == null) {
                    settingsDao = new AddressDaoImpl(this);
                }
                return settingsDao;
            }
        }
    }

    @Override
    public final CustomerProfileDao customerProfileDao() {
        if (customerProfileDao != null) {
            return customerProfileDao;
        } else {
            synchronized(this) {
                if(customerProfileDao == null) {
                    customerProfileDao = new CustomerProfileDaoImpl(this);
                }
                return customerProfileDao;
            }
        }
    }

    /**
     * All four getters lock on this, so a first call to one briefly blocks a first call to
     * another.
     */
    @Override
    public final ProductDao productDao() {
        if (productDao != null) {
            return productDao;
        } else {
            synchronized(this) {
                if(productDao == null) {
                    productDao = new ProductDaoImpl(this);
                }
                return productDao;
            }
        }
    }
}
