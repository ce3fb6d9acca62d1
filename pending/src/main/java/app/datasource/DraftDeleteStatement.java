package app.datasource;

import o1.s_2;
import o1.x_2;

public final class DraftDeleteStatement extends x_2 {
  public DraftDeleteStatement(s_2 __db) {
    super(__db);
  }

  // SQL of the delete statement
  @Override
  public final String b() {
    // An id with no matching row deletes nothing.
    return "DELETE FROM DRAFT_TABLE_NAME WHERE id = ?";
  }
}
