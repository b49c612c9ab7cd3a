/*
 * Three section states: defaults, empty, or content carrying a string.
 */
package io.renvanor.customer.feature.profile.summary.presentation

sealed class SectionState {
    object Defaults : SectionState()

    object Empty : SectionState()

    data class Content(val value: String) : SectionState()
}
