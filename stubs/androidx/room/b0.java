// Stands in for Room's RoomDatabase under its R8-renamed name; hands on to androidx.room.RoomDatabase (room-runtime).
package androidx.room;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class b0 extends RoomDatabase {
    /** The callbacks given to the builder. */
    public List<b> g;
    /** The open database, set when it opens. */
    public androidx.sqlite.db.a a_7;
    /** The open helper made by f(). */
    public androidx.sqlite.db.b d_3;

    /** A builder callback. */
    public static class b {
        private final RoomDatabase.Callback callback;

        public b(RoomDatabase.Callback callback) {
            this.callback = callback;
        }

        /**
         * Only onOpen is passed on; the wrapper has no way to reach the callback's onCreate or
         * onDestructiveMigration, which Room's Callback also has.
         */
        public void a(androidx.sqlite.db.a db) {
            callback.onOpen(db);
        }
    }

    public abstract void d();

    public abstract InvalidationTracker e();

    public abstract androidx.sqlite.db.b f(m configuration);

    public List<? extends androidx.room.migration.Migration> g() {
        return new ArrayList<>();
    }

    public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> h() {
        return new java.util.HashSet<>();
    }

    public Map<Class<?>, List<Class<?>>> i() {
        return new java.util.HashMap<>();
    }

    @Override
    public void init(DatabaseConfiguration configuration) {
        List<b> callbacks = new ArrayList<>();
        if (configuration.callbacks != null) {
            for (RoomDatabase.Callback callback : configuration.callbacks) {
                callbacks.add(new b(callback));
            }
        }
        g = callbacks;
        super.init(configuration);
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        d_3 = f(new m(configuration));
        return d_3;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return e();
    }

    @Override
    public void clearAllTables() {
        d();
    }

    /**
     * The specs argument is ignored: the migrations come from g(), which gives an empty list
     * unless overridden.
     */
    @Override
    public List<androidx.room.migration.Migration> getAutoMigrations(
            Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> specs) {
        return new ArrayList<>(g());
    }

    @Override
    public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new java.util.HashSet<>(h());
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        return i();
    }

    public void a() {
        assertNotMainThread();
    }

    public void b() {
        assertNotSuspendingTransaction();
    }

    public void c() {
        beginTransaction();
    }

    public void o() {
        setTransactionSuccessful();
    }

    public void k() {
        endTransaction();
    }

    public void l(androidx.sqlite.db.a db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
    }
}
