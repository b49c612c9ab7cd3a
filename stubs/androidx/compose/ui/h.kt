// Stand-in for the R8-renamed Compose Modifier (androidx.compose.ui.h): the real Modifier.
package androidx.compose.ui

typealias h = Modifier
