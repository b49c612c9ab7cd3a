/*
 * Stores Boolean flags in a SharedPreferences instance: saveAll replaces the whole file's
 * contents, and readAll returns every stored entry cast to Boolean, which throws if any entry
 * holds another type.
 */
package io.renvanor.featureflags.storage

import android.content.SharedPreferences

class SharedPreferencesFlagStorage(val prefs: SharedPreferences) : FlagStorage<Boolean> {
    override fun saveAll(map: LinkedHashMap<String, Boolean>) {
        // clear() on the editor removes every existing key, so keys missing from the new map are
        // dropped; commit() writes synchronously, and its result is ignored.
        val editor = prefs.edit().clear()
        map.forEach { (key, value) -> editor.putBoolean(key, value) }
        editor.commit()
    }

    override fun readAll(): Map<String, Boolean> {
        return prefs.all.map { (key, value) -> key to (value as Boolean) }.toMap()
    }
}
