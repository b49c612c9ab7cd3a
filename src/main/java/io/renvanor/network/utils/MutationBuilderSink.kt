/*
 * Accepts a b0.a builder and returns without changing it.
 */
package io.renvanor.network.utils

import com.apollographql.apollo3.api.b0

object MutationBuilderSink : ((b0.a) -> Unit) {
    override fun invoke(builder: b0.a) {
        // Noop
    }
}
