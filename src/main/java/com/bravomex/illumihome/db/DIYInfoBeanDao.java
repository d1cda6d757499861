/*
 * Maps DIYInfoBean objects to rows of the D_I_Y_INFO_BEAN SQLite table for greenDAO. createTable
 * and dropTable manage the table and a unique index on the ID column. bindValues writes an entity
 * into a prepared insert or update statement by column position, and the two readEntity forms
 * build or refill an entity from a cursor row in the same column order. The row key is the
 * nullable index field stored in _id, which updateKeyAfterInsert writes back after an insert and
 * getKey and hasKey read. The Properties ordinals, the CREATE TABLE column order, the bind
 * positions and the cursor offsets must all stay in step.
 */
package com.bravomex.illumihome.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bravomex.illumihome.device.control.model.DIYInfoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DIY模式表
 */

public class DIYInfoBeanDao extends AbstractDao<DIYInfoBean, Long> {

    /**
     * DaoConfig reads this field to learn the table name, so it must match the name used in the
     * SQL below.
     */
    public static final String TABLENAME = "D_I_Y_INFO_BEAN";

    public DIYInfoBeanDao(DaoConfig config) {
        super(config);
    }

    public DIYInfoBeanDao(DaoConfig config, com.bravomex.illumihome.db.DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Properties of entity DIYInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The row key: a nullable Long in _id, so a new entity can be inserted without one and
         * then receive the SQLite row ID.
         */
        public final static Property Index = new Property(0, Long.class, "index", true, "_id");
        /**
         * The DIY ID is a separate, non-key column. The unique index created below lets each value
         * appear in only one row, so a plain insert of a duplicate ID fails, while insertOrReplace
         * replaces the existing row.
         */
        public final static Property Id = new Property(1, long.class, "id", false, "ID");
        //所属设备或群组的ID
        public final static Property ParentId = new Property(2, long.class, "parentId", false, "PARENT_ID");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Light = new Property(4, int.class, "light", false, "LIGHT");
        public final static Property Speed = new Property(5, int.class, "speed", false, "SPEED");
        public final static Property Mic = new Property(6, int.class, "mic", false, "MIC");
        public final static Property Style = new Property(7, int.class, "style", false, "STYLE");
        public final static Property StyleName = new Property(8, String.class, "styleName", false, "STYLE_NAME");
        public final static Property Instruction = new Property(9, String.class, "instruction", false, "INSTRUCTION");
        public final static Property StyleModel = new Property(10, int.class, "styleModel", false, "STYLE_MODEL");
        public final static Property StyleModelName = new Property(11, String.class, "styleModelName", false, "STYLE_MODEL_NAME");
        public final static Property StyleModelInstruction = new Property(12, String.class, "styleModelInstruction", false, "STYLE_MODEL_INSTRUCTION");
        public final static Property Colors = new Property(13, String.class, "colors", false, "COLORS");
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, both the table and the index statements get IF NOT EXISTS, so running
        // them again on an existing database does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order follows the Property ordinals and the entity's full constructor.
        db.execSQL("CREATE TABLE " + constraint + "\"D_I_Y_INFO_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: index
                "\"ID\" INTEGER NOT NULL ," + // 1: id
                "\"PARENT_ID\" INTEGER NOT NULL ," + // 2: parentId
                "\"NAME\" TEXT," + // 3: name
                "\"LIGHT\" INTEGER NOT NULL ," + // 4: light
                "\"SPEED\" INTEGER NOT NULL ," + // 5: speed
                "\"MIC\" INTEGER NOT NULL ," + // 6: mic
                "\"STYLE\" INTEGER NOT NULL ," + // 7: style
                "\"STYLE_NAME\" TEXT," + // 8: styleName
                "\"INSTRUCTION\" TEXT," + // 9: instruction
                "\"STYLE_MODEL\" INTEGER NOT NULL ," + // 10: styleModel
                "\"STYLE_MODEL_NAME\" TEXT," + // 11: styleModelName
                "\"STYLE_MODEL_INSTRUCTION\" TEXT," + // 12: styleModelInstruction
                "\"COLORS\" TEXT);"); // 13: colors
        // One row per DIY ID.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_D_I_Y_INFO_BEAN_ID" +
                " ON \"D_I_Y_INFO_BEAN\"" +
                " (\"ID\" ASC);");
    }

    /**
     * Drops only the table; SQLite removes its index along with it.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"D_I_Y_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DIYInfoBean entity) {
        // Statements are reused across entities. Clearing first makes a null field left unbound
        // below become NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        // Bind positions are one past the Property ordinals: index (ordinal 0) binds at 1, and
        // colors (ordinal 13) binds at 14. A null index stays NULL, so SQLite assigns the next row
        // ID.
        Long index = entity.getIndex();
        if (index != null) {
            stmt.bindLong(1, index);
        }
        // Primitive fields are bound unconditionally, matching their NOT NULL columns.
        stmt.bindLong(2, entity.getId());
        stmt.bindLong(3, entity.getParentId());
        bindText(stmt, 4, entity.getName());
        stmt.bindLong(5, entity.getLight());
        stmt.bindLong(6, entity.getSpeed());
        stmt.bindLong(7, entity.getMic());
        stmt.bindLong(8, entity.getStyle());
        bindText(stmt, 9, entity.getStyleName());
        bindText(stmt, 10, entity.getInstruction());
        stmt.bindLong(11, entity.getStyleModel());
        bindText(stmt, 12, entity.getStyleModelName());
        bindText(stmt, 13, entity.getStyleModelInstruction());
        bindText(stmt, 14, entity.getColors());
    }

    /**
     * A null text leaves its column NULL.
     */
    private static void bindText(DatabaseStatement stmt, int position, String value) {
        // Relies on bindValues having cleared the statement first; otherwise the position would
        // keep its earlier binding.
        if (value != null) {
            stmt.bindString(position, value);
        }
    }

    /**
     * Same bindings through the platform statement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DIYInfoBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected final Long updateKeyAfterInsert(DIYInfoBean entity, long rowId) {
        // Receives the row ID SQLite assigned and stores it in the entity, so later updates,
        // deletes and cache lookups find the same row.
        entity.setIndex(rowId);
        return rowId;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row. Column offset + 0 is _id,
        // and it reads as null when unset.
        return cursor.isNull(offset + 0) ? null: cursor.getLong(offset + 0);
    }

    @Override
    public DIYInfoBean readEntity(Cursor cursor, int offset) {
        // Each value is read at offset plus its Property ordinal and passed in constructor order;
        // with offset 0, name comes from column 3 and colors from column 13. Text columns turn SQL
        // NULL into null, while integer columns are read directly since they are NOT NULL.
        DIYInfoBean entity = new DIYInfoBean( //
                cursor.isNull(offset + 0) ? null: cursor.getLong(offset + 0), // index
                cursor.getLong(offset + 1), // id
                cursor.getLong(offset + 2), // parentId
                cursor.isNull(offset + 3) ? null: cursor.getString(offset + 3), // name
                cursor.getInt(offset + 4), // light
                cursor.getInt(offset + 5), // speed
                cursor.getInt(offset + 6), // mic
                cursor.getInt(offset + 7), // style
                cursor.isNull(offset + 8) ? null: cursor.getString(offset + 8), // styleName
                cursor.isNull(offset + 9) ? null: cursor.getString(offset + 9), // instruction
                cursor.getInt(offset + 10), // styleModel
                cursor.isNull(offset + 11) ? null: cursor.getString(offset + 11), // styleModelName
                cursor.isNull(offset + 12) ? null: cursor.getString(offset + 12), // styleModelInstruction
                cursor.isNull(offset + 13) ? null: cursor.getString(offset + 13) // colors
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DIYInfoBean entity, int offset) {
        // Overwrites every field of an existing entity from the row, using the same offsets as the
        // constructor form above.
        entity.setIndex(cursor.isNull(offset + 0) ? null: cursor.getLong(offset + 0));
        entity.setId(cursor.getLong(offset + 1));
        entity.setParentId(cursor.getLong(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null: cursor.getString(offset + 3));
        entity.setLight(cursor.getInt(offset + 4));
        entity.setSpeed(cursor.getInt(offset + 5));
        entity.setMic(cursor.getInt(offset + 6));
        entity.setStyle(cursor.getInt(offset + 7));
        entity.setStyleName(cursor.isNull(offset + 8) ? null: cursor.getString(offset + 8));
        entity.setInstruction(cursor.isNull(offset + 9) ? null: cursor.getString(offset + 9));
        entity.setStyleModel(cursor.getInt(offset + 10));
        entity.setStyleModelName(cursor.isNull(offset + 11) ? null: cursor.getString(offset + 11));
        entity.setStyleModelInstruction(cursor.isNull(offset + 12) ? null: cursor.getString(offset + 12));
        entity.setColors(cursor.isNull(offset + 13) ? null: cursor.getString(offset + 13));
    }

    @Override
    public Long getKey(DIYInfoBean entity) {
        // Accepts null and returns null. An entity that has not yet been inserted also yields
        // null.
        if (entity != null) {
            return entity.getIndex();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DIYInfoBean entity) {
        // True only once the entity has a row key, whether set by the caller or written back by
        // updateKeyAfterInsert.
        return entity.getIndex() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true because these entities are changed in place through their setters, as
        // updateKeyAfterInsert and the refill form of readEntity do.
        return true;
    }

}
