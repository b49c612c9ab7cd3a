/*
 * b returns a DELETE with no WHERE clause, so the statement targets every CustomerAddress row;
 * DeleteAllAddresses reaches this adapter through AddressDaoImpl.
 */
package io.renvanor.customer.database.dao;

import androidx.room.b0;
import androidx.room.f0;

public final class AddressDeleteAdapter extends f0 {
  public AddressDeleteAdapter(b0 database) {
    super(database);
  }

  @Override
  public final String b() {
    final String _query = "DELETE FROM CustomerAddress";
    return _query;
  }
}
