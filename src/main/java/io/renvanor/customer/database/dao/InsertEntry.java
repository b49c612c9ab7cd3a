/*
 * Passes one CartItemEntity to CartDaoImpl's __insertionAdapterOfCartItemEntity.e, wrapped so that
 * __db.k() always runs while __db.o() runs only after e returns; the result is Unit.INSTANCE.
 */
package io.renvanor.customer.database.dao;

import io.renvanor.customer.database.model.CartItemEntity;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class InsertEntry implements Callable {
  public final CartDaoImpl dao;
  public final CartItemEntity entry;

  public InsertEntry(CartDaoImpl dao, CartItemEntity entry) {
    this.dao = dao;
    this.entry = entry;
  }

  @Override
  public final Object call() throws Exception {
    dao.__db.c();
    try {
      dao.__insertionAdapterOfCartItemEntity.e(entry);
      dao.__db.o();
      return Unit.INSTANCE;
    } finally {
      dao.__db.k();
    }
  }
}
