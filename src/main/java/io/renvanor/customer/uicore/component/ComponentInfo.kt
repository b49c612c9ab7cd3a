/*
 * Closed set of info states; every variant except EmptyInfo carries one text string.
 */
package io.renvanor.customer.uicore.component

sealed interface ComponentInfo {
    object EmptyInfo : ComponentInfo
    data class Info(val info: String) : ComponentInfo
    data class Discount(val info: String) : ComponentInfo
    data class Content(val info: String = "Content Badge") : ComponentInfo
}
