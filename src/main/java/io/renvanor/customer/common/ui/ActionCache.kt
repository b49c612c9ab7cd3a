/*
 * Keeps one app-wide mutable map from string keys to pairs of ints.
 */
package io.renvanor.customer.common.ui

/**
 * 缓存化
 */
object ActionCache {

    val cache = mutableMapOf<String, Pair<Int, Int>>()
}
