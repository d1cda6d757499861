/*
 * Maps groups (GroupInfoBean) to the SQLite table GROUP_INFO_BEAN through greenDAO. createTable
 * and dropTable manage the table and its unique index on ID. bindValues writes an entity into a
 * statement, and readKey and the two readEntity methods read it back from a cursor, all in one
 * shared column order. The int[] information field has no SQLite type of its own, so
 * IntArrayConverter turns it into text on the way in and back into an array on the way out. The
 * autoincrement _id, kept in index, is the row key.
 */
package com.bravomex.illumihome.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bravomex.illumihome.device.home.GroupInfoBean;
import com.bravomex.illumihome.utils.IntArrayConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 群组表
 */

public class GroupInfoBeanDao extends AbstractDao<GroupInfoBean, Long> {

    public static final String TABLENAME = "GROUP_INFO_BEAN";

    public GroupInfoBeanDao(DaoConfig config) {
        super(config);
    }

    public GroupInfoBeanDao(DaoConfig config, com.bravomex.illumihome.db.DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Shared converter between information's int[] and the TEXT stored in INFORMATION. bindValues
     * uses it on write and both readEntity methods use it on read, so all three must keep the same
     * format.
     */
    private final IntArrayConverter informationConverter = new IntArrayConverter();

    /**
     * Properties of entity GroupInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Primary key at ordinal 0. It is nullable so a new group can be inserted without one and
         * receive SQLite's row id.
         */
        public final static Property Index = new Property(0, Long.class, "index", true, "_id");
        public final static Property Id = new Property(1, long.class, "id", false, "ID");
        public final static Property UserId = new Property(2, long.class, "userId", false, "USER_ID");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property ConnectCount = new Property(4, int.class, "connectCount", false, "CONNECT_COUNT");
        public final static Property DeviceCount = new Property(5, int.class, "deviceCount", false, "DEVICE_COUNT");
        public final static Property SwitchState = new Property(6, int.class, "switchState", false, "SWITCH_STATE");
        public final static Property AlarmState = new Property(7, int.class, "alarmState", false, "ALARM_STATE");
        public final static Property Model = new Property(8, String.class, "model", false, "MODEL");
        public final static Property Information = new Property(9, String.class, "information", false, "INFORMATION");
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix goes into both CREATE statements, so with ifNotExists true a repeat call
        // leaves the existing table and index alone.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order follows the Property ordinals and the entity's full constructor.
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_INFO_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: index
                "\"ID\" INTEGER NOT NULL ," + // 1: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 2: userId
                "\"NAME\" TEXT," + // 3: name
                "\"CONNECT_COUNT\" INTEGER NOT NULL ," + // 4: connectCount
                "\"DEVICE_COUNT\" INTEGER NOT NULL ," + // 5: deviceCount
                "\"SWITCH_STATE\" INTEGER NOT NULL ," + // 6: switchState
                "\"ALARM_STATE\" INTEGER NOT NULL ," + // 7: alarmState
                "\"MODEL\" TEXT," + // 8: model
                "\"INFORMATION\" TEXT);"); // 9: information
        // One row per group ID.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_GROUP_INFO_BEAN_ID" +
                " ON \"GROUP_INFO_BEAN\"" +
                " (\"ID\" ASC);");
    }

    /**
     * With ifExists false, execSQL fails if the table is absent.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GroupInfoBean entity) {
        // The statement is reused, so earlier values are cleared. Any parameter not bound below is
        // NULL, which is how null index, name, model and information values are stored.
        stmt.clearBindings();

        Long index = entity.getIndex();
        // Without an index, _id stays NULL and SQLite assigns the next row id on insert.
        if (index != null) {
            stmt.bindLong(1, index);
        }
        // id, userId and the four int counters and states are primitives, always bound to their
        // NOT NULL columns.
        stmt.bindLong(2, entity.getId());
        stmt.bindLong(3, entity.getUserId());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        stmt.bindLong(5, entity.getConnectCount());
        stmt.bindLong(6, entity.getDeviceCount());
        stmt.bindLong(7, entity.getSwitchState());
        stmt.bindLong(8, entity.getAlarmState());

        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(9, model);
        }

        // A null array is not passed to the converter and leaves INFORMATION NULL. On reading, a
        // NULL column skips the converter too, so null round-trips as null.
        int[] information = entity.getInformation();
        if (information != null) {
            stmt.bindString(10, informationConverter.convertToDatabaseValue(information));
        }
    }

    /**
     * Same bindings through the platform statement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GroupInfoBean entity) {
        // Wraps the platform statement so both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected final Long updateKeyAfterInsert(GroupInfoBean entity, long rowId) {
        // Stores the row id SQLite gave the insert in index, after which the entity has a key and
        // hasKey is true.
        entity.setIndex(rowId);
        return rowId;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset+0 is _id, with offset being the first column of this table in the cursor.
        // A NULL reads as a null key, not 0.
        return cursor.isNull(offset + 0) ? null: cursor.getLong(offset + 0);
    }

    @Override
    public GroupInfoBean readEntity(Cursor cursor, int offset) {
        // Creates a group from one row in constructor order. For example, with offset 0, name is
        // column 3 and information is column 9, decoded by the converter only when not NULL.
        GroupInfoBean entity = new GroupInfoBean( //
                cursor.isNull(offset + 0) ? null: cursor.getLong(offset + 0), // index
                cursor.getLong(offset + 1), // id
                cursor.getLong(offset + 2), // userId
                cursor.isNull(offset + 3) ? null: cursor.getString(offset + 3), // name
                cursor.getInt(offset + 4), // connectCount
                cursor.getInt(offset + 5), // deviceCount
                cursor.getInt(offset + 6), // switchState
                cursor.getInt(offset + 7), // alarmState
                cursor.isNull(offset + 8) ? null: cursor.getString(offset + 8), // model
                cursor.isNull(offset + 9) ? null: informationConverter.convertToEntityProperty(cursor.getString(offset + 9)) // information
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GroupInfoBean entity, int offset) {
        // Same column mapping as the method above, but overwrites the fields of a group that
        // already exists.
        entity.setIndex(cursor.isNull(offset + 0) ? null: cursor.getLong(offset + 0));
        entity.setId(cursor.getLong(offset + 1));
        entity.setUserId(cursor.getLong(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null: cursor.getString(offset + 3));
        entity.setConnectCount(cursor.getInt(offset + 4));
        entity.setDeviceCount(cursor.getInt(offset + 5));
        entity.setSwitchState(cursor.getInt(offset + 6));
        entity.setAlarmState(cursor.getInt(offset + 7));
        entity.setModel(cursor.isNull(offset + 8) ? null: cursor.getString(offset + 8));
        entity.setInformation(cursor.isNull(offset + 9) ? null: informationConverter.convertToEntityProperty(cursor.getString(offset + 9)));
    }

    @Override
    public Long getKey(GroupInfoBean entity) {
        // Null entity, null key.
        if (entity != null) {
            return entity.getIndex();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GroupInfoBean entity) {
        // True once index holds a row id from a read or from updateKeyAfterInsert.
        return entity.getIndex() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
