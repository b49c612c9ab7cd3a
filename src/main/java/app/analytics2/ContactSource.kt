package app.analytics2

/**
 * Where customer support was contacted from.
 */
enum class ContactSource(val value: String) {
    Browse("Browse"),
    Profile("Profile"),
    /**
     * The value contains a space, unlike the constant name OrderOverview.
     */
    OrderOverview("Order Overview")
}
