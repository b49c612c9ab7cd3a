package io.renvanor.customer.navigation.deeplink

import android.net.Uri
import io.renvanor.customer.feature.guestmode.domain.GuestModeUseCaseImpl
import io.renvanor.customer.store.domain.StoreRepository

class DeepLinkHandler(
    private val storeRepository: StoreRepository,
    private val routes: DeepLinkMap,
    private val guestModeRepository: GuestModeUseCaseImpl
) {

    var uri: Uri? = null

    /** The activity's name for [uri], the link it keeps for the home screen. */
    var pendingUri: Uri? by this::uri

    val targetProvider = DeepLinkTargetProvider()

    suspend fun isDeepLinkAccessible(requiresAuth: Boolean): Boolean {
        if (!requiresAuth) return true // Public routes are always allowed
        return !guestModeRepository.isGuestModeEnabled() // Auth-required routes blocked in guest mode
    }

    suspend fun parseDeepLink(uri: Uri): String? {
        val handler = uri.host?.let { routes[it] } ?: return null
        if (isDeepLinkAccessible(handler.requiresAuth())) {
            return handler.resolve(uri.pathSegments)
                .ifEmpty { null }

        }
        return null;
    }
}

/** The customer view model's name for the handler. */
typealias DeeplinkParser = DeepLinkHandler
