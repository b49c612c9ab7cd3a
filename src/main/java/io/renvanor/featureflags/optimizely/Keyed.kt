/*
 * Declares a contract for any type that exposes a string key.
 */
package io.renvanor.featureflags.optimizely

interface Keyed { val key: String }
