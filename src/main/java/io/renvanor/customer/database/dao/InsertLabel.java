/*
 * Single-entity counterpart of InsertLabels: one ProductEntity goes to the DAO's insertion adapter
 * via e. __db.o() is called only if e returns, and __db.k() runs in the finally.
 */
package io.renvanor.customer.database.dao;

import io.renvanor.customer.database.model.ProductEntity;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class InsertLabel implements Callable {
  public final ProductDaoImpl dao;
  public final ProductEntity entry;

  public InsertLabel(ProductDaoImpl dao, ProductEntity entry) {
    this.dao = dao;
    this.entry = entry;
  }

  @Override
  public final Object call() throws Exception {
    dao.__db.c();
    try {
      dao.__insertionAdapterOfProductEntity.e(entry);
      dao.__db.o();
      return Unit.INSTANCE;
    } finally {
      dao.__db.k();
    }
  }
}
