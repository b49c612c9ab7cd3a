// Stand-in for the R8-merged class androidx.collection.c (src/main/java/androidx/collection/c.kt,
// left out of the build). Only the member ConsoleTracker calls: the Pookie console logger's l(message),
// which writes to the Android log as the merged class does.
package androidx.collection

import android.util.Log

object c {
    fun l(message: String) {
        Log.i("🔵 [Pookie]", message)
    }
}
