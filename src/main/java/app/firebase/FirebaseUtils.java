/*
 * Groups stateless helpers that flatten an order into Segment analytics properties, map Firebase
 * multi-factor enrollments and email credentials, and turn failed Retrofit calls into ApiResult
 * variants. It also offers color, theme-attribute and character utilities. passwordStrength walks
 * the text from an offset while keeping six running costs. After four or more characters, or at
 * the end of the text, it calls computeMinimum and tests the character classes to pick an index
 * from 0 to 5. hashChunk builds on AuthUtils.mixBits.
 */
package app.firebase;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.google.android.gms.internal.firebase_auth_api.zzwu;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.EmailAuthCredential;
import com.google.firebase.auth.MultiFactorInfo;
import com.google.firebase.auth.PhoneMultiFactorInfo;
import com.segment.analytics.Properties;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import analytics.models.Order;
import analytics.models.ProductPropertiesKt;
import api.ApiResult;
import common.Preconditions;
import graphics.ColorUtils;
import http.Headers;
import http.ResponseBody;
import retrofit2.Converter;
import retrofit2.HttpException;
import retrofit2.Response;
import runtime.Intrinsics;
import theme.ThemeUtils;

public class FirebaseUtils {

    /**
     * orderId is written only when requested, and couponName, couponId, currency and paymentMethod
     * only when non-null, while every amount field is always written. products is omitted for an
     * empty list, so order.products must be non-null.
     */
    public static final Properties orderProperties(Order order, final boolean includeOrderId) {
        Intrinsics.checkNotNullParameter(order, "<this>");
        final Properties properties1 = new Properties();
        if (includeOrderId) {
            properties1.put("orderId",(Object) order.orderId);
        }

        properties1.put("storeName",(Object) order.storeName);
        properties1.put("discount", order.discount);
        Object value = order.couponName;
        if (value != null) {
            properties1.put("couponName", value);
        }

        value = order.couponId;
        if (value != null) {
            properties1.put("couponId", value);
        }

        value = order.currency;
        if (value != null) {
            properties1.put("currency", value);
        }

        properties1.put("potentialRevenue", order.potentialRevenue);
        properties1.put("shipping", order.shipping);
        properties1.put("shippingTax", order.shippingTax);
        properties1.put("subtotal", order.subtotal);
        properties1.put("surcharge", order.surcharge);
        properties1.put("tips", order.tips);
        properties1.put("total", order.total);
        properties1.put("revenue", order.revenue);
        properties1.put("wallet", order.wallet);
        value = order.paymentMethod;
        if (value != null) {
            properties1.put("paymentMethod", value);
        }

        if (!order.products.isEmpty()) {
            properties1.put("products", ProductPropertiesKt.toJson(order.products));
        }

        return properties1;
    }

    public static <T> Class<T> toWrapperClass(final Class<T> clazz) {
        // Each of the nine primitive classes, void included, maps to its wrapper, for example
        // int.class to Integer.class; every other class is returned unchanged.
        return (Class<T>) ((clazz == int.class)? Integer.class:((clazz == float.class)? Float.class:((clazz == byte.class)? Byte.class:((clazz == double.class)? Double.class:((clazz == long.class)? Long.class:((clazz == char.class)? Character.class:((clazz == boolean.class)? Boolean.class:((clazz == short.class)? Short.class:((clazz == void.class)? Void.class:clazz)))))))));
    }

    /**
     * Gives null for a null enrollment and for one whose a is null or empty, since
     * TextUtils.isEmpty covers both cases. Otherwise a goes last into the PhoneMultiFactorInfo,
     * after b, c and d.
     */
    public static MultiFactorInfo toPhoneMultiFactorInfo(final zzwu enrollment) {
        MultiFactorInfo info = null;
        if(enrollment == null )
            info = null;
        else if (!TextUtils.isEmpty( enrollment.a )) {
            String phoneNumber = enrollment.a;
            Preconditions.checkNotNull(phoneNumber);
            info = (MultiFactorInfo) (new PhoneMultiFactorInfo(enrollment.b, enrollment.c, enrollment.d, phoneNumber));
        }

        return info;
    }

