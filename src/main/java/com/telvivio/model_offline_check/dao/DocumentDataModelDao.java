/*
 * Maps DocumentDataModel entities to and from rows of the DOCUMENT_DATA_MODEL table for greenDAO.
 * The static createTable and dropTable methods manage the schema. bindValues writes entity fields
 * into statement parameters, and the readEntity overloads rebuild entities from cursor rows. All
 * of these follow one column order shared with the Properties ordinals. Five columns hold objects
 * (one UserInfoModel, two StoreInfo and two DataModel values), which converter fields turn into
 * text on write and back into objects on read. The other nine non-key columns are plain strings
 * stored unchanged.
 */
package com.telvivio.model_offline_check.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.telvivio.model_offline_check.daomodel.DocumentDataModel;
import com.telvivio.model_offline_check.daomodel.JsonConverters;
import com.telvivio.model_offline_check.daomodel.JsonConverters;
import com.telvivio.model_offline_check.daomodel.JsonConverters;
import com.telvivio.model_offline_check.daomodel.JsonConverters;
import com.telvivio.model_offline_check.daomodel.JsonConverters;
import com.telvivio.model_offline_check.model.DataModel;
import com.telvivio.model_offline_check.model.StoreInfo;
import com.telvivio.model_offline_check.model.UserInfoModel;

import offline.check.DaoSession;

