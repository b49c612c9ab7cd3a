package io.renvanor.network.auth

/**
 * Forced logouts, sent when the session can no longer be used. true asks for the logged-out
 * message to be shown. The channel is the RefreshSignal one, on which the bearer interceptor
 * reports a session it could not renew.
 */
class ForceLogoutChannel(signal: RefreshSignal = RefreshSignal()) {
    val channel = signal.refreshChannel
}

/** The view-model factory's name for the forced-logout channel (its authStateProvider). */
typealias AuthState = ForceLogoutChannel

/** The profile summary's name for it (its logout). */
typealias LogoutChannel = ForceLogoutChannel
