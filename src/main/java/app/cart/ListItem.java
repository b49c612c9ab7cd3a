/*
 * A cart row with fixed values, where the identifier also serves as its label and one price string
 * answers both price queries.
 */
package app.cart;

import android.content.Context;

public class ListItem extends AbstractListItem implements PriceListItem {

  /**
   * Values for the constructor's viewType; getItemViewType unboxes it, so a null viewType throws
   * NullPointerException.
   */
  public static final Integer ITEM_TYPE_PRIMARY = 51;
  public static final Integer ITEM_TYPE_SECONDARY = 53;
  public static final Integer ITEM_TYPE_TERTIARY = 54;

  public String identifier;
  public String price;
  public Integer viewType;

  public ListItem(String identifier, String price, Integer viewType) {
    this.price = price;
    this.viewType = viewType;
    this.identifier = identifier;
  }

  @Override public String getIdentifier() {
    return identifier;
  }

  @Override public int getItemViewType() {
    return viewType;
  }

  @Override public String getItemPrice(Context context) {
    return price;
  }

  @Override public String getPriceLabel(Context context) {
    return price;
  }

  @Override public String getItemLabel() {
    return identifier;
  }

  /**
   * Reuses the inherited image URL as the thumbnail.
   */
  @Override public String getItemThumbUrl() {
    return getItemImageUrl();
  }

  /**
   * These rows have no quantity.
   */
  @Override
  public String getItemQty() {
    return null;
  }

}
