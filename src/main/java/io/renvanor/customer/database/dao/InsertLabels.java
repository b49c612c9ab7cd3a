/*
 * Writes a list of ProductEntity values with one statement from the DAO's insertion adapter, all
 * between __db.c() and __db.k(). __db.o() is called only after the whole loop has finished and the
 * adapter's c(_stmt) has run.
 */
package io.renvanor.customer.database.dao;

import androidx.sqlite.db.e;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class InsertLabels implements Callable {
  public final ProductDaoImpl dao;
  public final List entries;

  public InsertLabels(ProductDaoImpl dao, ArrayList entries) {
    this.dao = dao;
    this.entries = entries;
  }

  @Override
  public final Object call() throws Exception {
    dao.__db.c();
    try {
      final androidx.room.p _adapter = dao.__insertionAdapterOfProductEntity;
      // An empty list skips the loop but still reaches __db.o().
      final Iterable _entities = entries;
      final e _stmt = _adapter.a();
      try {
        // Binds and inserts each entity with one shared statement.
        for (Object _entity : _entities) {
          _adapter.d(_stmt, _entity);
          _stmt.c1();
        }
      } finally {
        _adapter.c(_stmt);
      }
      dao.__db.o();
      return Unit.INSTANCE;
    } finally {
      dao.__db.k();
    }
  }
}
