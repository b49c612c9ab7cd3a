// Stands in for androidx.activity.result.contract.e, the R8 name of the activity library's
// StartIntentSenderForResult contract that the checkout screen's Google Pay launcher uses.
package androidx.activity.result.contract

typealias e = ActivityResultContracts.StartIntentSenderForResult
