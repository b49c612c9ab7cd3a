// Stand-in for the R8-renamed Compose TextStyle (androidx.compose.ui.text.x): the real TextStyle.
package androidx.compose.ui.text

typealias x = TextStyle
