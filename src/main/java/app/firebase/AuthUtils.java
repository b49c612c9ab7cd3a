/*
 * Converts Firebase credentials into zzxq values, packs nullable booleans and epoch seconds into
 * simpler values, and builds small sets. The helpers keep no state; mixBits builds on rotateShort,
 * and linkedSetOf builds on singletonSet. booleanToByte and byteToBoolean round-trip null, false
 * and true through -1, 0 and 1.
 */
package app.firebase;

import com.google.android.gms.internal.firebase_auth_api.zzxq;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FacebookAuthCredential;
import com.google.firebase.auth.GithubAuthCredential;
import com.google.firebase.auth.GoogleAuthCredential;
import com.google.firebase.auth.PlayGamesAuthCredential;
import com.google.firebase.auth.TwitterAuthCredential;
import com.google.firebase.auth.zze;

import collections.ArraysKt;
import collections.EmptySet;
import maps.CodeTable;
import runtime.Intrinsics;

import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public class AuthUtils {

    /**
     * Rotates the int value of x left by n bits and keeps the low 16 bits.
     */
    public static short rotateShort(short x, int n) {
        // Both shifts act on the sign-extended int. An n of 0 makes the right shift 32, which Java
        // masks to 0, so x comes back unchanged.
        return (short) ((x << n) | (x >>> (32 - n)));
    }

    /** Scrambles the low 32 bits of v. */
    public static long mixBits(long v) {
        short low = (short) (int) (v & 0xffffL);
        short high = (short) (int) (v >>> 16 & 0xffffL);
        short sum = (short) (rotateShort((short) (low + high), 9) + low);
        short mixed = (short) (high ^ low);
        short shifted = (short) ((short) (rotateShort(low, 13) ^ mixed) ^ mixed << 5);
        // Only bits 0 to 31 of v are read. The result puts sum in bits 32 to 47, rotated mixed in
        // bits 16 to 31 and shifted in bits 0 to 15, and each short is sign-extended as it widens
        // to long.
        return (rotateShort(mixed, 10) | (long) sum << 16) << 16 | shifted;
    }

    /** Checks if two objects are both null or equal . */
    public static boolean safeEquals(Object a, Object b) {
        return (a == b) || (a != null && a.equals(b));
    }

    /**
     * Tests the credential's runtime class in a fixed order and ends with the zze fallback. Each
     * named provider gets its own provider id string plus the tenantId. Any other type throws
     * IllegalArgumentException, and a null credential fails at getClass().
     */
    public static zzxq toIdpResponse(AuthCredential credential, String tenantId) {
        if (GoogleAuthCredential.class.isAssignableFrom(credential.getClass())) {
            GoogleAuthCredential google = (GoogleAuthCredential) credential;
            return new zzxq(google.a, google.b, "google.com", null, null, tenantId, null, null);
        }
        if (FacebookAuthCredential.class.isAssignableFrom(credential.getClass())) {
            FacebookAuthCredential facebook = (FacebookAuthCredential) credential;
            return new zzxq(null, facebook.a, "facebook.com", null, null, tenantId, null, null);
        }
        if (TwitterAuthCredential.class.isAssignableFrom(credential.getClass())) {
            TwitterAuthCredential twitter = (TwitterAuthCredential) credential;
            return new zzxq(null, twitter.a, "twitter.com", twitter.b, null, tenantId, null, null);
        }
        if (GithubAuthCredential.class.isAssignableFrom(credential.getClass())) {
            GithubAuthCredential github = (GithubAuthCredential) credential;
            return new zzxq(null, github.a, "github.com", null, null, tenantId, null, null);
        }
        if (PlayGamesAuthCredential.class.isAssignableFrom(credential.getClass())) {
            PlayGamesAuthCredential playGames = (PlayGamesAuthCredential) credential;
            return new zzxq(null, null, "playgames.google.com", null, playGames.a, tenantId, null, null);
        }
        if (!zze.class.isAssignableFrom(credential.getClass())) {
            throw new IllegalArgumentException("Unsupported credential type.");
        }
        zze generic = (zze) credential;
        // A response already held in d is returned as is, ignoring tenantId; a new zzxq is built
        // only when d is null.
        zzxq response = generic.d;
        return response == null ? new zzxq(generic.b, generic.c, generic.a, generic.f, null, tenantId, generic.e, generic.g) : response;
    }

    /** Creates a hash set containing the supplied elements. */
    public static final <T> HashSet<T> newHashSetOf(T... elements) {
        // Equal elements collapse to one entry, and an empty array gives an empty set.
        HashSet<T> result = new HashSet<>(CodeTable.mapCapacity(elements.length));
        ArraysKt.addAll(elements, result);
        return result;
    }

    public static final <T> Set<T> singletonSet(final T element) {
        final Set<T> set = Collections.<T>singleton(element);
        Intrinsics.checkNotNullExpressionValue((Object)set, "java.util.Collections.singleton(element)");
        return (Set)set;
    }

    public static final<T> Set<T> linkedSetOf(T... elements) {
        Set set;
        // This check makes case 0 unreachable. Empty input gives EmptySet.INSTANCE, one element
        // gives an immutable singleton, and two or more give a mutable LinkedHashSet in
        // first-insertion order, so callers must not rely on being able to modify the result.
        if (elements.length > 0) {
            int length = elements.length;
            switch(length) {
                case 0:
                    set = EmptySet.INSTANCE;
                    break;
                case 1:
                    set = singletonSet(elements[0]);
                    break;
                default:
                    set = new LinkedHashSet<>(CodeTable.mapCapacity(elements.length));
                    ArraysKt.addAll(elements, set);
            }
        } else {
            set = EmptySet.INSTANCE;
        }

        return set;
    }

    //boolean to byte, -1 for null
    public static byte booleanToByte(Boolean value) {
        byte result;
        if (value != null) {
            if (value) {
                byte one = 1;
                return (byte)one;
            }

            result = 0;
        } else {
            result = -1;
        }

        return (byte)result;
    }

    //seconds to date, null when missing or not positive
    public static Date secondsToDate(Double seconds) {
        // Parts below a millisecond are truncated, so 1.5 seconds gives 1500 ms. NaN fails the > 0
        // test and gives null.
        return seconds != null && seconds > 0.0 ? new Date((long)(seconds * (double)1000)) : null;
    }

    /**
     * 0 gives false, 1 gives true, and every other byte, including -1, gives null.
     */
    public static Boolean byteToBoolean(byte value) {
        byte one = 1;
        if (value != 0) {
            if (value != one) {
                return null;
            } else {
                return Boolean.valueOf(true);
            }
        } else {
            return Boolean.valueOf(false);
        }
    }
}
