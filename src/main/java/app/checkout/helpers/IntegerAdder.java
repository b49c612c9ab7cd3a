/*
 * Returns the boxed sum of an Integer and an int; a null left operand throws on unboxing.
 */
package app.checkout.helpers;

public final class IntegerAdder {
    public static Integer addInteger(Integer left, int right) {
        return left + right;
    }
}
