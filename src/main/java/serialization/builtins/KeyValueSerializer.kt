/*
 * Encodes one key/value entry as a two-element structure. Subclasses supply the descriptor and say
 * how to pull the key and value out of an entry R, and serialize writes them with keySerializer
 * and valueSerializer.
 */
package serialization.builtins

import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Encoder

internal abstract class KeyValueSerializer<K, V, R>(
    val keySerializer: KSerializer<K>,
    val valueSerializer: KSerializer<V>
) : KSerializer<R> {
    override fun serialize(encoder: Encoder, value: R) {
        // Key goes to element 0 and value to element 1, inside one begin/end pair.
        val structure = encoder.beginStructure(descriptor)
        structure.encodeSerializableElement(descriptor, 0, keySerializer, extractKey(value))
        structure.encodeSerializableElement(descriptor, 1, valueSerializer, extractValue(value))
        structure.endStructure(descriptor)
    }

    abstract fun extractKey(entry: R): K
    abstract fun extractValue(entry: R): V
}
