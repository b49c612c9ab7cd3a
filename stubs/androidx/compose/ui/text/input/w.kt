// Stands in for androidx.compose.ui.text.input.w, the R8 name of Compose's TextFieldValue that the
// address and onboarding forms use: the real class under that name.
package androidx.compose.ui.text.input

typealias w = TextFieldValue
