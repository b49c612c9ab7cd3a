/*
 * Passes one address entity to the DAO's insert adapter through e, between __db.c() and __db.k().
 * __db.o() runs only if e returns, so a failed insert never reaches it, and Unit.INSTANCE is the
 * result.
 */
package io.renvanor.customer.database.dao;

import io.renvanor.customer.database.model.CustomerAddressEntity;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class InsertAddress implements Callable {
  public final AddressDaoImpl dao;
  public final CustomerAddressEntity entry;

  public InsertAddress(AddressDaoImpl dao, CustomerAddressEntity entry) {
    this.dao = dao;
    this.entry = entry;
  }

  @Override
  public final Object call() throws Exception {
    dao.__db.c();
    try {
      dao.__insertAdapterOfCustomerAddressEntity.e(entry);
      dao.__db.o();
      return Unit.INSTANCE;
    } finally {
      dao.__db.k();
    }
  }
}
