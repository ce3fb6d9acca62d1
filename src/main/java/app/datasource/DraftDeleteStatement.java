/*
 * Supplies the SQL that deletes a draft row by id to Room's shared statement, which
 * DraftDeleteCallable acquires, binds in slot 1 and releases.
 */
package app.datasource;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DraftDeleteStatement extends SharedSQLiteStatement {
  public DraftDeleteStatement(RoomDatabase __db) {
    super(__db);
  }

  // SQL of the delete statement
  @Override
  protected final String createQuery() {
    return "DELETE FROM DRAFT_TABLE_NAME WHERE id = ?";
  }
}
