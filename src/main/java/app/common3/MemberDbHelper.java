/*
 * Opens the version 1 SQLite database ls.db and creates its member table on first use.
 */
package app.common3;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MemberDbHelper extends SQLiteOpenHelper {
    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "ls.db";

    public MemberDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder();
        // IF NOT EXISTS lets this statement run against a database where the table is already
        // present.
        sql.append("CREATE TABLE IF NOT EXISTS member (");
        sql.append("_id INTEGER PRIMARY KEY AUTOINCREMENT, ");
        sql.append("userId SMALLINT,");
        sql.append("name TEXT, ");
        sql.append("picUrl TEXT, ");
        sql.append("rdList TEXT)");
        db.execSQL(sql.toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs only when DATABASE_VERSION is raised above the stored version, and adds the other
        // column on every such upgrade whatever oldVersion is.
        db.execSQL("ALTER TABLE member ADD COLUMN other TEXT");
    }
}