/**
 * DAO for table "DOCUMENT_DATA_MODEL".
*/
public class DocumentDataModelDao extends AbstractDao<DocumentDataModel, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "DOCUMENT_DATA_MODEL";

    /**
     * Properties of entity DocumentDataModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the cursor offset used in readEntity and one less than the bind index in
         * bindValues, so DownLoadTime at ordinal 6 is read from offset + 6 and bound at parameter
         * 7. Only Id is marked as the primary key, mapped to "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Typed as String although the entity holds a UserInfoModel, because the column stores the
         * converter's text. The same applies to the four detail properties that follow.
         */
        public final static Property UserInfo = new Property(1, String.class, "userInfo", false, "USER_INFO");
        public final static Property DeptDetail = new Property(2, String.class, "deptDetail", false, "DEPT_DETAIL");
        public final static Property PlanDetail = new Property(3, String.class, "planDetail", false, "PLAN_DETAIL");
        public final static Property ReplayDeptDetail = new Property(4, String.class, "replayDeptDetail", false, "REPLAY_DEPT_DETAIL");
        public final static Property ReplayPlanDetail = new Property(5, String.class, "replayPlanDetail", false, "REPLAY_PLAN_DETAIL");
        /**
         * From here to the end, the properties are plain strings with no converter. Times and
         * counts alike are TEXT, so SQL ordering or comparison on these columns compares text, not
         * numbers.
         */
        public final static Property DownLoadTime = new Property(6, String.class, "downLoadTime", false, "DOWN_LOAD_TIME");
        public final static Property DownLoadNum = new Property(7, String.class, "downLoadNum", false, "DOWN_LOAD_NUM");
        public final static Property UpLoadTime = new Property(8, String.class, "upLoadTime", false, "UP_LOAD_TIME");
        public final static Property UpLoadNum = new Property(9, String.class, "upLoadNum", false, "UP_LOAD_NUM");
        public final static Property ReDownLoadTime = new Property(10, String.class, "reDownLoadTime", false, "RE_DOWN_LOAD_TIME");
        public final static Property ReDownLoadNum = new Property(11, String.class, "reDownLoadNum", false, "RE_DOWN_LOAD_NUM");
        public final static Property ReUpLoadTime = new Property(12, String.class, "reUpLoadTime", false, "RE_UP_LOAD_TIME");
        public final static Property ReUpLoadNum = new Property(13, String.class, "reUpLoadNum", false, "RE_UP_LOAD_NUM");
        public final static Property ReplaySaveTime = new Property(14, String.class, "replaySaveTime", false, "REPLAY_SAVE_TIME");
    }

    /**
     * Holds one converter per object column, used for that column in both bindValues and
     * readEntity. The two StoreInfo columns each have their own StoreInfoConverter instance, and
     * the two DataModel columns each have their own PlanConverter instance.
     */
    private final JsonConverters.UserInfoConverter userInfoConverter = new JsonConverters.UserInfoConverter();
    private final JsonConverters.StoreInfoConverter deptDetailConverter = new JsonConverters.StoreInfoConverter();
    private final JsonConverters.PlanConverter planDetailConverter = new JsonConverters.PlanConverter();
    private final JsonConverters.StoreInfoConverter replayDeptDetailConverter = new JsonConverters.StoreInfoConverter();
    private final JsonConverters.PlanConverter replayPlanDetailConverter = new JsonConverters.PlanConverter();

    /**
     * Passes the table and column configuration straight to AbstractDao, with no session attached.
     */
    public DocumentDataModelDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also attaches the DaoSession that owns this DAO.
     */
    public DocumentDataModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on an existing table does nothing instead of raising
        // an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must follow the Properties ordinals. "_id" is INTEGER PRIMARY KEY
        // AUTOINCREMENT, so SQLite generates an id when none is bound and never reuses the ids of
        // deleted rows. There is no NOT NULL column, so every field besides the key can be stored
        // as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DOCUMENT_DATA_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"USER_INFO\" TEXT ," +
                "\"DEPT_DETAIL\" TEXT ," +
                "\"PLAN_DETAIL\" TEXT ," +
                "\"REPLAY_DEPT_DETAIL\" TEXT ," +
                "\"REPLAY_PLAN_DETAIL\" TEXT ," +
                "\"DOWN_LOAD_TIME\" TEXT ," +
                "\"DOWN_LOAD_NUM\" TEXT ," +
                "\"UP_LOAD_TIME\" TEXT ," +
                "\"UP_LOAD_NUM\" TEXT ," +
                "\"RE_DOWN_LOAD_TIME\" TEXT ," +
                "\"RE_DOWN_LOAD_NUM\" TEXT ," +
                "\"RE_UP_LOAD_TIME\" TEXT ," +
                "\"RE_UP_LOAD_NUM\" TEXT ," +
                "\"REPLAY_SAVE_TIME\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOCUMENT_DATA_MODEL\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared insert or update statement from the entity; parameter n holds the column
     * with ordinal n - 1. A null field is left unbound and is stored as NULL, and object fields
     * are bound as their converted text.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DocumentDataModel entity) {
        // The statement is reused between entities; without clearing, a null field would keep the
        // value bound for the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, so the insert generates the key, which updateKeyAfterInsert
        // then copies back into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        UserInfoModel userInfo = entity.getUserInfo();
        // The converter runs only for a non-null object, so it never receives null here and a
        // missing object stays NULL in the column.
        if (userInfo != null) {
            stmt.bindString(2, userInfoConverter.convertToDatabaseValue(userInfo));
        }
 
        StoreInfo deptDetail = entity.getDeptDetail();
        if (deptDetail != null) {
            stmt.bindString(3, deptDetailConverter.convertToDatabaseValue(deptDetail));
        }
 
        DataModel planDetail = entity.getPlanDetail();
        if (planDetail != null) {
            stmt.bindString(4, planDetailConverter.convertToDatabaseValue(planDetail));
        }
 
        StoreInfo replayDeptDetail = entity.getReplayDeptDetail();
        // Uses its own converter instance rather than deptDetailConverter, although both convert
        // StoreInfo; each column is tied to its own converter field.
        if (replayDeptDetail != null) {
            stmt.bindString(5, replayDeptDetailConverter.convertToDatabaseValue(replayDeptDetail));
        }
 
        DataModel replayPlanDetail = entity.getReplayPlanDetail();
        if (replayPlanDetail != null) {
            stmt.bindString(6, replayPlanDetailConverter.convertToDatabaseValue(replayPlanDetail));
        }
 
        // The remaining fields are strings bound as they are, each skipped when null.
        String downLoadTime = entity.getDownLoadTime();
        if (downLoadTime != null) {
            stmt.bindString(7, downLoadTime);
        }
 
        String downLoadNum = entity.getDownLoadNum();
        if (downLoadNum != null) {
            stmt.bindString(8, downLoadNum);
        }
 
        String upLoadTime = entity.getUpLoadTime();
        if (upLoadTime != null) {
            stmt.bindString(9, upLoadTime);
        }
 
        String upLoadNum = entity.getUpLoadNum();
        if (upLoadNum != null) {
            stmt.bindString(10, upLoadNum);
        }
 
        String reDownLoadTime = entity.getReDownLoadTime();
        if (reDownLoadTime != null) {
            stmt.bindString(11, reDownLoadTime);
        }
 
        String reDownLoadNum = entity.getReDownLoadNum();
        if (reDownLoadNum != null) {
            stmt.bindString(12, reDownLoadNum);
        }
 
        String reUpLoadTime = entity.getReUpLoadTime();
        if (reUpLoadTime != null) {
            stmt.bindString(13, reUpLoadTime);
        }
 
        String reUpLoadNum = entity.getReUpLoadNum();
        if (reUpLoadNum != null) {
            stmt.bindString(14, reUpLoadNum);
        }
 
        String replaySaveTime = entity.getReplaySaveTime();
        if (replaySaveTime != null) {
            stmt.bindString(15, replaySaveTime);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload but for Android's SQLiteStatement; any change
     * to one must be copied to the other to keep both write paths consistent.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DocumentDataModel entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        UserInfoModel userInfo = entity.getUserInfo();
        if (userInfo != null) {
            stmt.bindString(2, userInfoConverter.convertToDatabaseValue(userInfo));
        }
 
        StoreInfo deptDetail = entity.getDeptDetail();
        if (deptDetail != null) {
            stmt.bindString(3, deptDetailConverter.convertToDatabaseValue(deptDetail));
        }
 
        DataModel planDetail = entity.getPlanDetail();
        if (planDetail != null) {
            stmt.bindString(4, planDetailConverter.convertToDatabaseValue(planDetail));
        }
 
        StoreInfo replayDeptDetail = entity.getReplayDeptDetail();
        if (replayDeptDetail != null) {
            stmt.bindString(5, replayDeptDetailConverter.convertToDatabaseValue(replayDeptDetail));
        }
 
        DataModel replayPlanDetail = entity.getReplayPlanDetail();
        if (replayPlanDetail != null) {
            stmt.bindString(6, replayPlanDetailConverter.convertToDatabaseValue(replayPlanDetail));
        }
 
        String downLoadTime = entity.getDownLoadTime();
        if (downLoadTime != null) {
            stmt.bindString(7, downLoadTime);
        }
 
        String downLoadNum = entity.getDownLoadNum();
        if (downLoadNum != null) {
            stmt.bindString(8, downLoadNum);
        }
 
        String upLoadTime = entity.getUpLoadTime();
        if (upLoadTime != null) {
            stmt.bindString(9, upLoadTime);
        }
 
        String upLoadNum = entity.getUpLoadNum();
        if (upLoadNum != null) {
            stmt.bindString(10, upLoadNum);
        }
 
        String reDownLoadTime = entity.getReDownLoadTime();
        if (reDownLoadTime != null) {
            stmt.bindString(11, reDownLoadTime);
        }
 
        String reDownLoadNum = entity.getReDownLoadNum();
        if (reDownLoadNum != null) {
            stmt.bindString(12, reDownLoadNum);
        }
 
        String reUpLoadTime = entity.getReUpLoadTime();
        if (reUpLoadTime != null) {
            stmt.bindString(13, reUpLoadTime);
        }
 
        String reUpLoadNum = entity.getReUpLoadNum();
        if (reUpLoadNum != null) {
            stmt.bindString(14, reUpLoadNum);
        }
 
        String replaySaveTime = entity.getReplaySaveTime();
        if (replaySaveTime != null) {
            stmt.bindString(15, replaySaveTime);
        }
    }

    /**
     * Reads only the primary key from the first column of the row, returning null when that column
     * is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from a row whose columns start at offset, which lets this table's
     * columns follow other columns in the same cursor; each index is offset plus the Property
     * ordinal. A NULL column becomes a null field without calling the converter. Any other text in
     * an object column is passed to that column's converter and becomes the object set on the
     * entity.
     */
    @Override
    public DocumentDataModel readEntity(Cursor cursor, int offset) {
        DocumentDataModel entity = new DocumentDataModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : userInfoConverter.convertToEntityProperty(cursor.getString(offset + 1)), // userInfo
            cursor.isNull(offset + 2) ? null : deptDetailConverter.convertToEntityProperty(cursor.getString(offset + 2)), // deptDetail
            cursor.isNull(offset + 3) ? null : planDetailConverter.convertToEntityProperty(cursor.getString(offset + 3)), // planDetail
            cursor.isNull(offset + 4) ? null : replayDeptDetailConverter.convertToEntityProperty(cursor.getString(offset + 4)), // replayDeptDetail
            cursor.isNull(offset + 5) ? null : replayPlanDetailConverter.convertToEntityProperty(cursor.getString(offset + 5)), // replayPlanDetail
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // downLoadTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // downLoadNum
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // upLoadTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // upLoadNum
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // reDownLoadTime
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // reDownLoadNum
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // reUpLoadTime
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // reUpLoadNum
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // replaySaveTime
        );
        return entity;
    }

    /**
     * Refreshes an existing entity in place, using the same offsets and converters as the
     * constructing overload. Every field is overwritten, so a NULL column clears the matching
     * field even if the entity held a value.
     */
    @Override
    public void readEntity(Cursor cursor, DocumentDataModel entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserInfo(cursor.isNull(offset + 1) ? null : userInfoConverter.convertToEntityProperty(cursor.getString(offset + 1)));
        entity.setDeptDetail(cursor.isNull(offset + 2) ? null : deptDetailConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setPlanDetail(cursor.isNull(offset + 3) ? null : planDetailConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setReplayDeptDetail(cursor.isNull(offset + 4) ? null : replayDeptDetailConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setReplayPlanDetail(cursor.isNull(offset + 5) ? null : replayPlanDetailConverter.convertToEntityProperty(cursor.getString(offset + 5)));
        entity.setDownLoadTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDownLoadNum(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUpLoadTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUpLoadNum(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setReDownLoadTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setReDownLoadNum(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setReUpLoadTime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setReUpLoadNum(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setReplaySaveTime(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }

    /**
     * Receives the row id SQLite returned for the insert and stores it so later updates and
     * deletes can find the row. For example, an entity inserted with a null id that gets row id 7
     * then returns 7 from getId().
     */
    @Override
    protected final Long updateKeyAfterInsert(DocumentDataModel entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null both for a null entity and for one that has not yet been inserted.
     */
    @Override
    public Long getKey(DocumentDataModel entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this needs a non-null entity because it calls getId directly; false means no
     * id has been assigned yet.
     */
    @Override
    public boolean hasKey(DocumentDataModel entity) {
        return entity.getId() != null;
    }

    /**
     * Tells greenDAO that entities of this table may be updated through this DAO, not only
     * inserted and read.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