    public static List<MultiFactorInfo> toMultiFactorInfoList(final List<zzwu> enrollments) {
        if(enrollments == null || enrollments.isEmpty() )
            return (List) (new ArrayList());
        // Entries that convert to null, null entries included, are dropped, and the rest keep
        // their input order. Null or empty input gives a fresh empty list, never null.
        Collection result = (Collection)(new ArrayList());
        Iterator iterator = enrollments.iterator();

        while (iterator.hasNext()) {

            final Object item = iterator.next();
            final Object info = toPhoneMultiFactorInfo((zzwu)item );
            if (info != null) {
                result.add(info );
            }
        }
        return (List)result;
    }

    /**
     * Converts internal error format into model type [ApiResult].
     *
     * @param S Network data model type.
     * @param E Expected error type.
     * @param errorConverter Converter for the HTTP error body.
     *
     * @return [ApiResult] with its properties, mapped from received HTTP response.
     */
    public static final <S, E> ApiResult<S, E> toErrorResult(Throwable throwable, Converter<ResponseBody, E> errorConverter) {
        Intrinsics.checkNotNullParameter(errorConverter, "errorConverter");
        Object result;
        // IOException is tested first and becomes NetworkError. HttpException becomes HttpError,
        // and anything else, a null throwable included, becomes UnknownError.
        if (throwable instanceof IOException) {
            result = new ApiResult.NetworkError((IOException)throwable);
        } else {
            boolean isHttpError = throwable instanceof HttpException;
            Object httpResult;
            if (isHttpError) {
                Response<?> response = ((HttpException)throwable).response;
                ResponseBody errorBody;
                if (response != null) {
                    errorBody = response.errorBody;
                } else {
                    errorBody = null;
                }

                int code;
                if (response != null) {
                    code = response.rawResponse.code;
                } else {
                    // An HttpException without a response still gives HttpError, with 520, null
                    // headers and no body.
                    code = 520;
                }

                Headers headers;
                if (response != null) {
                    headers = response.rawResponse.headers;
                } else {
                    headers = null;
                }

                Object error;
                // Any content length other than 0, negative values included, triggers conversion.
                // A converter exception gives an HttpError with a null error but the same code and
                // headers.
                if (errorBody != null && errorBody.contentLength() != 0L) {
                    try {
                        error = errorConverter.convert(errorBody);
                    } catch (Exception e) {
                        httpResult = (Object)(new ApiResult.HttpError(null, code, headers));
                        return (ApiResult)httpResult;
                    }
                } else {
                    error = null;
                }
                httpResult = (Object)(new ApiResult.HttpError(error, code, headers));
                return (ApiResult)httpResult;
            }

            result = new ApiResult.UnknownError(throwable, null, null, 6);
        }

        return (ApiResult)result;
    }

    /** Wraps n into the range [start, end). */
    public static double wrapToRange(double n, final double start, final double end) {
        // Values already in [start, end) pass through. Otherwise adding w before the second %
        // cancels Java's remainder taking the sign of the dividend. With start 0 and end 360, 370
        // gives 10, and -30 gives (-30 + 360) % 360 = 330. Equal start and end give NaN.
        if (!(n >= start) || !(n < end)) {
            final double w = end - start;
            n = ((n - start) % w + w) % w + start;
        }
        return n;
    }

    public static int blendWithAlpha(final int backgroundColor, final int targetColor, final float alpha) {
        // The target's own alpha is scaled with rounding, so 200 at 0.5 becomes 100. That color
        // goes first and backgroundColor second into compositeColors.
        return ColorUtils.compositeColors(
                ColorUtils.setAlphaComponent(
                        targetColor,
                        Math.round(Color.alpha(targetColor) * alpha)
                ),
                backgroundColor
        );
    }

    public static boolean isDigit(char letter) {
        return letter >= '0' && letter <= '9';
    }

    public static boolean isHighLatin(char letter) {
        // Covers only 0x80 to 0xFF. Characters above 0xFF match neither this nor isDigit, so they
        // take the fallback costs in passwordStrength.
        return letter >= 0x80 && letter <= 0xFF;
    }

    public static boolean isSeparator(char letter) {
        return letter == '\r' || letter == '>' || letter == '*';
    }

