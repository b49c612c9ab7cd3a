package io.renvanor.customer.uicore.component

/**
 * Defines the background mode of the background element.
 */
enum class BackgroundMode {

    /**
     * Draws background behind the element.
     */
    OPAQUE,

    /**
     * Don't draw any background behind the element.
     */
    TRANSPARENT,
}
