/*
 * Calls i.j().h().b(g, h) only if g is non-blank and h is non-null; otherwise it does nothing.
 */
package com.braze

internal class w0(
    private val g: String?,
    private val h: bo.app.k1?,
    private val i: Braze
) : () -> Unit {

    override fun invoke() {
        if (!g.isNullOrBlank() && h != null) {
            i.j().h().b(g, h)
        }
    }
}
