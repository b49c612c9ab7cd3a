/*
 * Implements several interfaces in one class, with mode choosing what apply and e do, while c and
 * get behave the same for every mode. apply either forwards to a sqlite object or, for any mode
 * other than 0 and 1, lists transport contexts that have events by pairing a raw query with the
 * row mapper b(5). e acts only when passed true, except in mode 4, where false also writes a flag.
 * Modes other than 2, 3 and 4 install a crash handler and send pending instrument reports.
 */
package androidx.room

import android.database.sqlite.SQLiteDatabase
import android.util.JsonReader
import android.util.Log
import com.facebook.s0
import com.google.android.datatransport.runtime.scheduling.persistence.t
import com.optimizely.ab.config.parser.ConfigParser
import com.optimizely.ab.config.parser.DefaultConfigParser
import java.io.File
import org.json.JSONException
import org.json.JSONObject

class a(@JvmField val mode: Int) : androidx.arch.core.util.a<Any?, Any?>, com.facebook.internal.m.a,
    t.a<Any?, Any?>, com.google.firebase.crashlytics.internal.model.serialization.a.a_2<Any?>,
    DefaultConfigParser.ParserSupplier {

    override fun apply(input: Any?): Any? {
        when (mode) {
            0 -> return (input as androidx.sqlite.db.a).C0()
            1 -> return (input as androidx.sqlite.db.a).Q0()
            else -> {
                // The column order _id, backend_name, priority, extras must stay as it is, because
                // b(5) reads columns 1, 2 and 3 by index and skips _id. The join keeps only
                // contexts with at least one events row, and distinct removes the repeats a
                // context with many events would produce.
                val database = input as SQLiteDatabase
                return t.t(
                    database.rawQuery(
                        "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        arrayOf<String>()
                    ), b(5)
                ) as List<*>
            }
        }
    }

    override fun e(enabled: Boolean) {
        when (mode) {
            // Modes 2, 3 and 4 each run inside a crash-shield check: if crashshield.a.b returns
            // true for the named class nothing happens, and a Throwable is passed to
            // crashshield.a.a instead of being thrown.
            2 -> {
                if (enabled) {
                    if (!com.facebook.internal.instrument.crashshield.a.b(com.facebook.appevents.n::class.java)) {
                        try {
                            val listener = com.facebook.appevents.m()
                            com.facebook.internal.r.f.add(listener)
                            com.facebook.internal.r.c()
                        } catch (e: Throwable) {
                            com.facebook.internal.instrument.crashshield.a.a(com.facebook.appevents.n::class.java, e)
                        }
                    }
                }
            }

            3 -> if (enabled) {
                if (!com.facebook.internal.instrument.crashshield.a.b(com.facebook.appevents.iap.i::class.java)) {
                    try {
                        com.facebook.appevents.iap.i.b_5.set(true)
                        com.facebook.appevents.iap.i.a()
                    } catch (e: Throwable) {
                        com.facebook.internal.instrument.crashshield.a.a(com.facebook.appevents.iap.i::class.java, e)
                    }
                }
            }

            // Unlike the other modes, mode 4 acts on false too, so b.f ends up equal to enabled
            // unless the crash shield skips the write.
            4 -> {
                if (enabled) {
                    if (!com.facebook.internal.instrument.crashshield.a.b(com.facebook.appevents.codeless.b::class.java)) {
                        try {
                            com.facebook.appevents.codeless.b.f.set(true)
                        } catch (e: Throwable) {
                            com.facebook.internal.instrument.crashshield.a.a(com.facebook.appevents.codeless.b::class.java, e)
                        }
                    }
                } else {
                    if (!com.facebook.internal.instrument.crashshield.a.b(com.facebook.appevents.codeless.b::class.java)) {
                        try {
                            com.facebook.appevents.codeless.b.f.set(false)
                        } catch (e: Throwable) {
                            com.facebook.internal.instrument.crashshield.a.a(com.facebook.appevents.codeless.b::class.java, e)
                        }
                    }
                }
            }

            else -> if (enabled) {
                // The check and the install happen under the lock on c.b, so two callers cannot
                // both wrap the default handler; while c.d stays set, later calls only log a
                // warning.
                synchronized(com.facebook.internal.instrument.crashreport.c.b) {
                    if (s0.b()) {
                        com.facebook.internal.instrument.crashreport.c.a.a()
                    }
                    if (com.facebook.internal.instrument.crashreport.c.d != null) {
                        Log.w(com.facebook.internal.instrument.crashreport.c.c_3, "Already enabled!")
                    } else {
                        // The new handler wraps whatever default handler exists now, which may be
                        // null, before replacing it.
                        val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
                        val handler = com.facebook.internal.instrument.crashreport.c(defaultUncaughtExceptionHandler)
                        com.facebook.internal.instrument.crashreport.c.d = handler
                        Thread.setDefaultUncaughtExceptionHandler(handler)
                    }
                }
                // CrashShield and ThreadCheck are checked separately, so either can be on without
                // the other.
                if (com.facebook.internal.m.c(com.facebook.internal.m.b.CrashShield)) {
                    androidx.appcompat.c.d_3 = true
                    if (s0.b() && !com.facebook.internal.f0.y()) {
                        val file = androidx.appcompat.g.g()
                        val files: Array<File> = if (file == null) {
                            arrayOf()
                        } else {
                            // A null directory and a null listFiles result both give an empty
                            // array, so the loop does not run.
                            file.listFiles(com.facebook.internal.instrument.c(0)) ?: arrayOf()
                        }
                        val list = ArrayList<com.facebook.a0>()
                        val length = files.size
                        var index = 0
                        while (index < length) {
                            val instrumentFile = files[index]
                            index++
                            val instrumentData = com.facebook.internal.instrument.a(instrumentFile)
                            // Only files whose data returns true from b() become requests. Each
                            // request carries the data's string form under crash_shield and goes
                            // to x.b() followed by /instruments, so a value V gives V/instruments.
                            // A JSONException silently drops that one file.
                            if (instrumentData.b()) {
                                val payload = JSONObject()
                                try {
                                    payload.put("crash_shield", instrumentData.toString())
                                    val path = String.format("%s/instruments", com.facebook.x.b())
                                    list.add(
                                        com.facebook.a0.c.h(
                                            null,
                                            path,
                                            payload,
                                            com.facebook.d(instrumentData, 1)
                                        )
                                    )
                                } catch (e: JSONException) {
                                }
                            }
                        }
                        // Requests are batched and run on the executor from x.c() only when at
                        // least one file qualified, and the batch first goes through g0.c.
                        if (!list.isEmpty()) {
                            val batch = com.facebook.f0(list)
                            com.facebook.internal.g0.c(batch)
                            com.facebook.e0(batch).executeOnExecutor(com.facebook.x.c())
                        }
                    }
                    // Set whenever the CrashShield block runs, whether or not any report was sent.
                    com.facebook.internal.instrument.crashshield.a.b = true
                }
                if (com.facebook.internal.m.c(com.facebook.internal.m.b.ThreadCheck)) {
                    com.facebook.internal.instrument.threadcheck.a.a = true
                }
            }
        }
    }

    override fun c(reader: JsonReader): Any? {
        // Delegates to serialization.a.a for every mode.
        return com.google.firebase.crashlytics.internal.model.serialization.a.a(reader)
    }

    override fun get(): ConfigParser {
        // Returns the supplier's parser regardless of mode.
        return DefaultConfigParser.ConfigParserSupplier.c()
    }
}
