/*
 * Returns the fixed text reporting that setting up pre-SDK tasks failed.
 */
package com.braze

object w : () -> String {
    override fun invoke(): String = "Failed to setup pre SDK tasks"
}
