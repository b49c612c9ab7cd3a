/*
 * Returns, when invoked, a message naming the permission that must be declared in the manifest.
 */
package com.braze

internal class MissingPermissionMessage(val permission: String) : Function0<String?> {
    override fun invoke() = "The Braze SDK requires the permission $permission. Check your AndroidManifest."
}
