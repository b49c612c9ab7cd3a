/*
 * Hands a CustomerProfileDataEntity to CustomerProfileDaoImpl's insertion adapter via e, inside
 * the __db.c() and __db.k() pair. __db.o() is called only after e returns, and the call yields
 * Unit.INSTANCE when it completes.
 */
package io.renvanor.customer.database.dao;

import io.renvanor.customer.database.model.CustomerProfileDataEntity;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class InsertContact implements Callable {
  public final CustomerProfileDaoImpl dao;
  public final CustomerProfileDataEntity entry;

  public InsertContact(CustomerProfileDaoImpl dao, CustomerProfileDataEntity entry) {
    this.dao = dao;
    this.entry = entry;
  }

  @Override
  public final Object call() throws Exception {
    dao.__db.c();
    try {
      dao.__insertionAdapterOfCustomerProfileDataEntity.e(entry);
      dao.__db.o();
      return Unit.INSTANCE;
    } finally {
      dao.__db.k();
    }
  }
}
