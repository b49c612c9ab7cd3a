// Stands in for the R8-merged class holding Room's coroutine helpers; hands on to androidx.room.CoroutinesRoom (room-ktx).
package androidx.activity.compose

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST")
object f {
    /** Runs a write in a transaction off the main thread. */
    @JvmStatic
    suspend fun j(db: RoomDatabase, callable: Callable<*>): Any? = CoroutinesRoom.execute(db, true, callable)

    /** A flow that runs the query again each time one of the tables changes. */
    @JvmStatic
    fun <R> h(db: RoomDatabase, inTransaction: Boolean, tableNames: Array<String>, callable: Callable<*>): Flow<R> =
        CoroutinesRoom.createFlow(db, inTransaction, tableNames, callable as Callable<R>)

    /** Runs a cancellable read off the main thread. */
    @JvmStatic
    suspend fun <R> i(db: RoomDatabase, signal: CancellationSignal, callable: Callable<*>): R =
        CoroutinesRoom.execute(db, false, signal, callable as Callable<R>)
}
