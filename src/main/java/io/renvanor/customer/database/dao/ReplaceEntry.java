/*
 * Passes one CartItemEntity to CartDaoImpl's __updateAdapterOfCartItemEntity.handle between
 * __db.c() and __db.k(). __db.o() is reached only if handle returns, and the result is
 * Unit.INSTANCE.
 */
package io.renvanor.customer.database.dao;

import io.renvanor.customer.database.model.CartItemEntity;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class ReplaceEntry implements Callable {
  public final CartDaoImpl dao;
  public final CartItemEntity entry;

  public ReplaceEntry(CartDaoImpl dao, CartItemEntity entry) {
    this.dao = dao;
    this.entry = entry;
  }

  @Override
  public final Object call() throws Exception {
    dao.__db.c();
    try {
      dao.__updateAdapterOfCartItemEntity.handle(entry);
      dao.__db.o();
      return Unit.INSTANCE;
    } finally {
      dao.__db.k();
    }
  }
}
