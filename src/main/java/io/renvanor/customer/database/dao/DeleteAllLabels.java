/*
 * Uses ProductDaoImpl's __preparedStmtOfDeleteAll in the fixed order a(), __db.c(), B(), __db.o(),
 * then __db.k() and c(_stmt) in the finally. A throw from B() skips only __db.o().
 */
package io.renvanor.customer.database.dao;

import androidx.sqlite.db.e;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class DeleteAllLabels implements Callable {
  public final ProductDaoImpl dao;

  public DeleteAllLabels(ProductDaoImpl dao) {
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
