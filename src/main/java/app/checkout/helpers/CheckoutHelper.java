/*
 * Static helpers for checkout: routing a challenge to a native or HTML challenge screen, parsing
 * postal addresses from JSON in two layouts, and building an analytics Order from cart state. It
 * also holds small argument checks, logging and UI helpers. launchChallenge stores its context in
 * appContext, and sendFinishBroadcast needs that context before it can send anything. Sending that
 * broadcast also sets activityFinishing, after which processAuthentication returns without acting.
 * buildOrder reads promo, price and payment state from the CartManager and CheckoutSession
 * singletons and converts the cart into products through toProducts.
 */
package app.checkout.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import app.text.StringBuilderFactory;
import a.Strings;
import app.settings.ChallengeParams;
import com.google.common.base.Preconditions;
import kotlin.jvm.internal.Intrinsics;
import app.cart.CartManager;
import app.cart.CheckoutSession;
import analytics.models.Coupon;
import analytics.models.Order;
import analytics.models.Product;
import kotlin.collections.CollectionsKt;
import i6.UiCustomization;
import app.analytics3.ProductMapper;
import u5.ChallengeSession;

import com.adyen.checkout.components.model.payments.request.PaymentComponentData;
import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails;
import com.braintreepayments.api.models.PostalAddress;
import com.cardinalcommerce.shared.cs.userinterfaces.ChallengeHTMLView;
import com.cardinalcommerce.shared.cs.userinterfaces.ChallengeNativeView;
import com.dravirel.getgoodys.R;
import com.dravirel.getgoodys.pojos.services.MenuItemObject;
import com.dravirel.getgoodys.pojos.services.PromoResultBean;
import com.dravirel.getgoodys.pojos.services.PurchaseOrderObject;
import com.dravirel.getgoodys.pojos.services.PurchaseOrderParam;
import com.dravirel.getgoodys.pojos.services.ServiceObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

public class CheckoutHelper {
    /**
     * Set only by sendFinishBroadcast and read by processAuthentication. Nothing in this class
     * sets it back to false, so once a finish broadcast has gone out, later processAuthentication
     * calls do nothing.
     */
    public static boolean activityFinishing = false;
    /**
     * Context last passed to launchChallenge. It stays null until that method runs, and while it
     * is null sendFinishBroadcast sends nothing.
     */
    public static Context appContext;

    /**
     * Reaches launchChallenge only when no finish broadcast has been sent, challengeMandated is
     * neither Y nor N (case-insensitively), and frictionlessIndicator equals N. A null
     * challengeMandated or frictionlessIndicator throws on its equalsIgnoreCase call.
     */
    public static void processAuthentication(ChallengeParams stepUpData,
                                             Context context,
                                             UiCustomization uiCustomization) {
        if (!activityFinishing) {
            if (stepUpData.challengeMandated
                    .equalsIgnoreCase("Y") || stepUpData.challengeMandated
                    .equalsIgnoreCase("N")) {
                sendFinishBroadcast();
                Objects.requireNonNull(ChallengeSession.getInstance());
                throw null;
            }
            if (!stepUpData.frictionlessIndicator
                    .equalsIgnoreCase("N")) {
                throw null;
            }
            launchChallenge(context, stepUpData, uiCustomization);
        }
    }

