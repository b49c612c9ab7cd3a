/*
 * Payment-side helpers: an argument check, decoding a JWT's payload segment, reverse geocoding
 * coordinates into a CatalogLocation, and turning menu items into analytics events.
 * reverseGeocodeDefault takes coordinates from the cart's selected address in CartManager and
 * hands them to reverseGeocode. reverseGeocode builds a country-only location from the device
 * country code when coordinates are missing, no address is found, or geocoding throws. The two
 * event builders map one MenuItemObject into either a five-property ServiceEvent or a Product
 * Added event.
 */
package app.checkout.helpers;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.util.Base64;

import bh.ServiceEvent;
import bh.ServiceEvents;
import kotlin.jvm.internal.Intrinsics;
import ch.AnalyticsEvents;
import ch.ContentItem;
import app.cart.CartManager;
import app.analytics2.AnalyticsEvent;
import app.analytics2.CartProductProperties;
import app.analytics2.EventFactory;
import kotlin.Pair;
import analytics.models.Product;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import app.catalog.CatalogLocation;
import app.analytics3.ProductMapper;
import nn.AnalyticsLogger;

import com.cardinalcommerce.shared.models.exceptions.InvalidInputException;
import com.dravirel.getgoodys.pojos.AddressObject;
import com.dravirel.getgoodys.pojos.CollectionData;
import com.dravirel.getgoodys.pojos.Currency;
import com.dravirel.getgoodys.pojos.services.MenuItemObject;
import com.dravirel.getgoodys.pojos.services.ServiceObject;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;

public class PaymentHelper {
    /**
     * Throws IllegalArgumentException when condition is false, using format as the message text
     * exactly as given.
     */
    public static void checkArgument(boolean condition, String format) {
        if (!condition) {
            throw new IllegalArgumentException(format);
        }
    }

    /**
     * Splits on dots and decodes only the second segment, as URL-safe Base64, into UTF-8 text, so
     * a.b.c yields the decoded b and later segments are ignored. A token without a dot returns
     * null, and invalid Base64 makes Base64.decode throw IllegalArgumentException.
     */
    public static String decodeJwtPayload(String jwt) {
        String[] parts = jwt.split("\\.");
        if (parts.length > 1) {
            String base64String = parts[1];
            byte[] decodedBytes = Base64.decode(base64String, Base64.URL_SAFE);
            if (decodedBytes == null) {
                throw new InvalidInputException("InvalidInputException",
                        new Throwable("Null decodedBytes"));
            }
            String decodedString = new String(decodedBytes, StandardCharsets.UTF_8);
            return decodedString;
        }
        return null; // No payload segment in the token
    }

    /**
     * Reverse geocodes the coordinates to a CatalogLocation, falling back to the
     * upper-cased device country code.
     *
     * @param context context
     * @param lat     latitude
     * @param lon     longitude
     */
    public static CatalogLocation reverseGeocode(final Context context,
                                                 final Double lat, final Double lon) {
        Intrinsics.checkNotNullParameter(context, "context");
        CatalogLocation ambiguousLocation;
        // Device country code, upper-cased with the default locale. It is the country in every
        // fallback location and fills in when the geocoded address has none.
        String ambiguousCountryCode = AndroidUtils.getCountryCode(context);
        String asUppercase;
        if (ambiguousCountryCode == null) {
            asUppercase = null;
        } else {
            asUppercase = ambiguousCountryCode.toUpperCase();
            Intrinsics.checkNotNullExpressionValue(asUppercase, "(this as java.lang.String).toUpperCase()");
        }
        if (lat == null || lon == null) {
            // Missing either coordinate skips geocoding. The same country-only fallback is also
            // built when no address comes back and when geocoding throws.
            ambiguousLocation = new CatalogLocation(null, null, asUppercase, null, 11);
        } else {
            try {
                // Uses the English locale so place names come back in English where the service
                // offers them. At most one result is requested and only the first is used, and
                // getFromLocation runs synchronously on the calling thread.
                final Geocoder geocoder = new Geocoder(context, Locale.ENGLISH);
                final List<Address> addresses =
                        geocoder.getFromLocation(lat.doubleValue(), lon.doubleValue(), 1);

                boolean noAddresses;
                if (addresses != null && !addresses.isEmpty()) {
                    noAddresses = false;
                } else {
                    noAddresses = true;
                }
                if (!noAddresses) {
                    Intrinsics.checkNotNullExpressionValue(addresses, "addresses");
                    Address firstAddress = CollectionsKt.first(addresses);
                    final String ambiguousLocality = firstAddress.getLocality();
                    final String ambiguousPostcode = firstAddress.getPostalCode();
                    final String ambiguousAddressLine = firstAddress.getAddressLine(0);

                    // The address's own country code wins; the device code is used only when the
                    // geocoder returns none.
                    String ambiguousCountryCodeFinal = firstAddress.getCountryCode();
                    if (ambiguousCountryCodeFinal == null) {
                        ambiguousCountryCodeFinal = asUppercase;
                    }
                    ambiguousLocation =
                            new CatalogLocation(ambiguousLocality, ambiguousPostcode,
                                    ambiguousCountryCodeFinal, ambiguousAddressLine);
                } else {
                    ambiguousLocation = new CatalogLocation(null, null, asUppercase, null, 11);
                }
            } catch (final Exception e) {
                // Any exception, including an IOException from the lookup, is logged and turned
                // into the fallback location instead of reaching the caller.
                AnalyticsLogger.log(Intrinsics.stringPlus("Error creating Geocoder : ", e));
                ambiguousLocation = new CatalogLocation(null, null, asUppercase, null, 11);
            }
        }
        return ambiguousLocation;
    }

