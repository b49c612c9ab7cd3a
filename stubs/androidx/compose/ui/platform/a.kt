// Stands in for the R8 name (a) of Compose UI's SoftwareKeyboardController.hide(), as the search
// handlers call it; it hands on to the real androidx.compose.ui.platform type.
package androidx.compose.ui.platform

fun SoftwareKeyboardController.a() = hide()
