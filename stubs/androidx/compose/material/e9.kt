// Stand-in for the R8-renamed Compose Material Typography (androidx.compose.material.e9).
package androidx.compose.material

typealias e9 = Typography
