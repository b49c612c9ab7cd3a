/*
 * Defines how a contextual entry builds a serializer from the serializers of its type arguments.
 * SerializersModuleImpl calls create from getContextual and tells its two subclasses apart in
 * dump.
 */
package app.serialization

import serialization.core.KSerializer
import java.util.Objects

abstract class SerializerProvider {
    abstract fun create(list: List<KSerializer<*>>): KSerializer<*>?

    class NullSerializerProvider : SerializerProvider() {
        // Any two NullSerializerProvider instances compare equal. hashCode uses the class, so
        // equal instances share a hash.
        override fun equals(other: Any?): Boolean {
            if (other is NullSerializerProvider) {
                Objects.requireNonNull(other)
                if (null == null) {
                    return true
                }
            }
            return false
        }

        override fun hashCode(): Int {
            return javaClass.hashCode()
        }

        override fun create(list: List<KSerializer<*>>): KSerializer<*>? {
            return null
        }
    }

    class UnsupportedSerializerProvider : SerializerProvider() {
        override fun create(list: List<KSerializer<*>>): KSerializer<*>? {
            // Every call throws, so getContextual on a class mapped to this provider throws
            // instead of returning null.
            throw NullPointerException()
        }
    }
}
