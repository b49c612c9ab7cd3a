/*
 * Sign-up methods. SignUpCompleted sends the constant name and leaves out Unknown entirely.
 */
package app.analytics2

enum class SignupMethod(val value: String) {
    Google("Google"),
    Facebook("Facebook"),
    Phone("Phone"),
    Unknown("Unknown")
}
