// Stand-in for the Braze SDK's BrazeConfig (not served): the settings the app passes to Braze.configure.
package com.braze.configuration

class BrazeConfig private constructor(
    val isPushDeepLinkBackStackActivityEnabled: Boolean?,
    val firebaseCloudMessagingSenderIdKey: String?,
    val handlePushDeepLinksAutomatically: Boolean?,
) {
    class Builder {
        private var backStack: Boolean? = null
        private var senderId: String? = null
        private var deepLinks: Boolean? = null

        fun setIsPushDeepLinkBackStackActivityEnabled(enabled: Boolean) = apply { backStack = enabled }
        fun setFirebaseCloudMessagingSenderIdKey(key: String) = apply { senderId = key }
        fun setHandlePushDeepLinksAutomatically(enabled: Boolean) = apply { deepLinks = enabled }
        fun build() = BrazeConfig(backStack, senderId, deepLinks)
    }
}
