/*
 * Shopping start sources. ShoppingStarted records the constant name, such as "BrowseMode", not the
 * string argument.
 */
package app.analytics2

enum class ShoppingStartSource(@Suppress("UNUSED_PARAMETER") value: String) {
    BrowseMode("browseMode"), LaunchScreen("launchScreen")
}
