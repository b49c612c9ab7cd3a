/*
 * Runs CartDaoImpl's __preparedStmtOfDeleteById for one id. The id is set at index 1 before
 * __db.c(), and the rest follows the same c, B, o, k order as the other delete callables.
 */
package io.renvanor.customer.database.dao;

import androidx.sqlite.db.e;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class DeleteById implements Callable {
  public final CartDaoImpl dao;
  public final String id;

  public DeleteById(CartDaoImpl dao, String id) {
    this.dao = dao;
    this.id = id;
  }

  @Override
  public final Object call() throws Exception {
    final e _stmt = dao.__preparedStmtOfDeleteById.a();
    // A null id is passed through x0 instead of y; either way, index 1 is set before B() runs.
    if (id == null) {
      _stmt.x0(1);
    } else {
      _stmt.y(1, id);
    }
    dao.__db.c();
    try {
      _stmt.B();
      dao.__db.o();
      return Unit.INSTANCE;
    } finally {
      dao.__db.k();
      dao.__preparedStmtOfDeleteById.c(_stmt);
    }
  }
}
