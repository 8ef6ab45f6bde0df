/*
 * Room migration from schema 11 to 12 that adds out_of_quota_policy to workspec; existing rows get
 * 0 from the column default.
 */
package app.work

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration11To12 :
    Migration(
        11,
        12,
    ) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL(
            "ALTER TABLE workspec ADD COLUMN `out_of_quota_policy` INTEGER NOT NULL DEFAULT 0",
        )
    }
    companion object {
        val MIGRATION_11_12 = Migration11To12()
    }
}
