/*
 * Holds the web addresses of legal pages as plain strings. Each field has a default, so
 * LegalLinks() gives the full set, and callers can override single entries by named argument or
 * copy.
 */
package io.renvanor.customer.feature.profile.summary.presentation

data class LegalLinks(
    val privacyPolicy: String = "https://shop.example/r/privacy-policy/",
    val termsAndConditions: String = "https://shop.example/r/terms/",
    val imprint: String = "https://shop.example/r/imprint",

    val controlReportDK: String = "https://www.findsmiley.dk/Sider/VirkSide.aspx?virk=1010386",
    val medicalRetailerDK: String =
        "https://laegemiddelstyrelsen.dk/da/apoteker/koeb-og-salg-af-medicin-paa-internettet/detailforhandlere-der-lovligt-saelger-medicin-paa-nettet/"
)
