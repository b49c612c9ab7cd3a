/*
 * Holds a shared SerializersModule whose four maps are empty, so every lookup on it returns null
 * and dump adds nothing.
 */
package app.serialization

object EmptySerializersModuleHolder {
    val empty: SerializersModule = SerializersModuleImpl(
        emptyMap(),
        emptyMap(),
        emptyMap(),
        emptyMap()
    )
}
