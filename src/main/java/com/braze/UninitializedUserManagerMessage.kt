/*
 * Returns a fixed message saying the user dependency manager is uninitialized, so no error gets
 * published.
 */
package com.braze

internal object UninitializedUserManagerMessage : Function0<String?> {
    override fun invoke() = "User dependency manager is uninitialized. Not publishing error."
}
