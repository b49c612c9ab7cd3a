/*
 * Holds a comment's text and a mutable flag for whether it is selected.
 */
package com.dravirel.getgoodys.pojos

class Comment(var text: String, var isSelected: Boolean)
