// Stand-in for the R8-renamed Compose FontWeight companion (androidx.compose.ui.text.font.x).
package androidx.compose.ui.text.font

object x {
    val g = FontWeight.Normal
    val i = FontWeight.SemiBold
    val j = FontWeight.Bold
}
