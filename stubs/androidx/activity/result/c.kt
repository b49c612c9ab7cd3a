// Stands in for androidx.activity.result.c, the R8 name in the build of ActivityResultLauncher.
package androidx.activity.result

typealias c<I> = ActivityResultLauncher<I>
