/*
 * Plain mutable holder for a text, an amount and an enabled flag.
 */
package app.cart;

public class DataBundle {

  public String text;
  public double amount;
  public boolean enabled;

}
