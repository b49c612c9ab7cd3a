// Stand-in for the R8-renamed Compose easing holder (androidx.compose.animation.core.y).
package androidx.compose.animation.core

object y {
    val b: Easing = FastOutSlowInEasing
}
