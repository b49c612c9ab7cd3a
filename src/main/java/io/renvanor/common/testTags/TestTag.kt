/*
 * Builds dotted test-tag names from a parent prefix and a child name, and holds one global switch
 * deciding whether log writes a tag; the switch must be set before any name builder or log call
 * reads it.
 */
package io.renvanor.common.testTags

import kotlin.properties.Delegates

data class TestTag(val value: String) {

    companion object {

        private var loggingEnabled by Delegates.notNull<Boolean>()

        // Logging is a single global switch; the tag itself is not stored.
        fun setLoggingEnabled(tag: String, enabled: Boolean) {
            loggingEnabled = enabled
        }

        fun getQualifedName(prefix: String, name: String): String {
            val tagName = "$prefix.$name"
            setLoggingEnabled(tagName, loggingEnabled)
            return tagName
        }

        fun getIndexedTagName(prefix: String, index: Int, name: String): String {
            // For prefix "Search", index 2 and name "item" this gives "Search.item[2]".
            val tagName = "$prefix.$name[$index]"
            setLoggingEnabled(tagName, loggingEnabled)
            return tagName
        }

        internal fun log(tag: String) {
            if (loggingEnabled) {
                timber.log.a.a_7.k(tag)
            }
        }
    }
}