    public static boolean isSimpleChar(char ec) {
        return isSeparator(ec) || ec == ' ' || (ec >= '0' && ec <= '9') || (ec >= 'A' && ec <= 'Z');
    }

    /**
     * Looks ahead from offset and returns the index (0 to 5) of the scheme with the lowest
     * accumulated cost for the remaining characters.
     */
    public static int passwordStrength(final CharSequence password, final int offset, final int previousStrength) {
        // At the end of the text the caller's index is kept. previousStrength must be 0 to 5,
        // because it indexes the six costs.
        if (offset >= password.length()) {
            return previousStrength;
        }
        float[] minimums;
        // When index 0 is current, index 0 starts at 0 and the others at 1, or 1.25 for index 5.
        // Otherwise all costs start one higher and the current index drops to 0, which favours no
        // change.
        if (previousStrength == 0) {
            final float[] minimums2 = new float[6];
            minimums2[1] = 1.0f;
            minimums2[2] = 1.0f;
            minimums2[3] = 1.0f;
            minimums2[4] = 1.0f;
            minimums2[5] = 1.25f;
            minimums = minimums2;
        }
        else {
            final float[] minimums2 = new float[6];
            minimums2[0] = 1.0f;
            minimums2[1] = 2.0f;
            minimums2[2] = 2.0f;
            minimums2[3] = 2.0f;
            minimums2[4] = 2.0f;
            minimums2[5] = 2.25f;
            minimums = minimums2;
            minimums2[previousStrength] = 0.0f;
        }
        int length = 0;
        while (true) {
            do {
                final int n = offset + length;
                // At the end of the text, rounded-up costs decide. Index 0 wins whenever it ties
                // the minimum, and 5, 4, 2 or 3 win only as the single minimum; otherwise the
                // result is 1.
                if (n == password.length()) {
                    byte[] argmins = new byte[6];
                    int[] array2 = new int[6];
                    final int argmin = computeMinimum(minimums, array2, Integer.MAX_VALUE, argmins);
                    int n2 = 0;
                    for (int i = 0; i < 6; i++) {
                        n2 += argmins[i];
                    }
                    if (array2[0] == argmin) {
                        return 0;
                    }
                    if (n2 == 1 && argmins[5] > 0) {
                        return 5;
                    }
                    if (n2 == 1 && argmins[4] > 0) {
                        return 4;
                    }
                    if (n2 == 1 && argmins[2] > 0) {
                        return 2;
                    }
                    if (n2 == 1 && argmins[3] > 0) {
                        return 3;
                    }
                    return 1;
                }
                else {
                    final char charAt = password.charAt(n);
                    ++length;
                    // Every character adds to all six costs. Index 0 adds 0.5 for a digit;
                    // otherwise it rounds up and adds 2 for 0x80 to 0xFF or 1 for the rest.
                    // Indexes 1 to 4 add about 2/3 (3/4 for index 4) for their own character set
                    // and more for other characters. Index 5 always adds 1.
                    if (isDigit(charAt)) {
                        minimums[0] += (float)0.5;
                    }
                    else if (isHighLatin(charAt)) {
                        minimums[0] = (float)Math.ceil(minimums[0]);
                        final float[] array = minimums;
                        array[0] += (float)2;
                    }
                    else {
                        minimums[0] = (float)Math.ceil(minimums[0]);
                        final float[] array3 = minimums;
                        array3[0] += (float)1;
                    }
                    if (charAt == ' ' || (charAt >= '0' && charAt <= '9') || (charAt >= 'A' && charAt <= 'Z')) {
                        minimums[1] += (float)(0.6666667014360428);
                    }
                    else if (isHighLatin(charAt)) {
                        minimums[1] += (float)(2.6666667014360428);
                    }
                    else {
                        minimums[1] += (float)1.3333333730697632;
                    }
                    if (charAt == ' ' || (charAt >= '0' && charAt <= '9') || (charAt >= 'a' && charAt <= 'z')) {
                        minimums[2] += (float)(0.6666667014360428);
                    }
                    else if (isHighLatin(charAt)) {
                        minimums[2] += (float)(2.6666667014360428);
                    }
                    else {
                        minimums[2] += (float)1.3333333730697632;
                    }
                    if (isSimpleChar(charAt)) {
                        minimums[3] += (float)(0.6666667014360428);
                    }
                    else if (isHighLatin(charAt)) {
                        minimums[3] += (float)4.333333492279053;
                    }
                    else {
                        minimums[3] += (float)3.3333332538604736;
                    }
                    if (charAt >= ' ' && charAt <= '^') {
                        minimums[4] += (float)0.75;
                    }
                    else if (isHighLatin(charAt)) {
                        minimums[4] += (float)4.25;
                    }
                    else {
                        minimums[4] += (float)3.25;
                    }
                    final float[] array4 = minimums;
                    array4[5] += (float)1;
                }
            } while (length < 4);
            // The do-while ensures four characters are read before any early decision. Each
            // continue reads exactly one more character before these checks run again.
            final int[] array5 = new int[6];
            final byte[] argcompetitors = new byte[6];
            computeMinimum(minimums, array5, Integer.MAX_VALUE, argcompetitors);
            int n3 = 0;
            for (int j = 0; j < 6; j++) {
                n3 += argcompetitors[j];
            }
            // For "1234" from offset 0 with previousStrength 0, the rounded costs are [2, 4, 4, 4,
            // 4, 6], so index 0 is strictly lowest and 0 is returned.
            if (array5[0] < array5[5] && array5[0] < array5[1] && array5[0] < array5[2] && array5[0] < array5[3] && array5[0] < array5[4]) {
                return 0;
            }
            // Index 5 wins, through the break and the last return, when it costs less than index 0
            // or when no index from 1 to 4 ties the minimum.
            if (array5[5] < array5[0] || argcompetitors[1] + argcompetitors[2] + argcompetitors[3] + argcompetitors[4] == 0) {
                break;
            }
            if (n3 == 1 && argcompetitors[4] > 0) {
                return 4;
            }
            if (n3 == 1 && argcompetitors[2] > 0) {
                return 2;
            }
            if (n3 == 1 && argcompetitors[3] > 0) {
                return 3;
            }
            // Index 1 needs a lead of more than one over indexes 0, 5, 4 and 2. It then wins if it
            // is below index 3, and a tie with index 3 goes to the scan below. Any other case
            // reads one more character.
            if (array5[1] + 1 < array5[0] && array5[1] + 1 < array5[5] && array5[1] + 1 < array5[4] && array5[1] + 1 < array5[2]) {
                if (array5[1] < array5[3]) {
                    return 1;
                }
                if (array5[1] != array5[3]) {
                    continue;
                }
            }
            else {
                continue;
            }
            // The scan starts one past the next unread character. It returns 3 if a separator
            // comes before any character outside isSimpleChar, and 1 otherwise.
            for (int k = offset + length + 1; k < password.length(); ++k) {
                final char charAt2 = password.charAt(k);
                if (isSeparator(charAt2)) {
                    return 3;
                }
                if (!isSimpleChar(charAt2)) {
                    break;
                }
            }
            return 1;
        }
        return 5;
    }

