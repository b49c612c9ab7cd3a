/*
 * Builds the text listing the in-app messaging blocklist held in g.d.
 */
package com.braze

internal class x2(
    private val g: z2
) : () -> String {
    override fun invoke(): String = "BrazeActivityLifecycleCallbackListener using in-app messaging blocklist: ${g.d}"

}