    /**
     * Ignores the passed lat and lon. Bit 2 of i takes latitude and bit 4 takes longitude from
     * CartManager's selected address; an unset bit or no selected address leaves that coordinate
     * null. Mask 6 takes both, while mask 2 alone leaves longitude null, so reverseGeocode returns
     * the country-only fallback.
     */
    public static CatalogLocation reverseGeocodeDefault(Context context, Double lat, Double lon,
                                                        int i) {
        Double selectedLat = null;
        Double selectedLon = null;
        if ((i & 2) != 0) {
            AddressObject address = CartManager.getInstance().selectedAddress;
            if (address != null) {
                selectedLat = address.lat;
            }
        }
        if ((i & 4) != 0) {
            AddressObject address2 = CartManager.getInstance().selectedAddress;
            if (address2 != null) {
                selectedLon = address2.lon;
            }
        }
        return reverseGeocode(context, selectedLat, selectedLon);
    }

    /** The cart's selected address, reverse geocoded (both coordinates taken from it). */
    public static CatalogLocation reverseGeocodeDefault(Context context) {
        return reverseGeocodeDefault(context, null, null, 6);
    }

    /**
     * Builds a ServiceEvent with five properties: the sku; a category list printed as [product,
     * local_service_business]; the service currency ISO code, or null when the item has no service
     * or currency; a serialized one-entry content list holding the sku with count 1, or null when
     * the sku is null; and the item's total price as text.
     */
    public static final ServiceEvent toAnalyticsEvent(MenuItemObject menuItemObject) {
        ServiceObject service = menuItemObject.service;
        String sku = menuItemObject.sku;
        Currency currency;
        String serviceCurrency;
        if (service != null && (currency = service.currency) != null) {
            serviceCurrency = currency.getIso();
        } else {
            serviceCurrency = null;
        }
        String valueAddition = String.valueOf(menuItemObject.getTotalPrice());
        Pair[] properties = new Pair[5];
        properties[0] = new Pair<>("sku", sku);
        String category = CollectionsKt.listOf(new String[]{"product", "local_service_business"}).toString();
        properties[1] = new Pair<>("category", category);
        properties[2] = new Pair<>("currency", serviceCurrency);
        String content;
        if (sku != null) {
            content = AnalyticsEvents.serialize(CollectionsKt.listOf(new ContentItem(sku, 1)));
        } else {
            content = null;
        }

        properties[3] = new Pair<>("content", content);
        properties[4] = new Pair<>("valueAddition", valueAddition);
        return ServiceEvents.create("z92kg8",
                MapsKt.mapOf(properties),
                null, 4);
    }

    /**
     * Maps the item into a Product using the requested quantity and collection data, then wraps
     * that Product and the voucher code in a Product Added event.
     */
    public static final AnalyticsEvent buildProductAddedEvent(
            MenuItemObject menuItemObject, CollectionData collectionData,
            Integer requestedQuantity, String voucherCode) {
        Product product = ProductMapper.createProductData(menuItemObject, requestedQuantity, collectionData,
                true, false,
                false, 48);
        return EventFactory.create("Product Added",
                new CartProductProperties(product, voucherCode));
    }
}
