/*
 * Calls B() on CustomerProfileDaoImpl's __preparedStmtOfDeleteAll statement between __db.c() and
 * __db.k(). __db.o() is skipped if B() throws, and the statement is passed to c(_stmt) after k().
 */
package io.renvanor.customer.database.dao;

import androidx.sqlite.db.e;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class DeleteAllContacts implements Callable {
  public final CustomerProfileDaoImpl dao;

  public DeleteAllContacts(CustomerProfileDaoImpl dao) {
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
