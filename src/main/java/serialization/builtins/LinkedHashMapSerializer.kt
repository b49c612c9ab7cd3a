/*
 * Map-shaped serial descriptor named kotlin.collections.LinkedHashMap, built from the given key
 * and value descriptors.
 */
package serialization.builtins

import kotlinx.serialization.descriptors.SerialDescriptor

internal class LinkedHashMapSerializer(keyDesc: SerialDescriptor, valueDesc: SerialDescriptor) :
    MapLikeDescriptor("kotlin.collections.LinkedHashMap", keyDesc, valueDesc)
