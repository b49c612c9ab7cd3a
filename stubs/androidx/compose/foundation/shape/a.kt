// Stand-in for the R8-renamed Compose CornerBasedShape (androidx.compose.foundation.shape.a).
package androidx.compose.foundation.shape

typealias a = CornerBasedShape
