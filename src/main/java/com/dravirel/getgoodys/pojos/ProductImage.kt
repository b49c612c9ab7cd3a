/*
 * Carries three nullable, mutable image strings and is Java-serializable through Serializable.
 */
package com.dravirel.getgoodys.pojos

import java.io.Serializable

class ProductImage(
    var uid: String?,
    var normal: String?,
    var thumbnail: String?
) : Serializable
