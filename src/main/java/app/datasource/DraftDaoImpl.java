/*
 * Implements DataSource for drafts on top of a Room database. Each read binds its arguments into a
 * pooled RoomSQLiteQuery, wraps it in a callable and runs that callable through
 * CoroutinesRoom.execute, returning the suspended result. Reads pass false as the transaction flag
 * and a new CancellationSignal. saveItem and deleteItem pass true and hand over an entity or an id
 * instead of a query. The insert adapter and the delete statement are built once in the
 * constructor, and the callables reach them, together with the database, through the public
 * fields.
 */
package app.datasource;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.entity.DraftEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class DraftDaoImpl implements DataSource {
  /**
   * This is the database that every callable reads through this field, both to run queries and to
   * open transactions.
   */
  public final RoomDatabase __db;

  public final DraftInsertAdapter __insertionAdapterOfDraftEntity;

  public final DraftDeleteStatement __preparedStmtOfDeleteItem;

  public DraftDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDraftEntity = new DraftInsertAdapter(__db);
    this.__preparedStmtOfDeleteItem = new DraftDeleteStatement(__db);
  }

  @Override
  public Object fetchItems(final int kabKotaId, final int offset, final int pageSize,
      final Continuation<? super List<DraftEntity>> $completion) {
    // Drafts of one kabKotaId come back newest first by updatedAt. With pageSize 20 and offset 20,
    // LIMIT 20 OFFSET 20 returns the 21st to 40th drafts in that order.
    final String _sql = "SELECT * FROM DRAFT_TABLE_NAME where kabKotaId = ? ORDER BY updatedAt DESC LIMIT ? OFFSET ?";
    // acquire a pooled query holding three arguments
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, kabKotaId);
    // Argument slots follow the order of the ? marks in the SQL, not the order of the parameters.
    // pageSize fills slot 2 (LIMIT) and offset fills slot 3 (OFFSET).
    _argIndex = 2;
    _statement.bindLong(_argIndex, pageSize);
    _argIndex = 3;
    _statement.bindLong(_argIndex, offset);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The callable takes over the bound statement and releases it when it finishes, so _statement
    // is not touched again here.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new DraftPagedQueryCallable(this, _statement), $completion);
  }

  @Override
  public Object fetchItemsByKey(final int kabKotaId, final int offset, final int pageSize,
      final String key, final Continuation<? super List<DraftEntity>> $completion) {
    // The key is matched as a substring of serviceName, identity or data. With key "abc", a data
    // value "xabcx" matches. SQLite LIKE ignores ASCII letter case by default, and a % or _ inside
    // key acts as a wildcard.
    final String _sql = "SELECT * FROM DRAFT_TABLE_NAME where kabKotaId = ? and ((serviceName LIKE '%'||?||'%') or (identity LIKE '%'||?||'%') or (data LIKE '%'||?||'%') ) ORDER BY updatedAt DESC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, kabKotaId);
    _argIndex = 2;
    // The same key is bound three times, once for each LIKE, in slots 2, 3 and 4. A null key binds
    // NULL, and '%'||NULL||'%' is NULL, so no row matches and the page is empty.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 3;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 4;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    // LIMIT and OFFSET sit in slots 5 and 6 here because the three key slots come first.
    _argIndex = 5;
    _statement.bindLong(_argIndex, pageSize);
    _argIndex = 6;
    _statement.bindLong(_argIndex, offset);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new DraftSearchQueryCallable(this, _statement), $completion);
  }

  @Override
  public Object fetchById(final long id, final Continuation<? super DraftEntity> $completion) {
    // LIMIT 1 means at most one row comes back. DraftByIdQueryCallable turns an empty result into
    // null.
    final String _sql = "SELECT * FROM DRAFT_TABLE_NAME where id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new DraftByIdQueryCallable(this, _statement), $completion);
  }

  /**
   * Completes with the row id reported by executeInsert. The adapter's SQL is INSERT OR REPLACE,
   * so a save that conflicts with an existing row replaces that row.
   */
  @Override
  public Object saveItem(final DraftEntity draft, final Continuation<? super Long> $completion) {
    // runs the insert inside a transaction
    return CoroutinesRoom.execute(__db, true, new DraftInsertCallable(this, draft), $completion);
  }

  /**
   * The true flag makes CoroutinesRoom run the delete on the database's transaction executor. An
   * id with no matching row deletes nothing and still completes with Unit.
   */
  @Override
  public Object deleteItem(final long id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new DraftDeleteCallable(this, id), $completion);
  }
}
