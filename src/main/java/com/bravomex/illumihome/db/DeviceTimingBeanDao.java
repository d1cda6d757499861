/*
 * Maps timer entries (DeviceTimingBean) to the SQLite table DEVICE_TIMING_BEAN through greenDAO.
 * createTable and dropTable build and remove the table and its unique index on ID. bindValues
 * fills an insert or update statement from an entity, while readKey and the two readEntity methods
 * turn a cursor row back into a key or an entity. All of them share one column order, so statement
 * parameter k+1 and cursor column offset+k both hold property k. The autoincrement _id, kept in
 * index, is the row key, and id is a separate value.
 */
package com.bravomex.illumihome.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bravomex.illumihome.device.control.model.DeviceTimingBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 定时表
 */

public class DeviceTimingBeanDao extends AbstractDao<DeviceTimingBean, Long> {

    /**
     * Table name; the SQL strings below repeat it literally, so a rename must change them too.
     */
    public static final String TABLENAME = "DEVICE_TIMING_BEAN";

    public DeviceTimingBeanDao(DaoConfig config) {
        super(config);
    }

    public DeviceTimingBeanDao(DaoConfig config, com.bravomex.illumihome.db.DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Properties of entity DeviceTimingBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key. It is a nullable Long so a new entity can be inserted
         * without a key and take the row id SQLite assigns.
         */
        public final static Property Index = new Property(0, Long.class, "index", true, "_id");
        public final static Property Id = new Property(1, long.class, "id", false, "ID");
        public final static Property Time = new Property(2, String.class, "time", false, "TIME");
        //所属设备或群组的ID
        public final static Property ParentId = new Property(3, long.class, "parentId", false, "PARENT_ID");
        public final static Property Type = new Property(4, int.class, "type", false, "TYPE");
        public final static Property State = new Property(5, int.class, "state", false, "STATE");
        public final static Property Repeat = new Property(6, String.class, "repeat", false, "REPEAT");
        public final static Property RepeatName = new Property(7, String.class, "repeatName", false, "REPEAT_NAME");
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, the same prefix goes into both CREATE statements, so a second call on
        // an existing table and index does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order follows the Property ordinals and the entity's full constructor.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_TIMING_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: index
                "\"ID\" INTEGER NOT NULL ," + // 1: id
                "\"TIME\" TEXT," + // 2: time
                "\"PARENT_ID\" INTEGER NOT NULL ," + // 3: parentId
                "\"TYPE\" INTEGER NOT NULL ," + // 4: type
                "\"STATE\" INTEGER NOT NULL ," + // 5: state
                "\"REPEAT\" TEXT," + // 6: repeat
                "\"REPEAT_NAME\" TEXT);"); // 7: repeatName
        // One row per timer ID.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_DEVICE_TIMING_BEAN_ID" +
                " ON \"DEVICE_TIMING_BEAN\"" +
                " (\"ID\" ASC);");
    }

    /**
     * With ifExists false, execSQL fails when the table is missing.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_TIMING_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceTimingBean entity) {
        // The statement is reused between entities, so old values are cleared first. A parameter
        // left unbound is NULL, which is how a null index, time, repeat or repeatName reaches the
        // table.
        stmt.clearBindings();

        Long index = entity.getIndex();
        // A null index leaves _id NULL, so on insert SQLite picks the next row id.
        if (index != null) {
            stmt.bindLong(1, index);
        }
        // id, parentId, type and state are primitives and are always bound, which matches their
        // NOT NULL columns.
        stmt.bindLong(2, entity.getId());

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }
        stmt.bindLong(4, entity.getParentId());
        stmt.bindLong(5, entity.getType());
        stmt.bindLong(6, entity.getState());

        String repeat = entity.getRepeat();
        if (repeat != null) {
            stmt.bindString(7, repeat);
        }

        String repeatName = entity.getRepeatName();
        if (repeatName != null) {
            stmt.bindString(8, repeatName);
        }
    }

    /**
     * Same bindings through the platform statement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceTimingBean entity) {
        // Wraps the platform statement so both overloads go through the one binding routine above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected final Long updateKeyAfterInsert(DeviceTimingBean entity, long rowId) {
        // Receives the row id SQLite gave the insert and stores it in index, so the entity carries
        // its key afterwards and hasKey turns true.
        entity.setIndex(rowId);
        return rowId;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor, so the key is column offset+0.
        // A NULL there gives a null key rather than 0.
        return cursor.isNull(offset + 0) ? null: cursor.getLong(offset + 0);
    }

    @Override
    public DeviceTimingBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity from one row in constructor argument order, using isNull checks on
        // every nullable column. For example, with offset 2, id is read from column 3 and
        // repeatName from column 9.
        DeviceTimingBean entity = new DeviceTimingBean( //
                cursor.isNull(offset + 0) ? null: cursor.getLong(offset + 0), // index
                cursor.getLong(offset + 1), // id
                cursor.isNull(offset + 2) ? null: cursor.getString(offset + 2), // time
                cursor.getLong(offset + 3), // parentId
                cursor.getInt(offset + 4), // type
                cursor.getInt(offset + 5), // state
                cursor.isNull(offset + 6) ? null: cursor.getString(offset + 6), // repeat
                cursor.isNull(offset + 7) ? null: cursor.getString(offset + 7) // repeatName
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DeviceTimingBean entity, int offset) {
        // Same mapping as the method above, but writes into an existing entity instead of creating
        // one.
        entity.setIndex(cursor.isNull(offset + 0) ? null: cursor.getLong(offset + 0));
        entity.setId(cursor.getLong(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null: cursor.getString(offset + 2));
        entity.setParentId(cursor.getLong(offset + 3));
        entity.setType(cursor.getInt(offset + 4));
        entity.setState(cursor.getInt(offset + 5));
        entity.setRepeat(cursor.isNull(offset + 6) ? null: cursor.getString(offset + 6));
        entity.setRepeatName(cursor.isNull(offset + 7) ? null: cursor.getString(offset + 7));
    }

    @Override
    public Long getKey(DeviceTimingBean entity) {
        // A null entity yields a null key.
        if (entity != null) {
            return entity.getIndex();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DeviceTimingBean entity) {
        // True once index holds a row id, whether it came from a read or from
        // updateKeyAfterInsert.
        return entity.getIndex() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
