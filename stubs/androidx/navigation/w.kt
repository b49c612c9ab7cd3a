// Stand-in for the R8-renamed navigation graph builder (androidx.navigation.w): the real NavGraphBuilder.
package androidx.navigation

typealias w = NavGraphBuilder
