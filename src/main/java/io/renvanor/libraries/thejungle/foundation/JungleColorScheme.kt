/*
 * Keeps a color scheme of 25 slots, each a mutable delegated property set from the matching Long
 * constructor argument. Role getters such as the background and text ones hold no state of their
 * own and map each role to one fixed slot, so reassigning a slot changes what that role reports
 * from then on. No call order is needed beyond construction, since every slot has a value as soon
 * as the object exists.
 */
package io.renvanor.libraries.thejungle.foundation

import androidx.appcompat.e
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue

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
     * Inside a property initializer the Long constructor parameter shadows the property of the
     * same name, so each slot starts from the value passed in and does not read itself.
     */
    var slot1 by e.g(slot1)
    var slot2 by e.g(slot2)
    var slot3 by e.g(slot3)
    var slot4 by e.g(slot4)
    var slot5 by e.g(slot5)
    var slot6 by e.g(slot6)
    var slot7 by e.g(slot7)
    var slot8 by e.g(slot8)
    var slot9 by e.g(slot9)
    var slot10 by e.g(slot10)
    var slot11 by e.g(slot11)
    var slot12 by e.g(slot12)
    var slot13 by e.g(slot13)
    var slot14 by e.g(slot14)
    var slot15 by e.g(slot15)
    var slot16 by e.g(slot16)
    var slot17 by e.g(slot17)
    var slot18 by e.g(slot18)
    var slot19 by e.g(slot19)
    var slot20 by e.g(slot20)
    var slot21 by e.g(slot21)
    var slot22 by e.g(slot22)
    var slot23 by e.g(slot23)
    var slot24 by e.g(slot24)
    var slot25 by e.g(slot25)

    /**
     * Getters reread their slot on every call. toLong keeps the ULong bits, so values at or above
     * 2^63 come out negative.
     */
    val backgroundDefaultPrimary: Long get() = slot1.value.toLong()
    val backgroundDefaultPrimaryPressed: Long get() = slot2.value.toLong()
    val backgroundDefaultPrimaryDisabled: Long get() = slot3.value.toLong()
    /**
     * Secondary pressed reads slot5, while slot4 has no named role here.
     */
    val backgroundDefaultSecondaryPressed: Long get() = slot5.value.toLong()
    val backgroundSelectionSecondary: Long get() = slot8.value.toLong()
    /**
     * Text roles start at slot12; slots 9 to 11, like 6 and 7, have no named role.
     */
    val textDefaultPrimary: Long get() = slot12.value.toLong()
    val textDefaultPrimaryPressed: Long get() = slot13.value.toLong()
    val textDefaultPrimaryDisabled: Long get() = slot14.value.toLong()
    val textDefaultSecondary: Long get() = slot15.value.toLong()
    val textDefaultSecondaryPressed: Long get() = slot16.value.toLong()
    /**
     * keyline takes the last slot, 25; slots 17 to 24 have no named role.
     */
    val keyline: Long get() = slot25.value.toLong()
}
