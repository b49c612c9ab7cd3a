// Stand-in for the Google Play services CredentialPickerConfig (no Play services here).
package com.google.android.gms.auth.api.credentials

class CredentialPickerConfig private constructor(val showCancelButton: Boolean) {
    class Builder {
        private var showCancelButton = false

        fun setShowCancelButton(show: Boolean) = apply { showCancelButton = show }

        fun build() = CredentialPickerConfig(showCancelButton)
    }
}
