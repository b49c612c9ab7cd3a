// Stand-in for the R8-renamed Compose RoundedCornerShape (androidx.compose.foundation.shape.f).
package androidx.compose.foundation.shape

typealias f = RoundedCornerShape
