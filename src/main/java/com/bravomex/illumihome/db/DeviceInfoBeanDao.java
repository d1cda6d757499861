/*
 * Maps DeviceInfoBean objects to rows of the DEVICE_INFO_BEAN SQLite table for greenDAO, one row
 * per device ID. Most fields map straight to a column. The information field is turned into a
 * single text column by an IntArrayConverter on write and parsed back on read. Writes go through
 * bindValues, which fills an insert or update statement by position. Reads go through readKey and
 * the two readEntity forms, which take each value at cursor offset plus its Property ordinal. The
 * nullable index field is the row key: SQLite assigns it on insert, and updateKeyAfterInsert
 * copies it back into the entity.
 */
package com.bravomex.illumihome.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bravomex.illumihome.device.home.DeviceInfoBean;
import com.bravomex.illumihome.utils.IntArrayConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 设备表
 */

public class DeviceInfoBeanDao extends AbstractDao<DeviceInfoBean, Long> {

    /**
     * DaoConfig reads this field to learn the table name, so it must match the name used in the
     * SQL in createTable.
     */
    public static final String TABLENAME = "DEVICE_INFO_BEAN";

    public DeviceInfoBeanDao(DaoConfig config) {
        super(config);
    }

    public DeviceInfoBeanDao(DaoConfig config, com.bravomex.illumihome.db.DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * One converter per DAO instance. Field initializers run after super(config) returns, so it is
     * ready once the constructor finishes.
     */
    private final IntArrayConverter informationConverter = new IntArrayConverter();

    /**
     * Properties of entity DeviceInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Nullable Long primary key in _id, separate from the device ID below. A new device has no
         * index until its first insert.
         */
        public final static Property Index = new Property(0, Long.class, "index", true, "_id");
        public final static Property Id = new Property(1, long.class, "id", false, "ID");
        public final static Property UserId = new Property(2, long.class, "userId", false, "USER_ID");
        //所在群组ID，0表示未分组
        public final static Property GroupId = new Property(3, long.class, "groupId", false, "GROUP_ID");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property Model = new Property(5, String.class, "model", false, "MODEL");
        public final static Property Mac = new Property(6, String.class, "mac", false, "MAC");
        public final static Property ConnectState = new Property(7, int.class, "connectState", false, "CONNECT_STATE");
        public final static Property SwitchState = new Property(8, int.class, "switchState", false, "SWITCH_STATE");
        public final static Property AlarmState = new Property(9, int.class, "alarmState", false, "ALARM_STATE");
        //功能列表
        public final static Property Information = new Property(10, String.class, "information", false, "INFORMATION");
    }

