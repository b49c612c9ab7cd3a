/*
 * Returns, when invoked, a failure message naming the alias that could not be set.
 */
package com.braze

internal class AliasSetFailure(val alias: String) : Function0<String?> {
    override fun invoke() = "Failed to set alias: $alias"
}
