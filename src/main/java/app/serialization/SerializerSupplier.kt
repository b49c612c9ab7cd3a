/*
 * Wraps one fixed serializer as a function of a list. The list is ignored, and the same serializer
 * is returned for any input.
 */
package app.serialization

import serialization.core.KSerializer

class SerializerSupplier(val serializer: KSerializer<Any>) : Function1<List<*>, KSerializer<Any>> {
    override fun invoke(list: List<*>): KSerializer<Any> {
        return serializer
    }
}
