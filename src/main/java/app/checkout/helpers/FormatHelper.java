/*
 * Formats with the first size arguments, padding with nulls when size exceeds the array, and
 * throws, naming fromWhere, if the result is null.
 */
package app.checkout.helpers;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class FormatHelper {
    public static String formatChecked(Object[] arguments, int size, String format,
                                       String fromWhere) {
        String formattedString = String.format(format, Arrays.copyOf(arguments, size));
        Intrinsics.checkNotNullExpressionValue(formattedString,
                fromWhere);
        return formattedString;
    }
}
