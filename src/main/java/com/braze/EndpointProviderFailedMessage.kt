package com.braze

/**
 * We got an exception while calling the EndpointProvider
 */
internal object EndpointProviderFailedMessage : Function0<String> {
    override operator fun invoke(): String {
        // States that the original URI is used after the provider throws.
        return "Caught exception trying to get a Braze API endpoint from the BrazeEndpointProvider. Using the original URI"
    }
}