    /**
     * ifNotExists adds IF NOT EXISTS to both the table and the index statements, so running them
     * again does not fail.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order follows the Property ordinals and the entity's full constructor.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_INFO_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: index
                "\"ID\" INTEGER NOT NULL ," + // 1: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 2: userId
                "\"GROUP_ID\" INTEGER NOT NULL ," + // 3: groupId
                "\"NAME\" TEXT," + // 4: name
                "\"MODEL\" TEXT," + // 5: model
                "\"MAC\" TEXT," + // 6: mac
                "\"CONNECT_STATE\" INTEGER NOT NULL ," + // 7: connectState
                "\"SWITCH_STATE\" INTEGER NOT NULL ," + // 8: switchState
                "\"ALARM_STATE\" INTEGER NOT NULL ," + // 9: alarmState
                "\"INFORMATION\" TEXT);"); // 10: information
        // One row per device ID: insertOrReplace of a device with the same ID replaces its row.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_DEVICE_INFO_BEAN_ID" +
                " ON \"DEVICE_INFO_BEAN\"" +
                " (\"ID\" ASC);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table also removes its unique index.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceInfoBean entity) {
        // The statement is reused, so clearing it keeps a null name, model or mac from carrying
        // over the previous device's value.
        stmt.clearBindings();

        Long index = entity.getIndex();
        // A null index leaves _id NULL, so SQLite assigns the row ID.
        if (index != null) {
            stmt.bindLong(1, index);
        }
        // Positions are one past the Property ordinals: id (ordinal 1) binds at 2, and information
        // (ordinal 10) binds at 11.
        stmt.bindLong(2, entity.getId());
        stmt.bindLong(3, entity.getUserId());
        stmt.bindLong(4, entity.getGroupId());

        // Null strings are left unbound and so stored as NULL, which readEntity turns back into
        // null.
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }

        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(6, model);
        }

        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(7, mac);
        }
        // The state fields are ints, bound as longs into NOT NULL columns.
        stmt.bindLong(8, entity.getConnectState());
        stmt.bindLong(9, entity.getSwitchState());
        stmt.bindLong(10, entity.getAlarmState());
        // getInformation falls back to the default list, so a device without one stores that.
        stmt.bindString(11, informationConverter.convertToDatabaseValue(entity.getInformation()));
    }

    /**
     * Same bindings through the platform statement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceInfoBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected final Long updateKeyAfterInsert(DeviceInfoBean entity, long rowId) {
        // Stores the row ID SQLite assigned, so the entity now has a key for update and delete.
        entity.setIndex(rowId);
        return rowId;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset + 0 is _id; a NULL there reads as a null key.
        return cursor.isNull(offset + 0) ? null: cursor.getLong(offset + 0);
    }

    @Override
    public DeviceInfoBean readEntity(Cursor cursor, int offset) {
        // Reads each column at offset plus its ordinal, in constructor order; with offset 0, mac
        // is column 6 and information is column 10. A NULL information column gives null without
        // calling the converter, while any text is parsed by informationConverter.
        DeviceInfoBean entity = new DeviceInfoBean( //
                cursor.isNull(offset + 0) ? null: cursor.getLong(offset + 0), // index
                cursor.getLong(offset + 1), // id
                cursor.getLong(offset + 2), // userId
                cursor.getLong(offset + 3), // groupId
                cursor.isNull(offset + 4) ? null: cursor.getString(offset + 4), // name
                cursor.isNull(offset + 5) ? null: cursor.getString(offset + 5), // model
                cursor.isNull(offset + 6) ? null: cursor.getString(offset + 6), // mac
                cursor.getInt(offset + 7), // connectState
                cursor.getInt(offset + 8), // switchState
                cursor.getInt(offset + 9), // alarmState
                cursor.isNull(offset + 10) ? null: informationConverter.convertToEntityProperty(cursor.getString(offset + 10)) // information
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DeviceInfoBean entity, int offset) {
        entity.setIndex(cursor.isNull(offset + 0) ? null: cursor.getLong(offset + 0));
        entity.setId(cursor.getLong(offset + 1));
        entity.setUserId(cursor.getLong(offset + 2));
        entity.setGroupId(cursor.getLong(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null: cursor.getString(offset + 4));
        entity.setModel(cursor.isNull(offset + 5) ? null: cursor.getString(offset + 5));
        entity.setMac(cursor.isNull(offset + 6) ? null: cursor.getString(offset + 6));
        entity.setConnectState(cursor.getInt(offset + 7));
        entity.setSwitchState(cursor.getInt(offset + 8));
        entity.setAlarmState(cursor.getInt(offset + 9));
        // Uses the same offsets as the constructor form and overwrites every field of the given
        // entity. This includes setting information to null when its column is NULL.
        entity.setInformation(cursor.isNull(offset + 10) ? null: informationConverter.convertToEntityProperty(cursor.getString(offset + 10)));
    }

    @Override
    public Long getKey(DeviceInfoBean entity) {
        // Returns null both for a null entity and for one that has never been inserted.
        if (entity != null) {
            return entity.getIndex();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DeviceInfoBean entity) {
        // True once an index is present, whether set by the caller or by updateKeyAfterInsert.
        return entity.getIndex() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
