/*
 * Two states, collapsed and expanded, for expandable UI elements.
 */
package io.renvanor.customer.uicore.component

enum class ExpansionState {
    COLLAPSED, EXPANDED
}
