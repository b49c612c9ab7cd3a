package app.catalog

/**
 * A reverse-geocoded place: city, postcode, country code and street line, each null when the
 * geocoder or the device gave none. Java callers that leave fields out use the mask constructor
 * (bit 1 city, 2 postalCode, 4 country, 8 street).
 */
class CatalogLocation(
    @JvmField val city: String?,
    @JvmField val postalCode: String?,
    @JvmField val country: String?,
    @JvmField val street: String?
) {
    constructor(city: String?, postalCode: String?, country: String?, street: String?, mask: Int) : this(
        if (mask and 1 != 0) null else city,
        if (mask and 2 != 0) null else postalCode,
        if (mask and 4 != 0) null else country,
        if (mask and 8 != 0) null else street
    )
}
