package io.renvanor.libraries.thejungle.foundation

import androidx.appcompat.e
import androidx.compose.ui.graphics.Color

/**
 * The color scheme with 25 color slots, each held as observable state.
 */
class JungleColorScheme constructor(
                     slot1: Long,
                     slot2: Long,
                     slot3: Long,
                     slot4: Long,
                     slot5: Long,
                     slot6: Long,
                     slot7: Long,
                     slot8: Long,
                     slot9: Long,
                     slot10: Long,
                     slot11: Long,
                     slot12: Long,
                     slot13: Long,
                     slot14: Long,
                     slot15: Long,
                     slot16: Long,
                     slot17: Long,
                     slot18: Long,
                     slot19: Long,
                     slot20: Long,
                     slot21: Long,
                     slot22: Long,
                     slot23: Long,
                     slot24: Long,
                     slot25: Long
) {
    /**
     * Each property is set from the constructor parameter of the same name, which shadows the
     * property inside initializers.
     */
    val slot1 = e.g(slot1)
    val slot2 = e.g(slot2)
    val slot3 = e.g(slot3)
    val slot4 = e.g(slot4)
    val slot5 = e.g(slot5)
    val slot6 = e.g(slot6)
    val slot7 = e.g(slot7)
    val slot8 = e.g(slot8)
    val slot9 = e.g(slot9)
    val slot10 = e.g(slot10)
    val slot11 = e.g(slot11)
    val slot12 = e.g(slot12)
    val slot13 = e.g(slot13)
    val slot14 = e.g(slot14)
    val slot15 = e.g(slot15)
    val slot16 = e.g(slot16)
    val slot17 = e.g(slot17)
    val slot18 = e.g(slot18)
    val slot19 = e.g(slot19)
    val slot20 = e.g(slot20)
    val slot21 = e.g(slot21)
    val slot22 = e.g(slot22)
    val slot23 = e.g(slot23)
    val slot24 = e.g(slot24)
    val slot25 = e.g(slot25)

    /**
     * Getters reread their slot on every call. The cast throws ClassCastException if a slot holds
     * anything but a Color. toLong keeps the ULong bits, so values at or above 2^63 come out
     * negative.
     */
    val backgroundDefaultPrimary: Long get() = (slot1.value as Color).value.toLong()
    val backgroundDefaultPrimaryPressed: Long get() = (slot2.value as Color).value.toLong()
    val backgroundDefaultPrimaryDisabled: Long get() = (slot3.value as Color).value.toLong()
    /**
     * Slots 4, 6, 7, 9 to 11 and 17 to 24 have no named getter.
     */
    val backgroundDefaultSecondaryPressed: Long get() = (slot5.value as Color).value.toLong()
    val backgroundSelectionSecondary: Long get() = (slot8.value as Color).value.toLong()
    val textDefaultPrimary: Long get() = (slot12.value as Color).value.toLong()
    val textDefaultPrimaryPressed: Long get() = (slot13.value as Color).value.toLong()
    val textDefaultPrimaryDisabled: Long get() = (slot14.value as Color).value.toLong()
    val textDefaultSecondary: Long get() = (slot15.value as Color).value.toLong()
    val textDefaultSecondaryPressed: Long get() = (slot16.value as Color).value.toLong()
    val keyline: Long get() = (slot25.value as Color).value.toLong()
}
