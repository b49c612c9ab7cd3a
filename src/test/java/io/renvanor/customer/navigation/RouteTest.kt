/*
 * Checks two route-building rules: an optional query parameter is left out when null and
 * URL-encoded when set, and building a path without all of a route's keys throws.
 */
package io.renvanor.customer.navigation

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertThrows
import org.junit.Test

class RouteTest {

    @Test
    fun categoriesRouteDropsAnUnsetQueryAndEncodesASetOne() {
        val unset = Route.MainRoute.CategoriesRoute.createRoute("c1", "home", null)
        // The check uses startsWith rather than equality, so anything after the path segments is
        // allowed as long as it is not the sub-category parameter.
        assertTrue(unset.startsWith("main/categories/c1/home"))
        assertFalse(unset.contains("subCategoryId"))
        // The space in "fresh fruit" is encoded as '+', which is form-style encoding, not %20.
        assertEquals(
            "main/categories/c1/home?subCategoryId=fresh+fruit",
            Route.MainRoute.CategoriesRoute.createRoute("c1", "home", "fresh fruit"),
        )
    }

    @Test
    fun missingPathKeyIsRefused() {
        // ThankYouRoute needs more path keys than orderId alone, so buildPath is expected to fail
        // with IllegalStateException rather than emit a partial path.
        assertThrows(IllegalStateException::class.java) {
            Route.MainRoute.ThankYouRoute.buildPath(mapOf("orderId" to "o1"))
        }
    }
}
