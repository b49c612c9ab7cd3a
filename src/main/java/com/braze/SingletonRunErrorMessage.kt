/*
 * Supplies log text for an error in a singleton run without result.
 */
package com.braze

internal object SingletonRunErrorMessage : Function0<String> {
    override fun invoke() = "Got error in singleton run without result"
}
