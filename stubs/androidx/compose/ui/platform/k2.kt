// Stands in for Compose UI's R8-renamed SoftwareKeyboardController (k2) and its hide() (a), as the
// search handlers call them; both hand on to the real androidx.compose.ui.platform type.
package androidx.compose.ui.platform

typealias k2 = SoftwareKeyboardController

fun k2.a() = hide()