    /**
     * Picks the screen from uiType: 01 to 04 open ChallengeNativeView, 05 opens ChallengeHTMLView,
     * and any other value starts nothing. The params and customization travel as extras under the
     * keys StepUpData and UiCustomization.
     */
    public static void launchChallenge(Context context, ChallengeParams stepUpData,
                                       UiCustomization uiCustomization) {
        // Stored before uiType is checked, so sendFinishBroadcast has a context even when uiType
        // matches no case and no screen is started.
        CheckoutHelper.appContext = context;
        Intent intent = null;

        String uiType = stepUpData.uiType;
        // A null uiType throws NullPointerException here, before the string switch would otherwise
        // fail on it.
        Objects.requireNonNull(uiType);
        switch(uiType) {
            case "01":
            case "02":
            case "03":
            case "04":
                intent = new Intent(context.getApplicationContext(), ChallengeNativeView.class);
                break;
            case "05":
                intent = new Intent(context.getApplicationContext(), ChallengeHTMLView.class);
                break;
        }
        if (intent != null) {
            intent.putExtra("StepUpData", stepUpData);
            intent.putExtra("UiCustomization", uiCustomization);
            // NEW_TASK is required because the start goes through whatever Context the caller
            // passed, which need not be an Activity. CLEAR_TOP closes anything above an existing
            // instance of the same challenge screen instead of stacking a second one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            CheckoutHelper.appContext.startActivity(intent);
        }
    }
    /**
     * Broadcasts the finish_activity action through the context stored by launchChallenge. Until
     * launchChallenge has run, this does nothing and leaves activityFinishing false.
     */
    public static void sendFinishBroadcast() {
        if (appContext != null) {
            Intent intent = new Intent("finish_activity");
            activityFinishing = true;
            appContext.sendBroadcast(intent);
        }
    }
    /**
     * Logs at info level under a tag from buildLogTag, so the category Net is logged under the tag
     * TransportRuntime.Net.
     */
    public static void logInfo(String category, String message) {
        Log.i(buildLogTag(category), message);
    }
    public static String buildLogTag(String category) {
        return Strings.concat("TransportRuntime.", category);
    }
    /**
     * Accepts JSON in two layouts and always returns a new PostalAddress; null input gives an
     * empty one. A missing key and a key holding JSON null are treated alike, because isNull is
     * true for both.
     */
    public static PostalAddress parsePostalAddress(final JSONObject addressJson) {
        if (addressJson == null) {
            return new PostalAddress();
        }

        String street1 = null;
        String street2 = null;
        String country = null;

        // The street1, street2 and country keys are read first. The line1, line2 and countryCode
        // keys below only fill values these left null.
        if (!addressJson.isNull("street1")) {
            street1 = addressJson.optString("street1", null);
        }

        if (!addressJson.isNull("street2")) {
            street2 = addressJson.optString("street2", null);
        }

        if (!addressJson.isNull("country")) {
            country = addressJson.optString("country", null);
        }

        if (street1 == null) {
            if (!addressJson.isNull("line1")) {
                street1 = addressJson.optString("line1", null);
            }
        }
        if (street2 == null) {
            if (!addressJson.isNull("line2")) {
                street2 = addressJson.optString("line2", null);
            }
        }

        if (country == null) {
            if (!addressJson.isNull("countryCode")) {
                country = addressJson.optString("countryCode", null);
            }
        }

        // Address given as a name with numbered address lines
        if (street1 == null
                && (addressJson.isNull("name") ? null : addressJson.optString("name", null)) != null) {
            // This branch runs only when neither street1 nor line1 gave a street and name holds a
            // value. Here every absent key becomes an empty string, whereas the default layout
            // leaves absent values null.
            PostalAddress address = new PostalAddress();
            address.a = addressJson.isNull("name") ? "" : addressJson.optString("name", "");
            address.b = addressJson.isNull("phoneNumber") ? "" : addressJson.optString("phoneNumber", "");
            address.c = addressJson.isNull("address1") ? "" : addressJson.optString("address1", "");
            // Joins address2 to address5 with newlines and trims the result, so blank lines at
            // either end vanish but gaps in the middle remain. For example, address2 A, address3
            // absent, address4 C and address5 absent give A, an empty line, then C.
            address.d = StringBuilderFactory.create("")
                    .append(addressJson.isNull("address2") ? "" : addressJson.optString("address2", ""))
                    .append("\n")
                    .append(addressJson.isNull("address3") ? "" : addressJson.optString("address3", ""))
                    .append("\n")
                    .append(addressJson.isNull("address4") ? "" : addressJson.optString("address4", ""))
                    .append("\n")
                    .append(addressJson.isNull("address5") ? "" : addressJson.optString("address5", ""))
                    .toString()
                    .trim();
            address.e = addressJson.isNull("locality") ? "" : addressJson.optString("locality", "");
            address.f = addressJson.isNull("administrativeArea")
                    ? "" : addressJson.optString("administrativeArea", "");
            address.i = addressJson.isNull("countryCode") ? "" : addressJson.optString("countryCode", "");
            address.g = addressJson.isNull("postalCode") ? "" : addressJson.optString("postalCode", "");
            address.h = addressJson.isNull("sortingCode") ? "" : addressJson.optString("sortingCode", "");
            return address;
        }

        // Default layout: the street and country values resolved above, plus recipientName, city,
        // state and postalCode read directly. Fields b and h, which the other layout fills, stay
        // unset here.
        PostalAddress address = new PostalAddress();
        address.a = addressJson.isNull("recipientName") ? null : addressJson.optString("recipientName", null);
        address.c = street1;
        address.d = street2;
        address.e = addressJson.isNull("city") ? null : addressJson.optString("city", null);
        address.f = addressJson.isNull("state") ? null : addressJson.optString("state", null);
        address.g = addressJson.isNull("postalCode") ? null : addressJson.optString("postalCode", null);
        address.i = country;
        return address;
    }