    public static int computeMinimum(final float[] floats, final int[] array, int v, final byte[] argmin) {
        // array receives the ceiling of each of the first six floats, and the smallest is
        // returned. argmin ends with a 1 at each index that ties it, because a new smaller value
        // clears earlier marks. Ceilings [2, 4, 2, 5, 4, 6] with v at Integer.MAX_VALUE return 2
        // and argmin [1, 0, 1, 0, 0, 0].
        Arrays.fill(argmin, (byte)0);
        for (int i = 0; i < 6; ++i) {
            array[i] = (int)Math.ceil(floats[i]);
            final int n = array[i];
            if (v > n) {
                Arrays.fill(argmin, (byte)0);
                v = n;
            }
            if (v == n) {
                final int n2 = i;
                ++argmin[n2];
            }
        }
        return v;
    }

    public static int multiplyAlpha(int color, int alpha) {
        // Multiplying before dividing keeps precision: alpha 200 with 128 gives 25600 / 255 = 100
        // under integer division.
        return ColorUtils.setAlphaComponent(color, Color.alpha(color) * alpha / 255);
    }

    /** Converts the color to CIE XYZ and reports whether its luminance (Y) is above 0.5. */
    public static boolean isLightColor(int color) {
        // Color 0 returns false at once; otherwise alpha is ignored and only Y decides. The
        // per-thread buffer from TEMP_ARRAY is created on first use and then reused, and it keeps
        // X and Z too. White gives Y 100 and true. Mid grey 128 linearizes to about 0.216, so Y is
        // about 21.6 and the result is false.
        if (color != 0) {
            ThreadLocal tempArray = ColorUtils.TEMP_ARRAY;
            double[] xyz = (double[]) tempArray.get();
            if (xyz == null) {
                xyz = new double[3];
                tempArray.set(xyz);
            }
            int red = Color.red(color);
            int green = Color.green(color);
            int blue = Color.blue(color);
            if (xyz.length != 3) {
                throw new IllegalArgumentException("outXyz must have a length of 3.");
            }
            double sRed = red / 255.0;
            double linearRed;
            if (sRed < 0.04045) {
                linearRed = sRed / 12.92;
            } else {
                linearRed = Math.pow((sRed + 0.055) / 1.055, 2.4);
            }
            double sGreen = green / 255.0;
            double linearGreen = sGreen < 0.04045 ? sGreen / 12.92 : Math.pow((sGreen + 0.055) / 1.055, 2.4);
            double sBlue = blue / 255.0;
            double linearBlue = sBlue < 0.04045 ? sBlue / 12.92 : Math.pow((sBlue + 0.055) / 1.055, 2.4);
            xyz[0] = (0.1805 * linearBlue + (0.3576 * linearGreen + 0.4124 * linearRed)) * 100.0;
            xyz[1] = (0.0722 * linearBlue + (0.7152 * linearGreen + 0.2126 * linearRed)) * 100.0;
            xyz[2] = (linearBlue * 0.9505 + (linearGreen * 0.1192 + linearRed * 0.0193)) * 100.0;
            if (xyz[1] / 100.0 > 0.5) {
                return true;
            }
        }
        return false;
    }

