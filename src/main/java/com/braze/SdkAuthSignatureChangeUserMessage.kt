/*
 * Returns, when invoked, a message embedding the auth signature that was set during a user change.
 */
package com.braze

internal class SdkAuthSignatureChangeUserMessage(val signature: String) : Function0<String?> {
    override fun invoke() = "Set sdk auth signature on changeUser call: $signature"
}
