/*
 * Maps white-segment records (WhiteSegmentBean) to the SQLite table WHITE_SEGMENT_BEAN through
 * greenDAO. Each row holds an id plus two arrays, colors (int[]) and temps (float[]), stored as
 * TEXT through IntArrayConverter and FloatArrayConverter. bindValues encodes the arrays when
 * writing, and both readEntity methods decode them when reading, only for non-NULL columns. A
 * unique index on ID allows at most one row per id value. The autoincrement _id, kept in index, is
 * the row key.
 */
package com.bravomex.illumihome.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bravomex.illumihome.device.control.model.WhiteSegmentBean;
import com.bravomex.illumihome.utils.FloatArrayConverter;
import com.bravomex.illumihome.utils.IntArrayConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 白光段表
 */

public class WhiteSegmentBeanDao extends AbstractDao<WhiteSegmentBean, Long> {

    public static final String TABLENAME = "WHITE_SEGMENT_BEAN";

    public WhiteSegmentBeanDao(DaoConfig config) {
        super(config);
    }

    public WhiteSegmentBeanDao(DaoConfig config, com.bravomex.illumihome.db.DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Encodes colors as the TEXT in COLORS and decodes it again. Writing and reading go through
     * this one instance, so both use the same format.
     */
    private final IntArrayConverter colorsConverter = new IntArrayConverter();
    /**
     * Same role as the field above for temps and the TEMPS column, with float values.
     */
    private final FloatArrayConverter tempsConverter = new FloatArrayConverter();

    /**
     * Properties of entity WhiteSegmentBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Primary key at ordinal 0, nullable until SQLite assigns a row id on insert.
         */
        public final static Property Index = new Property(0, Long.class, "index", true, "_id");
        //所属设备或群组的ID
        public final static Property Id = new Property(1, long.class, "id", false, "ID");
        public final static Property Colors = new Property(2, String.class, "colors", false, "COLORS");
        public final static Property Temps = new Property(3, String.class, "temps", false, "TEMPS");
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix is applied to both CREATE statements, so with ifNotExists true a repeat call
        // is harmless.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order follows the Property ordinals and the entity's full constructor.
        db.execSQL("CREATE TABLE " + constraint + "\"WHITE_SEGMENT_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: index
                "\"ID\" INTEGER NOT NULL ," + // 1: id
                "\"COLORS\" TEXT," + // 2: colors
                "\"TEMPS\" TEXT);"); // 3: temps
        // One row per ID.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_WHITE_SEGMENT_BEAN_ID" +
                " ON \"WHITE_SEGMENT_BEAN\"" +
                " (\"ID\" ASC);");
    }

    /**
     * With ifExists false, execSQL fails when the table is absent.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WHITE_SEGMENT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WhiteSegmentBean entity) {
        // Clearing matters because the statement is reused. Any parameter left unbound, such as a
        // null index or a null array, is stored as NULL.
        stmt.clearBindings();

        Long index = entity.getIndex();
        if (index != null) {
            stmt.bindLong(1, index);
        }
        // id is a primitive and is always bound, matching its NOT NULL column.
        stmt.bindLong(2, entity.getId());

        int[] colors = entity.getColors();
        // A null colors array skips the converter and leaves COLORS NULL. Reading a NULL column
        // then gives null back.
        if (colors != null) {
            stmt.bindString(3, colorsConverter.convertToDatabaseValue(colors));
        }

        float[] temps = entity.getTemps();
        // Same null handling as colors, for temps.
        if (temps != null) {
            stmt.bindString(4, tempsConverter.convertToDatabaseValue(temps));
        }
    }

    /**
     * Same bindings through the platform statement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, WhiteSegmentBean entity) {
        // Wraps the platform statement so both overloads bind identically.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected final Long updateKeyAfterInsert(WhiteSegmentBean entity, long rowId) {
        // Stores the row id SQLite gave the insert in index, making hasKey true.
        entity.setIndex(rowId);
        return rowId;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset+0 is _id. NULL gives a null key rather than 0.
        return cursor.isNull(offset + 0) ? null: cursor.getLong(offset + 0);
    }

    @Override
    public WhiteSegmentBean readEntity(Cursor cursor, int offset) {
        // Builds a segment record from one row. With offset 0, COLORS is column 2 and TEMPS is
        // column 3, and each is decoded only when not NULL.
        WhiteSegmentBean entity = new WhiteSegmentBean( //
                cursor.isNull(offset + 0) ? null: cursor.getLong(offset + 0), // index
                cursor.getLong(offset + 1), // id
                cursor.isNull(offset + 2) ? null: colorsConverter.convertToEntityProperty(cursor.getString(offset + 2)), // colors
                cursor.isNull(offset + 3) ? null: tempsConverter.convertToEntityProperty(cursor.getString(offset + 3)) // temps
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WhiteSegmentBean entity, int offset) {
        // Same decoding as the method above, but into an existing entity.
        entity.setIndex(cursor.isNull(offset + 0) ? null: cursor.getLong(offset + 0));
        entity.setId(cursor.getLong(offset + 1));
        entity.setColors(cursor.isNull(offset + 2) ? null: colorsConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setTemps(cursor.isNull(offset + 3) ? null: tempsConverter.convertToEntityProperty(cursor.getString(offset + 3)));
    }

    @Override
    public Long getKey(WhiteSegmentBean entity) {
        // Null entity, null key.
        if (entity != null) {
            return entity.getIndex();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WhiteSegmentBean entity) {
        // True once index holds a row id.
        return entity.getIndex() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
