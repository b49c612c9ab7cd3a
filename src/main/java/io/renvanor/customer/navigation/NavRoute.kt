/*
 * Wraps a route string and offers two template helpers that both log their result through Timber.
 * The first substitutes {key} path placeholders with raw values. The second substitutes query
 * placeholders with UTF-8 URL-encoded values and deletes any key={key} pair whose value is null.
 */
package io.renvanor.customer.navigation

import androidx.compose.runtime.Immutable
import timber.log.Timber
import java.net.URLEncoder

@Immutable
data class NavRoute(val route: String) {
   /** Navigable: the route without its "?key={key}" part, which its registered pattern matches. */
   val path: String get() = route.substringBefore('?')

   override fun toString(): String = route

   companion object {
       /**
        * Values are inserted unencoded, and placeholders absent from the map stay as they are, so
        * "order/{id}" with id=7 becomes "order/7".
        */
       fun replacePathVariables(route: String, pathVariables: Map<String, String>): String {
           var routeWithPathVariables = route

           pathVariables.forEach { (key, value) ->
               routeWithPathVariables = routeWithPathVariables.replace("{$key}", value)
           }

           Timber.d("routeWithPathVariables = $routeWithPathVariables")

           return routeWithPathVariables
       }

       fun appendQueryParams(route: String, queryParams: Map<String, String?>): String {
           var routeWithQueries = route
           queryParams.forEach { (key, value) ->
               if (value != null) {
                   routeWithQueries = routeWithQueries.replace(
                       oldValue = "{$key}",
                       newValue = URLEncoder.encode(value, Charsets.UTF_8.name()),
                   )
               } else {
                   // The separator handling assumes the route lists the pairs in map order, with
                   // the first directly after '?'. Example: "list?a={a}&b={b}" with a=null and
                   // b="x" becomes "list?&b=x".
                   val index = queryParams.keys.indexOf(key)

                   // An unset query parameter is removed together with its separator
                   routeWithQueries =
                       if (index == queryParams.keys.indices.first()) {
                           routeWithQueries.replace(
                               oldValue = "$key={$key}",
                               newValue = "",
                           )
                       } else {
                           routeWithQueries.replace(
                               oldValue = "&$key={$key}",
                               newValue = "",
                           )
                       }
               }
           }

           // Collapses '?' followed by one or more '&' into '?', turning the example into
           // "list?b=x". If every value is null, a trailing '?' remains.
           val regex = Regex("\\?\\&+")
           routeWithQueries = regex.replace(routeWithQueries, "?")

           Timber.d("routeWithQueries = $routeWithQueries")

           return routeWithQueries
       }
   }
}
