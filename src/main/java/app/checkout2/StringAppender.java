/*
 * Starts a new StringBuilder with a then b, so ab and c give abc, ready for further appends.
 */
package app.checkout2;

public final class StringAppender
{
    public static StringBuilder append2(String a, char b) { return new StringBuilder().append(a).append(b); }
}
