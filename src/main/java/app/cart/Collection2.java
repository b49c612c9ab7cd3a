/*
 * A list item that holds child list items together with collection data.
 */
package app.cart;

import com.dravirel.getgoodys.pojos.CollectionData;

import java.util.List;

public interface Collection2 extends ListItem3 {

  List<ListItem3> getItems();

  CollectionData getCollectionData();

}
