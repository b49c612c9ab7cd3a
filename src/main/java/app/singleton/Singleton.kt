/*
 * Holds one MultiTypeHolder built with 3; the shared instance starts as null.
 */
package app.singleton

import view.transition.MultiTypeHolder

class Singleton {
    val cache: MultiTypeHolder = MultiTypeHolder(3)

    companion object {
        @Volatile
        @JvmField
        var instance: Singleton? = null
    }
}
