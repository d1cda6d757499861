/*
 * Maps ColorSegmentBean objects to rows of the COLOR_SEGMENT_BEAN SQLite table for greenDAO.
 * createTable and dropTable manage the schema. The two bindValues overloads write an entity's
 * fields into statement parameters, and the two readEntity overloads build or refill an entity
 * from a cursor row. All of them share one column order: Property ordinal k is column k, bound at
 * parameter k+1 and read at cursor position offset+k. The int[] colors field passes through
 * colorsConverter in both directions, so it is stored as TEXT.
 */
package com.bravomex.illumihome.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bravomex.illumihome.device.control.model.ColorSegmentBean;
import com.bravomex.illumihome.utils.IntArrayConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 颜色段实体操作类
 */

public class ColorSegmentBeanDao extends AbstractDao<ColorSegmentBean, Long> {

    public static final String TABLENAME = "COLOR_SEGMENT_BEAN";

    public ColorSegmentBeanDao(DaoConfig config) {
        super(config);
    }

    public ColorSegmentBeanDao(DaoConfig config, com.bravomex.illumihome.db.DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Both bindValues overloads and both readEntity overloads use this one instance, so any change
     * to its string form also changes how rows already stored are read back.
     */
    private final IntArrayConverter colorsConverter = new IntArrayConverter();


    /**
     * Properties of entity ColorSegmentBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {

        //数据库主键ID
        public final static Property Index = new Property(0, Long.class, "index", true, "_id");

        //颜色段ID
        public final static Property Id = new Property(1, long.class, "id", false, "ID");

        //是否渐变
        public final static Property IsGradient = new Property(2, boolean.class, "isGradient", false, "IS_GRADIENT");

        //颜色列表
        public final static Property Colors = new Property(3, String.class, "colors", false, "COLORS");
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is applied to the unique index, so calling with true on an existing
        // schema creates neither the table nor the index again.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"COLOR_SEGMENT_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: index
                "\"ID\" INTEGER NOT NULL ," + // 1: id
                "\"IS_GRADIENT\" INTEGER NOT NULL ," + // 2: isGradient
                "\"COLORS\" TEXT);"); // 3: colors
        // The unique index stops two rows from sharing a segment ID, so a plain insert of a second
        // entity with the same id fails the constraint. The _id key remains a separate,
        // auto-assigned row number.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_COLOR_SEGMENT_BEAN_ID" +
                " ON \"COLOR_SEGMENT_BEAN\"" +
                " (\"ID\" ASC);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLOR_SEGMENT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ColorSegmentBean entity) {
        // Clearing first resets every parameter to NULL, so a null index or null colors left
        // unbound is written as NULL rather than a value left over from the previous entity that
        // used this statement.
        stmt.clearBindings();

        // A null index leaves _id NULL, letting SQLite assign the next AUTOINCREMENT key, which
        // updateKeyAfterInsert then stores back on the entity.
        Long index = entity.getIndex();
        if (index != null) {
            stmt.bindLong(1, index);
        }
        stmt.bindLong(2, entity.getId());
        // The boolean is stored as 1 or 0; readEntity turns any non-zero value back into true, so
        // true is written as 1 and read as true.
        stmt.bindLong(3, entity.getIsGradient() ? 1L: 0L);

        int[] colors = entity.getColors();
        if (colors != null) {
            stmt.bindString(4, colorsConverter.convertToDatabaseValue(colors));
        }
    }

    /**
     * These are the same bindings as the DatabaseStatement overload, for Android's
     * SQLiteStatement; both must change together when a column is added or moved.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ColorSegmentBean entity) {
        stmt.clearBindings();

        Long index = entity.getIndex();
        if (index != null) {
            stmt.bindLong(1, index);
        }
        stmt.bindLong(2, entity.getId());
        stmt.bindLong(3, entity.getIsGradient() ? 1L: 0L);

        int[] colors = entity.getColors();
        if (colors != null) {
            stmt.bindString(4, colorsConverter.convertToDatabaseValue(colors));
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(ColorSegmentBean entity, long rowId) {
        // Example: an entity inserted with a null index that SQLite gives row 12 now returns 12
        // from getIndex(), so later updates and deletes find its row.
        entity.setIndex(rowId);
        return rowId;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset is where this table's columns begin in the cursor; the key is at offset+0 and is
        // null only when _id is NULL.
        return cursor.isNull(offset + 0) ? null: cursor.getLong(offset + 0);
    }

    @Override
    public ColorSegmentBean readEntity(Cursor cursor, int offset) {
        // Arguments follow column order 0 to 3. A NULL COLORS value becomes a null array without
        // being passed to the converter.
        ColorSegmentBean entity = new ColorSegmentBean( //
                cursor.isNull(offset + 0) ? null: cursor.getLong(offset + 0), // index
                cursor.getLong(offset + 1), // id
                cursor.getShort(offset + 2) != 0, // isGradient
                cursor.isNull(offset + 3) ? null: colorsConverter.convertToEntityProperty(cursor.getString(offset + 3)) // colors
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ColorSegmentBean entity, int offset) {
        // Refills an existing entity in place, using the same column mapping as the constructor
        // path above.
        entity.setIndex(cursor.isNull(offset + 0) ? null: cursor.getLong(offset + 0));
        entity.setId(cursor.getLong(offset + 1));
        entity.setIsGradient(cursor.getShort(offset + 2) != 0);
        entity.setColors(cursor.isNull(offset + 3) ? null: colorsConverter.convertToEntityProperty(cursor.getString(offset + 3)));
    }



    @Override
    public Long getKey(ColorSegmentBean entity) {
        // A null entity yields a null key instead of failing.
        if (entity != null) {
            return entity.getIndex();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ColorSegmentBean entity) {
        return entity.getIndex() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update rows of this entity by their key.
        return true;
    }

}
