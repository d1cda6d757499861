/*
 * Maps ColorSectionBean objects to rows of the COLOR_SECTION_BEAN table for greenDAO's
 * AbstractDao, which calls these overrides when it inserts, updates or loads rows. Writing goes
 * through bindValues, which fills numbered statement slots. Reading goes through readEntity, which
 * takes cursor columns starting at an offset. Both follow the column order set by the Properties
 * ordinals. The nullable index is the row key, and a row id produced by an insert is copied back
 * onto the entity by updateKeyAfterInsert. The section list is stored as one string through a
 * SectionListConverter, and the two flags are stored as 0 or 1.
 */
package com.bravomex.illumihome.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.light.core.data.model.convert.SectionListConverter;
import app.light.core.db.DaoSession;

import com.bravomex.illumihome.device.control.model.ColorSectionBean;
import com.bravomex.widget.section.SectionF;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.List;

/**
 * DAO for table "COLOR_SECTION_BEAN".
 */
public class ColorSectionBeanDao extends AbstractDao<ColorSectionBean, Long> {

    public static final String TABLENAME = "COLOR_SECTION_BEAN";

    /**
     * Properties of entity ColorSectionBean.
     */
    public static class Properties {
        /**
         * Ordinals fix the column order: cursor column offset + ordinal, and statement slot
         * ordinal + 1 (Colors is ordinal 3, so it is slot 4 and cursor column offset + 3).
         * Reordering these without changing the bind and read code would shift every value.
         */
        public final static Property Index = new Property(0, Long.class, "index", true, "_id");
        public final static Property Id = new Property(1, long.class, "id", false, "ID");
        public final static Property ParentId = new Property(2, long.class, "parentId", false, "PARENT_ID");
        public final static Property Colors = new Property(3, String.class, "colors", false, "COLORS");
        public final static Property IsGradient = new Property(4, boolean.class, "isGradient", false, "IS_GRADIENT");
        public final static Property IsEnable = new Property(5, boolean.class, "isEnable", false, "IS_ENABLE");
    }

    /**
     * One converter serves both directions: list to string when binding, and string to list when
     * reading.
     */
    public final SectionListConverter sectionConverter = new SectionListConverter();


    public ColorSectionBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, ColorSectionBean entity) {
        // The statement may be reused for several entities, so old bindings are cleared first;
        // otherwise a null index or null colors would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();

        Long index = entity.getIndex();
        // A null index is left unbound, so the key column gets NULL and the database chooses the
        // row id on insert.
        if (index != null) {
            stmt.bindLong(1, index);
        }
        stmt.bindLong(2, entity.getId());
        stmt.bindLong(3, entity.getParentId());
 
        List<SectionF> colors = entity.getColors();
        if (colors != null) {
            stmt.bindString(4, sectionConverter.convertToDatabaseValue(colors));
        }
        // Booleans are stored as integers: true becomes 1 and false becomes 0.
        stmt.bindLong(5, entity.getIsGradient() ? 1L: 0L);
        stmt.bindLong(6, entity.getIsEnable() ? 1L: 0L);
    }

    @Override
    public void bindValues(DatabaseStatement stmt, ColorSectionBean entity) {
        // Same binding as the SQLiteStatement overload, for greenDAO's DatabaseStatement wrapper;
        // the two must stay in step.
        stmt.clearBindings();
 
        Long index = entity.getIndex();
        if (index != null) {
            stmt.bindLong(1, index);
        }
        stmt.bindLong(2, entity.getId());
        stmt.bindLong(3, entity.getParentId());
 
        List<SectionF> colors = entity.getColors();
        if (colors != null) {
            stmt.bindString(4, sectionConverter.convertToDatabaseValue(colors));
        }
        stmt.bindLong(5, entity.getIsGradient() ? 1L: 0L);
        stmt.bindLong(6, entity.getIsEnable() ? 1L: 0L);
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public ColorSectionBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the row at offset. Columns 0 and 3 may be NULL and map to null,
        // while any non-zero flag value reads as true.
        ColorSectionBean entity = new ColorSectionBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // index
            cursor.getLong(offset + 1), // id
            cursor.getLong(offset + 2), // parentId
            cursor.isNull(offset + 3) ? null : sectionConverter.convertToEntityProperty(cursor.getString(offset + 3)), // colors
            cursor.getShort(offset + 4) != 0, // isGradient
            cursor.getShort(offset + 5) != 0 // isEnable
        );
        return entity;
    }
    
    @Override
    public void readEntity(Cursor cursor, ColorSectionBean entity, int offset) {
        // Fills an existing entity in place from the same column layout as the constructor form
        // above.
        entity.setIndex(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.getLong(offset + 1));
        entity.setParentId(cursor.getLong(offset + 2));
        entity.setColors(cursor.isNull(offset + 3) ? null : sectionConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setIsGradient(cursor.getShort(offset + 4) != 0);
        entity.setIsEnable(cursor.getShort(offset + 5) != 0);
    }

    @Override
    public Long updateKeyAfterInsert(ColorSectionBean entity, long rowId) {
        // Stores the new row id as the entity's index, so a later update or delete of this object
        // targets the row just inserted.
        entity.setIndex(rowId);
        return rowId;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Long getKey(ColorSectionBean entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getIndex();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ColorSectionBean entity) {
        return entity.getIndex() != null;
    }

}
