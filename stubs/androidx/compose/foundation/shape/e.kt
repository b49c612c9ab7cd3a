// Stand-in for the R8-renamed Compose CornerSize(percent) factory (androidx.compose.foundation.shape.e).
package androidx.compose.foundation.shape

fun e(percent: Int): CornerSize = CornerSize(percent)
