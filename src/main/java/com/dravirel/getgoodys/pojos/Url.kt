/*
 * Gives a raw string its own Url type. As an inline value class, it is mostly kept as the plain
 * string at runtime.
 */
package com.dravirel.getgoodys.pojos

@JvmInline
value class Url(val raw: String)
