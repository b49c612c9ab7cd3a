/*
 * Pairs one primary and one secondary element in two read-only fields set once at construction.
 */
package app.holder

import elements.PrimaryElement
import elements.SecondaryElement

class HolderPair constructor(
    v: PrimaryElement,
    adapter: SecondaryElement
) {
    @JvmField
    val first: PrimaryElement
    @JvmField
    val second: SecondaryElement

    //Class constructor
    init {
        first = v
        second = adapter
    }
}
