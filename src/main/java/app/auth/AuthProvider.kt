/*
 * Pairs each authentication provider with a fixed string value.
 */
package app.auth

enum class AuthProvider (val value:String){
    /**
     * Backslash keeps the dollar sign literal instead of starting a template.
     */
    Google("\$google"),
    Facebook("\$facebook"),
    Other("\$other")
}
