// Stand-in for the R8-repackaged kotlin.NoWhenBranchMatchedException (com.google.crypto.tink.internal.r).
package com.google.crypto.tink.internal

typealias r = NoWhenBranchMatchedException
