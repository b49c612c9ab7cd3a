/*
 * Answers serializer lookups from maps keyed by class and can replay its contents into a
 * SerializersModuleBuilder. getContextual asks the class's SerializerProvider to build a
 * serializer from the type-argument serializers. getPolymorphic checks the value against the base
 * class, then takes the serializer registered for the value's runtime class. dump casts the
 * collector to SerializersModuleBuilder, so it needs a collector of that type.
 */
package app.serialization

import app.reflect.variance.NamedReflectEntity
import java.util.Objects
import reflection.factory.ClassFactory
import reflection.mapping.ClassMapping
import serialization.builder.SerializersModuleBuilder
import serialization.core.KSerializer
import serialization.core.SerializationStrategy

class SerializersModuleImpl(
    val providers: Map<NamedReflectEntity<*>, SerializerProvider>,
    val polymorphicProviders: Map<NamedReflectEntity<*>, Map<NamedReflectEntity<*>, KSerializer<*>>>,
    map: Map<NamedReflectEntity<*>, Map<String, KSerializer<*>>>,
    val contextualProviders: Map<NamedReflectEntity<*>, Function1<String, *>>
) : SerializersModule() {

    override fun dump(collector: SerializersModuleCollector) {
        for (entry in providers.entries) {
            val key = entry.key
            val value = entry.value

            // Only the two provider subclasses are replayed. Entries with any other provider type
            // are skipped.
            if (value is SerializerProvider.NullSerializerProvider) {
                Objects.requireNonNull(value)
                (collector as SerializersModuleBuilder).addContextual(key, null)
                continue
            }
            if (value is SerializerProvider.UnsupportedSerializerProvider) {
                Objects.requireNonNull(value)
                (collector as SerializersModuleBuilder).addContextualWithArguments(key, null)
            }
        }
        // Each subclass serializer is added under its base class, one call per pair.
        for (entry in polymorphicProviders.entries) {
            val key = entry.key
            for (entry1 in entry.value.entries) {
                val key1 = entry1.key
                val value = entry1.value
                (collector as SerializersModuleBuilder).addPolymorphic(key, key1, value)
            }
        }
        // Each per-base-class function is handed to addPolymorphicDefault.
        for (entry in contextualProviders.entries) {
            val key = entry.key
            val value = entry.value
            (collector as SerializersModuleBuilder).addPolymorphicDefault(key, value)
        }
    }

    override fun <T : Any> getContextual(
        kClass: NamedReflectEntity<T>,
        typeArgumentsSerializers: List<KSerializer<*>>
    ): KSerializer<T>? {
        val provider = providers[kClass]
        val serializer: KSerializer<*>? =
            if (provider == null) null else provider.create(typeArgumentsSerializers)
        // A missing provider and a null result from create both end as null.
        return if (serializer is KSerializer<*>) serializer as KSerializer<T> else null
    }

    override fun <T : Any> getPolymorphic(baseClass: NamedReflectEntity<in T>, value: T): SerializationStrategy<T>? {
        // Values that are not instances of the base class are rejected before any map lookup.
        val instance = ClassMapping.toJavaClass(baseClass).isInstance(value)
        if (!instance) {
            return null
        }
        // The lookup has two levels: the base class first, then the Kotlin class of the value's
        // runtime class. Keys must match exactly, so a subclass of a registered subclass finds
        // nothing.
        val map = polymorphicProviders[baseClass]
        val serializer: KSerializer<*>? =
            if (map == null) null else map[ClassFactory.kotlinClassOf(value.javaClass)] as KSerializer<*>?
        return if (serializer is SerializationStrategy<*>) serializer as SerializationStrategy<T> else null
    }
}
