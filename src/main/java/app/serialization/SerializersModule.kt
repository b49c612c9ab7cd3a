/*
 * Declares the lookup surface for serializers. dump replays the registrations into a collector,
 * and getContextual finds a serializer by class and type-argument serializers. getPolymorphic
 * finds one for a runtime value under a base class, and the nullable results allow for no match.
 */
package app.serialization

import app.reflect.variance.NamedReflectEntity
import serialization.core.KSerializer
import serialization.core.SerializationStrategy

abstract class SerializersModule {
    abstract fun dump(collector: SerializersModuleCollector)

    abstract fun <T : Any> getContextual(
        kClass: NamedReflectEntity<T>,
        typeArgumentsSerializers: List<KSerializer<*>> = emptyList()
    ): KSerializer<T>?

    abstract fun <T : Any> getPolymorphic(baseClass: NamedReflectEntity<in T>, value: T): SerializationStrategy<T>?
}
