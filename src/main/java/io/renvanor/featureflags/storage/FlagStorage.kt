/*
 * Defines a contract for replacing and reading back a whole set of named flag values.
 */
package io.renvanor.featureflags.storage

interface FlagStorage<T> {
    fun saveAll(map: LinkedHashMap<String, T>)

    fun readAll(): Map<String, T>
}
