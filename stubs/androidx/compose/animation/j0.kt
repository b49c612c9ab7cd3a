// Stand-in for the R8-renamed Compose AnimatedContentScope (androidx.compose.animation.j0).
package androidx.compose.animation

typealias j0 = AnimatedContentScope
