/*
 * Deferred action that passes flag h to g.j().h().b and does nothing else.
 */
package com.braze

internal class w2(
    private val g: Braze,
    val h: Boolean
) : () -> Unit {

    override fun invoke() {
        g.j().h().b(h)
    }
}
