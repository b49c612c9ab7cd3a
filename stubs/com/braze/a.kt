// Stands in for com.braze.a, the R8 name under which the tree calls the Braze singleton (Braze.kt).
package com.braze

typealias a = Braze
