/*
 * The two ways a category view can be shown: scrolling or swiping.
 */
package com.dravirel.getgoodys.pojos

enum class CategoryViewType {
    SCROLL,SWIPE
}
