/*
 * The three values the app-state relay carries: ACTIVE, INACTIVE and NA.
 */
package io.renvanor.customer.common.appstaterelay

enum class AppState {
    ACTIVE, INACTIVE, NA
}