    public static void throwIllegalCharacter(char ch) {
        final String hexString = Integer.toHexString((int)ch);
        // Always throws. The hex code is left-padded to four digits, so code 0xE9 shows as
        // (0x00e9), and a char never needs more than four digits.
        throw new IllegalArgumentException("Illegal character: " + ch + " (0x" + "0000".substring(0, 4 - hexString.length()) + hexString + ')');
    }

    public static long hashChunk(int n, final String[] array, long seed) {
        seed = AuthUtils.mixBits(seed);
        // The mixed seed is XORed with the selected character placed in bits 32 to 47. array acts
        // as chunks of 8191 characters, so n = 8200 reads array[1].charAt(9).
        return (long)array[n / 8191].charAt(n % 8191) << 32 ^ seed;
    }

    public static int resolveAttrData(Context context, int attr, int defaultValue) {
        TypedValue value = ThemeUtils.resolveAttribute(context, attr);
        if (value != null) {
            // data replaces the default only when resolveAttribute returns a value.
            defaultValue = value.data;
        }

        return defaultValue;
    }

    public static int resolveViewAttr(View view, int attr) {
        // getCanonicalName returns null for local and anonymous view classes, so that argument may
        // be null.
        return ThemeUtils.getAttrValue(view.getContext(), attr, view.getClass().getCanonicalName());
    }

    public static AuthCredential emailCredential(String email, String password) {
        Preconditions.checkNotNull(email);
        Preconditions.checkNotNull(password);
        return new EmailAuthCredential(email, password, null, null, false);
    }

    public static AuthCredential emailLinkCredential(String email, String emailLink) {
        // A link rejected by G0 throws IllegalArgumentException before any credential is built.
        // Unlike emailCredential, email is not checked here, and the password slot stays null.
        if (!EmailAuthCredential.G0(emailLink)){
            throw new IllegalArgumentException("Given link is not a valid email link. Please use FirebaseAuth#isSignInWithEmailLink(String) to determine this before calling this function");
        }

        return (AuthCredential)(new EmailAuthCredential(email, null, emailLink, null, false));
    }
}
