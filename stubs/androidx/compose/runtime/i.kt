// Stand-in for the R8-renamed Compose Composer (androidx.compose.runtime.i): the real Composer.
package androidx.compose.runtime

typealias i = Composer
