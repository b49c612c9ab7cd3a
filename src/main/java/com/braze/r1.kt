/*
 * Returns the fixed text rejecting a null or blank advertising ID.
 */
package com.braze

object r1 : () -> String {
    override fun invoke(): String = "Google Advertising ID cannot be null or blank"
}
