// Stand-in for the Google Play services HintRequest (no Play services here).
package com.google.android.gms.auth.api.credentials

class HintRequest private constructor(
    val phoneNumberIdentifierSupported: Boolean,
    val hintPickerConfig: CredentialPickerConfig?
) {
    class Builder {
        private var phoneNumberIdentifierSupported = false
        private var hintPickerConfig: CredentialPickerConfig? = null

        fun setPhoneNumberIdentifierSupported(supported: Boolean) = apply { phoneNumberIdentifierSupported = supported }

        fun setHintPickerConfig(config: CredentialPickerConfig) = apply { hintPickerConfig = config }

        /**
         * Unlike Play services, this never throws when no identifier type is requested.
         */
        fun build() = HintRequest(phoneNumberIdentifierSupported, hintPickerConfig)
    }
}
