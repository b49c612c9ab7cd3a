/*
 * Passes fields a and b of event h to g.j().k().a and does nothing more.
 */
package com.braze

internal class x0(
    private val g: Braze,
    private val h: com.braze.events.g
) : () -> Unit {


    override fun invoke() {
        val storageProvider = g.j().k()
        storageProvider.a(h.a, h.b)
    }
}
