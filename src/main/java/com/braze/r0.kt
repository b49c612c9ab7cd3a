/*
 * Deferred action that only calls g.j().g().a() on the Braze instance g.
 */
package com.braze

internal class r0(
    private val g: Braze
) : () -> Unit {

    override fun invoke() {
        g.j().g().a()
    }
}
