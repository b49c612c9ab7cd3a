/*
 * Chooses its behaviour by mode for each interface method. apply either forwards to sqlite
 * objects, maps a cursor of transport contexts to a list, or advances a cursor. e acts only on
 * true and either sets a flag, requests cloudbridge settings or sends stored error reports. c
 * picks one of two JSON readers, and d ignores mode and returns the app's target SDK version as
 * text.
 */
package androidx.room

import android.content.Context
import android.database.Cursor
import android.util.Base64
import android.util.JsonReader
import app.core.b7
import com.facebook.i0
import com.facebook.s0
import com.google.android.datatransport.runtime.scheduling.persistence.t
import com.google.android.material.textfield.TextInputLayout
import java.io.File
import java.io.IOException
import org.json.JSONArray
import org.json.JSONException

class b(@JvmField val mode: Int) : androidx.arch.core.util.a<Any?, Any?>, com.facebook.internal.m.a,
    t.a<Any?, Any?>, TextInputLayout.f, com.google.firebase.platforminfo.f.a<Context>,
    com.google.firebase.crashlytics.internal.model.serialization.a.a_2<Any?> {

    override fun apply(input: Any?): Any? {
        when (mode) {
            0 -> return (input as androidx.sqlite.db.a).u()
            1 -> return (input as androidx.sqlite.db.e).B()
            5 -> {
                // Expects the columns of the transport_contexts query: index 1 is the backend
                // name, 2 the priority and 3 the Base64 extras, with 0 unused. An empty cursor
                // gives an empty list.
                val cursor = input as Cursor
                val list = ArrayList<Any?>()
                while (cursor.moveToNext()) {
                    val builder: com.google.android.datatransport.runtime.j.a =
                        com.google.android.datatransport.runtime.s.a()
                    builder.b(cursor.getString(1))
                    builder.c(com.google.android.datatransport.runtime.util.a.b(cursor.getInt(2)))
                    val extras = cursor.getString(3)
                    // Null extras stay null; otherwise they are decoded with Base64 flags 0.
                    builder.b = if (extras == null) null else Base64.decode(extras, 0)
                    list.add(builder.a())
                }
                return list
            }
            else -> return (input as Cursor).moveToNext()
        }
    }

    override fun d(context: Context): String {
        val applicationInfo = context.applicationInfo
        // A missing applicationInfo gives an empty string, and a target of 33 gives "33".
        return if (applicationInfo != null) applicationInfo.targetSdkVersion.toString() else ""
    }

    override fun e(enabled: Boolean) {
        when (mode) {
            2 -> if (enabled) {
                com.facebook.x.m_2 = true
            }

            3 -> if (enabled) {
                val behavior = i0.APP_EVENTS
                try {
                    val callback = com.facebook.appevents.cloudbridge.c()
                    // The path is "/cloudbridge_settings" joined directly to x.b() with no
                    // separator. A JSONException is passed to o.x instead of escaping.
                    val request = com.facebook.a0(
                        null,
                        "/cloudbridge_settings" + com.facebook.x.b(),
                        null,
                        com.facebook.h0.GET,
                        callback
                    )
                    com.facebook.appevents.cloudbridge.d.b as String
                    com.facebook.x.i(behavior)
                    request.d()
                } catch (e: JSONException) {
                    com.facebook.appevents.cloudbridge.d.b as String
                    androidx.compose.ui.text.input.o.x(e)
                    com.facebook.x.i(behavior)
                }
            }

            else -> if (enabled) {
                if (s0.b() && !com.facebook.internal.f0.y()) {
                    val file = androidx.appcompat.g.g()
                    var i = 0
                    val files: Array<File> = if (file == null) {
                        arrayOf()
                    } else {
                        file.listFiles(com.facebook.internal.instrument.errorreport.c())
                    }
                    val list = ArrayList<com.facebook.internal.instrument.errorreport.a>()
                    val length = files.size
                    var index = 0
                    while (index < length) {
                        val reportFile = files[index]
                        index++
                        val report = com.facebook.internal.instrument.errorreport.a(reportFile)
                        // Reports missing b or c are dropped before sorting.
                        if (report.b != null && report.c != null) {
                            list.add(report)
                        }
                    }
                    // The order set by b7(1) decides which reports fall inside the first 1000.
                    list.sortWith(b7(1))
                    // At most 1000 reports are sent.
                    val array = JSONArray()
                    while (i < list.size && i < 1000) {
                        array.put(list[i])
                        i++
                    }
                    // g.k gets the whole list for its callback, so with 1500 valid reports the
                    // array holds 1000 while b(list) still sees all 1500.
                    androidx.appcompat.g.k(
                        "error_reports",
                        array,
                        com.facebook.internal.instrument.errorreport.b(list)
                    )
                }
            }
        }
    }

    @Throws(IOException::class)
    override fun c(reader: JsonReader): Any? {
        return when (mode) {
            // Mode 10 reads with serialization.a.d, and every other mode uses a.a.
            10 -> com.google.firebase.crashlytics.internal.model.serialization.a.d(reader)
            else -> com.google.firebase.crashlytics.internal.model.serialization.a.a(reader)
        }
    }
}
