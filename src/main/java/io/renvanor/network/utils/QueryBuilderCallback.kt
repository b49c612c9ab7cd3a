/*
 * Accepts a j0.a builder and returns without changing it.
 */
package io.renvanor.network.utils

import com.apollographql.apollo3.api.j0

object QueryBuilderCallback : (j0.a) -> Unit {
    override fun invoke(builder: j0.a) {
        // Noop
    }
}
