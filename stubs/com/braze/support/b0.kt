// Stands in for com.braze.support.b0, the R8 name of the Braze SDK's BrazeLogger (BrazeLogger.kt).
package com.braze.support

typealias b0 = BrazeLogger
