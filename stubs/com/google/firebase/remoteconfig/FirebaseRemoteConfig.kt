// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (firebase-config is not served; no
// Remote Config backend here): the defaults come from the app's XML defaults resource; a fetch
// brings nothing new, so activating activates nothing and every value is its default.
package com.google.firebase.remoteconfig

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor(private val context: Context) {
    private val defaults = mutableMapOf<String, String>()

    /** Reads a `<defaultsMap>` of `<entry><key/><value/></entry>` elements. */
    fun setDefaultsAsync(resourceId: Int): Task<Void> {
        val parser = context.resources.getXml(resourceId)
        var tag: String? = null
        var key: String? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.END_TAG -> tag = null
                XmlPullParser.TEXT -> when (tag) {
                    "key" -> key = parser.text.trim()
                    "value" -> key?.let { defaults[it] = parser.text.trim() }
                }
            }
        }
        return Tasks.forResult(null)
    }

    fun fetch(): Task<Void> = Tasks.forResult(null)

    fun activate(): Task<Boolean> = Tasks.forResult(false)

    fun getDouble(key: String): Double = defaults[key]?.toDoubleOrNull() ?: 0.0

    companion object {
        private val shared by lazy { FirebaseRemoteConfig(FirebaseApp.getInstance().applicationContext) }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = shared
    }
}
