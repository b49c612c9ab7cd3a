/*
 * Callback object serving several interfaces. Depending on the constructor's kind, apply either
 * throws a lock-timeout exception or reports whether a cursor has rows. e submits a
 * com.braze.ui.inappmessage.e(2) task to x.c() when enabled. c reads a JSON object into a q.a
 * builder, and then and get return fixed results.
 */
package com.facebook;

import android.database.Cursor;
import android.util.JsonReader;

import com.optimizely.ab.config.parser.ConfigParser;
import com.optimizely.ab.config.parser.DefaultConfigParser;

import java.io.IOException;

public final class w implements com.facebook.internal.m.a,
        com.google.android.datatransport.runtime.scheduling.persistence.t.a,
        com.google.firebase.crashlytics.internal.model.serialization.a.a_2, com.google.android.gms.tasks.k,
        DefaultConfigParser.ParserSupplier {
    public final int b;

    @Override
    public final com.google.android.gms.tasks.l then(Object obj) {
        // The incoming value is ignored; every call returns o.e(null).
        return com.google.android.gms.tasks.o.e(null);
    }

    public w(int kind) {
        b = kind;
    }

    @Override
    public final Object apply(Object obj) {
        switch (b) {
            case 3: {
                com.google.android.datatransport.b storeInstance = com.google.android.datatransport.runtime.scheduling.persistence.t.g;
                // The argument must be a Throwable, since it is cast and kept as the cause; any
                // other type throws ClassCastException.
                throw new com.google.android.datatransport.runtime.synchronization.a("Timed out while trying to acquire the lock.", (Throwable) obj);
            }
            default: {
                Cursor cursor = (Cursor) obj;
                com.google.android.datatransport.b storeInstance = com.google.android.datatransport.runtime.scheduling.persistence.t.g;
                // Only the row count is read, so the cursor position is untouched; zero rows gives
                // false.
                return Boolean.valueOf(cursor.getCount() > 0);
            }
        }
    }

    @Override
    public final void e(boolean enabled) {
        if (enabled) {
            com.facebook.appevents.ml.d mlInstance = com.facebook.appevents.ml.d.a_7;
            if (!com.facebook.internal.instrument.crashshield.a.b(com.facebook.appevents.ml.d.class)) {
                try {
                    // Rejections from execute are swallowed by the inner catch; other Throwables
                    // go to the crash handler for ml.d.
                    com.braze.ui.inappmessage.e task = new com.braze.ui.inappmessage.e(2);
                    com.facebook.internal.f0 internalInstance = com.facebook.internal.f0.a_7;
                    try {
                        x.c().execute(task);
                    } catch (Exception unused) {
                        // A rejected task is ignored.
                    }
                } catch (Throwable th) {
                    com.facebook.internal.instrument.crashshield.a.a(com.facebook.appevents.ml.d.class, th);
                }
            }
        }
    }

    @Override
    public final Object c(JsonReader jsonReader) throws IOException {
        com.google.firebase.encoders.json.d jsonEncoder = com.google.firebase.crashlytics.internal.model.serialization.a.a_7;
        com.google.firebase.crashlytics.internal.model.q.a builder = new com.google.firebase.crashlytics.internal.model.q.a();
        // The reader must sit at the start of an object; endObject below consumes its closing
        // brace.
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            // For example, {"name":"main","importance":4,"pid":1} sets a and b on the builder and
            // skips pid.
            switch (nextName) {
                case "frames":
                    builder.c = com.google.firebase.crashlytics.internal.model.serialization.a.c(jsonReader, new androidx.room.a(7));
                    break;
                case "name": {
                    String nextString = jsonReader.nextString();
                    if (nextString != null) {
                        builder.a = nextString;
                    } else {
                        throw new NullPointerException("Null name");
                    }
                    break;
                }
                case "importance":
                    // nextInt throws when the value cannot be read as an int.
                    builder.b = jsonReader.nextInt();
                    break;
                default:
                    // Skipping an unknown key consumes its value, keeping the reader aligned for
                    // the next name.
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        return builder.a();
    }

    @Override
    public final ConfigParser get() {
        return DefaultConfigParser.ConfigParserSupplier.d();
    }
}
