// Stand-in for the R8-renamed navigation controller (androidx.navigation.y): the real NavController.
package androidx.navigation

typealias y = NavController
