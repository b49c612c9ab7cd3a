/*
 * Stores client events in a local database and sends them to batchSender in batches. addEvent
 * encodes each event and then, inside a coroutine and under the EventCollector class lock that
 * TimerStopCoroutine also takes, inserts it, trims the table and flushes once it holds enough
 * rows. A process-wide timer runs FlushTimerTask periodically and is created at construction or on
 * the next event whenever it is null.
 */
package com.google.android.recaptcha.internal

import android.content.ContentValues
import android.content.Context
import java.util.Timer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class EventCache(
    context: Context,
    private val batchSender: BatchSender,
    internal val scope: CoroutineScope = ScopeProvider.defaultScope(),
) : EventCollector {
    internal val store = EventStore(context)

    companion object {
        // Shared by all instances; it stays null until scheduleTimer runs, and TimerStopCoroutine
        // sets it back to null after cancelling it.
        internal var timer: Timer? = null
    }

    override fun addEvent(event: ClientEvent) {
        scope.launch {
            synchronized(EventCollector::class.java) {
                val storedEvent =
                    event.toByteArray()
                        .let { ProtoSerializer.getSerializer().encode(it, 0, it.size) }
                        .let {
                            StoredEvent(
                                it,
                                System.currentTimeMillis(),
                                0,
                            )
                        }
                val values = ContentValues()
                values.put("ss", storedEvent.serialized)
                values.put("ts", storedEvent.timestamp)
                store.writableDatabase
                    .insert("ce", null, values)

                // Keep at most 500 stored events.
                val excess = store.size() - 500

                // With 503 rows, excess is 3 and the first three rows returned by getEvents are
                // deleted.
                if (excess > 0) {
                    store.removeAll(store.getEvents().take(excess))
                }

                if (store.size() >= 20) {
                    flushBatches()
                }
            }
        }
        // Runs outside the coroutine, so a timer stopped by TimerStopCoroutine is recreated as
        // soon as a new event arrives.
        scheduleTimer()
    }

    init {
        scheduleTimer()
    }

    // Sends stored events in batches of 20 and deletes each batch once it was sent.
    internal fun flushBatches() =
        store.getEvents().chunked(20).forEach { batch ->
            val batchPayload =
                EventBatchProto.newBuilder()
                    .apply {
                        batch.forEach { storedEvent ->
                            addEvent(
                                ClientEvent.parse(
                                    ProtoSerializer.getSerializer().decode(storedEvent.serialized),
                                ),
                            )
                        }
                    }
                    .build()
                    .toByteArray()
            // A failed send leaves its batch stored for a later flush; with 45 rows the chunks are
            // 20, 20 and 5, and each is kept or deleted on its own.
            if (batchSender.send(batchPayload)) {
                batch.forEach { store.remove(it) }
            }
        }

    private fun scheduleTimer() {
        if (timer == null) {
            timer = Timer()
            // The first run comes after 120000 ms and then every 120000 ms; the task is bound to
            // the instance that created the timer.
            timer?.schedule(FlushTimerTask(this), 120000L, 120000L)
        }
    }
}
