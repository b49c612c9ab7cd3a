/*
 * Follows the same sequence as the other delete callables, here on CartDaoImpl's
 * __preparedStmtOfDeleteAll. a() fetches the statement before __db.c(), and the finally calls
 * __db.k() before c(_stmt) whether or not B() threw.
 */
package io.renvanor.customer.database.dao;

import androidx.sqlite.db.e;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class DeleteAllEntries implements Callable {
  public final CartDaoImpl dao;

  public DeleteAllEntries(CartDaoImpl dao) {
    this.dao = dao;
  }

  @Override
  public final Object call() throws Exception {
    final e _stmt = dao.__preparedStmtOfDeleteAll.a();
    dao.__db.c();
    try {
      _stmt.B();
      dao.__db.o();
      return Unit.INSTANCE;
    } finally {
      dao.__db.k();
      dao.__preparedStmtOfDeleteAll.c(_stmt);
    }
  }
}