    // Length from start to end, at least 0 and at most maxLength
    public static int clampedLength(int start, int maxLength, int end) {
        // Example: start 3, end 10 and maxLength 5 give min(7, 5) = 5. An end before the start,
        // such as start 8 and end 2, gives 0. maxLength is the middle parameter.
        return Math.min(Math.max(0, end - start), maxLength);
    }

    /**
     * Returns the value unchanged so the check can be used inline; zero passes, and any negative
     * value throws IllegalArgumentException with no message.
     */
    public static int checkNonNegative(int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        }
        return value;
    }

    // Checks that a copy of count elements stays inside source and destination
    public static void checkCopyBounds(int sourceOffset, int destinationLength, int destinationOffset,
                                       int count, int sourceLength) {
        // Any failed check throws IllegalArgumentException from Guava Preconditions. A count of 0
        // passes as long as both offsets are non-negative and no larger than their lengths.
        Preconditions.checkArgument(count >= 0);
        Preconditions.checkArgument(sourceOffset >= 0);
        Preconditions.checkArgument(destinationOffset >= 0);
        Preconditions.checkArgument(sourceOffset + count <= sourceLength);
        Preconditions.checkArgument(destinationOffset + count <= destinationLength);
    }

    /**
     * Returns the reference unchanged. On null it throws NullPointerException with
     * String.valueOf(errorMessage) as the message, so a null message becomes the text null.
     */
    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    public static final Coupon createCoupon(String id, String code, Double discount, String label,
                                            String description) {
        return new Coupon(id, code, discount, label, description);
    }

    /**
     * Bit 4 of defaultsMask replaces discount with null before delegating, and all other bits are
     * ignored. Mask 4 or 5 drops the discount; mask 3 keeps it.
     */
    public static Coupon createCouponWithDefaults(String id, String code, Double discount, String label,
                                                  String description, int defaultsMask) {
        return createCoupon(id, code, (defaultsMask & 4) != 0 ? null : discount, label, description);
    }

    /**
     * Builds an Order from orderUid, the store, the optional purchaseOrder and the CartManager
     * singleton's promo, fee, tax, tip, wallet and cart state. orderUid, store, store.currency,
     * the cart and every price Number read below must be non-null; the Intrinsics checks throw
     * when one of the checked values is null.
     */
    public static final Order buildOrder(String orderUid, ServiceObject store,
                                         PurchaseOrderObject purchaseOrder) {
        Intrinsics.checkNotNullParameter(orderUid, "orderUid");
        Intrinsics.checkNotNullParameter(store, "store");
        CartManager cartManager = CartManager.getInstance();
        PromoResultBean promoResult = cartManager.getPromoResult();
        String promoUid;
        if (promoResult == null) {
            promoUid = null;
        } else {
            promoUid = promoResult.getUid();
        }
        // Promo uid precedence: the cart's promo result uid first, then
        // purchaseOrder.promoCodeUid, then purchaseOrder.promoCode. With no cart promo and a null
        // purchaseOrder it stays null.
        if (promoUid == null) {
            if ((purchaseOrder == null ? null : purchaseOrder.promoCodeUid) == null) {
                if (purchaseOrder == null) {
                    promoUid = null;
                } else {
                    promoUid = purchaseOrder.promoCode;
                }
            } else {
                promoUid = purchaseOrder.promoCodeUid;
            }
        }
        // Creates the CheckoutSession singleton on first use, so the payment lookup works before
        // any session exists. With no order param, no Adyen payment or no payment method, the
        // payment type stays null.
        if (CheckoutSession.instance == null) {
            CheckoutSession.instance = new CheckoutSession();
        }
        CheckoutSession session = CheckoutSession.instance;
        Intrinsics.checkNotNull(session);
        PurchaseOrderParam orderParam = session.getPurchaseOrderParam();
        PaymentComponentData<PaymentMethodDetails> paymentData;
        if (orderParam == null) {
            paymentData = null;
        } else {
            paymentData = orderParam.adyenPayment;
        }
        String paymentType;
        PaymentMethodDetails paymentMethod;
        if (paymentData != null && (paymentMethod = paymentData.getPaymentMethod()) != null) {
            paymentType = paymentMethod.getType();
        } else {
            paymentType = null;
        }
        // String.valueOf turns a missing payment type into the text null rather than a null
        // reference.
        String paymentTypeText = String.valueOf(paymentType);
        String label = store.label;
        String storeName = label == null ? store.name : label;
        Intrinsics.checkNotNullExpressionValue(storeName, "store.label ?: store.name");
        Number discount = cartManager.discount;
        Intrinsics.checkNotNullExpressionValue(discount, "discount");
        double discountValue = discount.doubleValue();
        PromoResultBean appliedPromo = cartManager.getPromoResult();
        String promoCode;
        if (appliedPromo == null) {
            promoCode = null;
        } else {
            promoCode = appliedPromo.getPromoCode();
        }
        // The coupon prefers the cart's applied promo code and falls back to
        // purchaseOrder.promoCode, or null when there is no purchase order.
        String coupon = promoCode == null ? purchaseOrder == null ? null : purchaseOrder.promoCode : promoCode;
        String currencyIso = store.currency.getIso();
        Number totalPrice = cartManager.getTotalPrice();
        Intrinsics.checkNotNullExpressionValue(totalPrice, "totalPrice");
        Number orderTotal;
        // Order total, revenue and value all use the same rule: the total price when it is above
        // zero, otherwise the subtotal. A total of 0 and a subtotal of 12.5 give 12.5 for all
        // three, and a negative total also falls back to the subtotal.
        if (totalPrice.doubleValue() > 0.0) {
            orderTotal = cartManager.getTotalPrice();
        } else {
            orderTotal = cartManager.getSubtotalPrice();
        }
        Intrinsics.checkNotNullExpressionValue(orderTotal, "if (totalPrice > 0) totalPrice else subtotalPrice");
        double orderTotalValue = orderTotal.doubleValue();
        double deliveryFee = cartManager.deliveryFee;
        double tax = cartManager.tax;
        Number subtotalPrice = cartManager.getSubtotalPrice();
        Intrinsics.checkNotNullExpressionValue(subtotalPrice, "subtotalPrice");
        double subtotalValue = subtotalPrice.doubleValue();
        Number surcharge = cartManager.getSurcharge();
        Intrinsics.checkNotNullExpressionValue(surcharge, "surcharge");
        double surchargeValue = surcharge.doubleValue();
        double tip = cartManager.getTip();
        Number totalPriceForRevenue = cartManager.getTotalPrice();
        Intrinsics.checkNotNullExpressionValue(totalPriceForRevenue, "totalPrice");
        Number revenue;
        if (totalPriceForRevenue.doubleValue() > 0.0) {
            revenue = cartManager.getTotalPrice();
        } else {
            revenue = cartManager.getSubtotalPrice();
        }
        Intrinsics.checkNotNullExpressionValue(revenue, "if (totalPrice > 0) totalPrice else subtotalPrice");
        double revenueValue = revenue.doubleValue();
        Number walletDeduction = cartManager.deductionFromWalletInServiceCurrency;
        Intrinsics.checkNotNullExpressionValue(walletDeduction, "deductionFromWalletInServiceCurrency");
        double walletDeductionValue = walletDeduction.doubleValue();
        List<MenuItemObject> cart = cartManager.getCart();
        Intrinsics.checkNotNullExpressionValue(cart, "cart");
        List<Product> products = toProducts(cart);
        Number totalPriceForValue = cartManager.getTotalPrice();
        Intrinsics.checkNotNullExpressionValue(totalPriceForValue, "totalPrice");
        Number value;
        if (totalPriceForValue.doubleValue() > 0.0) {
            value = cartManager.getTotalPrice();
        } else {
            value = cartManager.getSubtotalPrice();
        }
        Intrinsics.checkNotNullExpressionValue(value, "if (totalPrice > 0) totalPrice else subtotalPrice");
        double valueAmount = value.doubleValue();
        return new Order(orderUid, storeName, discountValue, coupon, promoUid, currencyIso, orderTotalValue,
                deliveryFee, tax, subtotalValue, surchargeValue, tip, revenueValue, walletDeductionValue,
                products, valueAmount, paymentTypeText);
    }

    // Maps cart items to products, numbering them from 1
    public static final List<Product> toProducts(List<? extends MenuItemObject> items) {
        // Sizes the list to the item count, or to 10 when items is not a Collection.
        ArrayList<Product> products = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
        Iterator<? extends MenuItemObject> iterator = items.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            Object item = iterator.next();
            int position = index + 1;
            // Guards against the running index wrapping past Integer.MAX_VALUE; throwIndexOverflow
            // throws ArithmeticException.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            // Each item gets its 1-based position in iteration order, so a three-item cart yields
            // positions 1, 2 and 3.
            products.add(ProductMapper.createProductData((MenuItemObject) item, Integer.valueOf(position), null,
                    false, false, false, 60));
            index = position;
        }
        return products;
    }

    // Builds the tag and the message without logging them
    public static void logFormatted(String category, String format, Object argument) {
        buildLogTag(category);
        String.format(format, argument);
    }

    // True when the window background has a low relative luminance
    public static boolean isDarkBackground(Activity activity) {
        // Starts from the bt_white color resource and switches to the window's own color only when
        // the root view's background is a ColorDrawable. Any exception while reading the
        // background is swallowed, and the resource color is kept.
        int color = activity.getResources().getColor(R.color.bt_white);
        try {
            Drawable background = activity.getWindow().getDecorView().getRootView().getBackground();
            if (background instanceof ColorDrawable) {
                color = ((ColorDrawable) background).getColor();
            }
        } catch (Exception e) {}
        // Weighted luminance of the 0 to 255 channels, using the weights 0.2126, 0.7152 and
        // 0.0722, compared with 128. Pure white scores 255 and is not dark; pure red scores about
        // 54.2 and counts as dark. Alpha is ignored.
        double red = Color.red(color) * 0.2126;
        double redGreen = Color.green(color) * 0.7152 + red;
        return Color.blue(color) * 0.0722 + redGreen < 128.0;
    }

    // Replaces a static Typeface field with a font loaded from the assets
    public static void overrideFont(Context context, String staticTypefaceFieldName, String fontAssetPath) {
        // The font is loaded outside the try, so a bad asset path throws out of this method, while
        // a missing field or denied access is only printed. The field is set with a null target,
        // so it must be a static field of Typeface.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), fontAssetPath);
        try {
            Field declaredField = Typeface.class.getDeclaredField(staticTypefaceFieldName);
            declaredField.setAccessible(true);
            declaredField.set(null, typeface);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
