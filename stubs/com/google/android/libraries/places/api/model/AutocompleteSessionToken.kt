// Stand-in for the Google Places SDK (not served by a registry): an autocomplete session token.
package com.google.android.libraries.places.api.model

class AutocompleteSessionToken private constructor() {
    companion object {
        @JvmStatic fun newInstance(): AutocompleteSessionToken = AutocompleteSessionToken()
    }
}
