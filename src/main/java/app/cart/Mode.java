/*
 * Two fixed constants, EXCLUSIVE and INCLUSIVE, with no fields or behaviour.
 */
package app.cart;

public enum Mode {
  EXCLUSIVE, INCLUSIVE
}
