/*
 * Forwards every message string unchanged to one call in the timber package.
 */
package io.renvanor.network.di

object TimberLogger : ((String) -> Unit) {
    override fun invoke(message: String) {
        timber.log.a.a_7.a(message)
    }
}
