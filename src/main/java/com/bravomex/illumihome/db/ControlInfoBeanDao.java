/*
 * Maps ControlInfoBean objects, which hold eighteen fields of control settings, to rows of the
 * CONTROL_INFO_BEAN SQLite table for greenDAO. createTable defines the columns plus a unique index
 * on ID. The bindValues overloads write an entity into statement parameters, and the readEntity
 * overloads build or refill an entity from a cursor row. Every part shares one column order:
 * Property ordinal k is column k, bound at parameter k+1 and read at offset+k. Three fields are
 * not stored as they are. musicColors and voiceColors (List<Integer>) and skyColors (int[]) pass
 * through converter fields into TEXT columns, while colors and song are plain strings.
 */
package com.bravomex.illumihome.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bravomex.illumihome.device.control.model.ControlInfoBean;
import com.bravomex.illumihome.utils.IntArrayConverter;
import com.bravomex.illumihome.utils.IntegerConverter;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 控制相关的数据库表
 */

public class ControlInfoBeanDao extends AbstractDao<ControlInfoBean, Long> {

    public static final String TABLENAME = "CONTROL_INFO_BEAN";

    public ControlInfoBeanDao(DaoConfig config) {
        super(config);
    }

    public ControlInfoBeanDao(DaoConfig config, com.bravomex.illumihome.db.DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * There is one converter instance per converted column. musicColors and voiceColors both use
     * IntegerConverter, and skyColors uses IntArrayConverter. Each is used both when binding and
     * when reading its column, so a change to a converter's string form affects rows already
     * stored.
     */
    private final IntegerConverter musicColorsConverter = new IntegerConverter();
    private final IntegerConverter voiceColorsConverter = new IntegerConverter();
    private final IntArrayConverter skyColorsConverter = new IntArrayConverter();

    /**
     * Properties of entity ControlInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * This is ordinal 0, the _id primary key. It is a nullable Long so that a new entity can
         * be inserted without a key and receive one from SQLite.
         */
        public final static Property Index = new Property(0, Long.class, "index", true, "_id");
        /**
         * ID is a separate non-null long, kept unique by the index that createTable builds.
         */
        public final static Property Id = new Property(1, long.class, "id", false, "ID");

        /**
         * 父ID
         */
        public final static Property ParentId = new Property(2, long.class, "parentId", false, "PARENT_ID");

        /**
         * 亮度
         */
        public final static Property Light = new Property(3, int.class, "light", false, "LIGHT");

        /**
         * WHITE is a float, stored in a REAL column through bindDouble and read back with
         * getFloat.
         */
        public final static Property White = new Property(4, float.class, "white", false, "WHITE");

        /**
         * 饱和度
         */
        public final static Property Saturation = new Property(5, int.class, "saturation", false, "SATURATION");

        /**
         * 单色
         */
        public final static Property Color = new Property(6, int.class, "color", false, "COLOR");

        /**
         * COLORS is a plain String stored as given, with no converter, unlike the three color-list
         * columns below.
         */
        public final static Property Colors = new Property(7, String.class, "colors", false, "COLORS");

        /**
         * SONG is nullable TEXT; a null value on the entity leaves the column NULL.
         */
        public final static Property Song = new Property(8, String.class, "song", false, "SONG");

        /**
         * 灵敏度
         */
        public final static Property Sensitivity = new Property(9, int.class, "sensitivity", false, "SENSITIVITY");

        /**
         * VOICE_MODEL is a non-null int like the other numeric settings, so the entity's value is
         * always bound.
         */
        public final static Property VoiceModel = new Property(10, int.class, "voiceModel", false, "VOICE_MODEL");

        /**
         * 速度
         */
        public final static Property Speed = new Property(11, int.class, "speed", false, "SPEED");

        /**
         * 场景风格
         */
        public final static Property SceneStyle = new Property(12, int.class, "sceneStyle", false, "SCENE_STYLE");

        /**
         * DIY场景的ID
         */
        public final static Property DiyId = new Property(13, long.class, "diyId", false, "DIY_ID");
        /**
         * 音乐动效
         */
        public final static Property MusicAnim = new Property(14, int.class, "musicAnim", false, "MUSIC_ANIM");
        /**
         * 音乐颜色
         */
        public final static Property MusicColors = new Property(15, String.class, "musicColors", false, "MUSIC_COLORS");
        /**
         * 声音颜色
         */
        public final static Property VoiceColors = new Property(16, String.class, "voiceColors", false, "VOICE_COLORS");
        /**
         * 天空颜色
         */
        public final static Property SkyColors = new Property(17, String.class, "skyColors", false, "SKY_COLORS");
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix is applied to both the table and its unique index.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every primitive field has a NOT NULL column. Only _id and the five TEXT columns (colors,
        // song, musicColors, voiceColors, skyColors) may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CONTROL_INFO_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: index
                "\"ID\" INTEGER NOT NULL ," + // 1: id
                "\"PARENT_ID\" INTEGER NOT NULL ," + // 2: parentId
                "\"LIGHT\" INTEGER NOT NULL ," + // 3: light
                "\"WHITE\" REAL NOT NULL ," + // 4: white
                "\"SATURATION\" INTEGER NOT NULL ," + // 5: saturation
                "\"COLOR\" INTEGER NOT NULL ," + // 6: color
                "\"COLORS\" TEXT," + // 7: colors
                "\"SONG\" TEXT," + // 8: song
                "\"SENSITIVITY\" INTEGER NOT NULL ," + // 9: sensitivity
                "\"VOICE_MODEL\" INTEGER NOT NULL ," + // 10: voiceModel
                "\"SPEED\" INTEGER NOT NULL ," + // 11: speed
                "\"SCENE_STYLE\" INTEGER NOT NULL ," + // 12: sceneStyle
                "\"DIY_ID\" INTEGER NOT NULL ," + // 13: diyId
                "\"MUSIC_ANIM\" INTEGER NOT NULL ," + // 14: musicAnim
                "\"MUSIC_COLORS\" TEXT," + // 15: musicColors
                "\"VOICE_COLORS\" TEXT," + // 16: voiceColors
                "\"SKY_COLORS\" TEXT);"); // 17: skyColors
        // Because ID is unique, a plain insert of a second row with an ID already present fails
        // the constraint.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_CONTROL_INFO_BEAN_ID" +
                " ON \"CONTROL_INFO_BEAN\"" +
                " (\"ID\" ASC);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTROL_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ControlInfoBean entity) {
        // Clearing first makes any skipped nullable parameter NULL instead of a value left from
        // the previous entity bound to this statement.
        stmt.clearBindings();

        // A null index leaves _id unbound, so SQLite picks the AUTOINCREMENT value, which
        // updateKeyAfterInsert writes back.
        Long index = entity.getIndex();
        if (index != null) {
            stmt.bindLong(1, index);
        }
        stmt.bindLong(2, entity.getId());
        stmt.bindLong(3, entity.getParentId());
        stmt.bindLong(4, entity.getLight());
        // The float is widened to double for the REAL column; for example, 0.5f binds 0.5 and
        // getFloat returns 0.5f.
        stmt.bindDouble(5, entity.getWhite());
        stmt.bindLong(6, entity.getSaturation());
        stmt.bindLong(7, entity.getColor());

        // Example: a null colors value skips parameter 8, so COLORS is NULL; readEntity then sees
        // isNull(offset+7) and sets colors to null.
        String colors = entity.getColors();
        if (colors != null) {
            stmt.bindString(8, colors);
        }

        String song = entity.getSong();
        if (song != null) {
            stmt.bindString(9, song);
        }
        stmt.bindLong(10, entity.getSensitivity());
        stmt.bindLong(11, entity.getVoiceModel());
        stmt.bindLong(12, entity.getSpeed());
        stmt.bindLong(13, entity.getSceneStyle());
        stmt.bindLong(14, entity.getDiyId());
        stmt.bindLong(15, entity.getMusicAnim());

        // The list is converted to a String before binding. A null list is skipped, so the column
        // stays NULL and the converter is never called with null.
        List<Integer> musicColors = entity.getMusicColors();
        if (musicColors != null) {
            stmt.bindString(16, musicColorsConverter.convertToDatabaseValue(musicColors));
        }

        List<Integer> voiceColors = entity.getVoiceColors();
        if (voiceColors != null) {
            stmt.bindString(17, voiceColorsConverter.convertToDatabaseValue(voiceColors));
        }

        int[] skyColors = entity.getSkyColors();
        if (skyColors != null) {
            stmt.bindString(18, skyColorsConverter.convertToDatabaseValue(skyColors));
        }
    }

    /**
     * This mirrors the DatabaseStatement overload for Android's SQLiteStatement, parameter for
     * parameter; keep both in step when columns change.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ControlInfoBean entity) {
        stmt.clearBindings();

        Long index = entity.getIndex();
        if (index != null) {
            stmt.bindLong(1, index);
        }
        stmt.bindLong(2, entity.getId());
        stmt.bindLong(3, entity.getParentId());
        stmt.bindLong(4, entity.getLight());
        stmt.bindDouble(5, entity.getWhite());
        stmt.bindLong(6, entity.getSaturation());
        stmt.bindLong(7, entity.getColor());

        String colors = entity.getColors();
        if (colors != null) {
            stmt.bindString(8, colors);
        }

        String song = entity.getSong();
        if (song != null) {
            stmt.bindString(9, song);
        }
        stmt.bindLong(10, entity.getSensitivity());
        stmt.bindLong(11, entity.getVoiceModel());
        stmt.bindLong(12, entity.getSpeed());
        stmt.bindLong(13, entity.getSceneStyle());
        stmt.bindLong(14, entity.getDiyId());
        stmt.bindLong(15, entity.getMusicAnim());

        List<Integer> musicColors = entity.getMusicColors();
        if (musicColors != null) {
            stmt.bindString(16, musicColorsConverter.convertToDatabaseValue(musicColors));
        }

        List<Integer> voiceColors = entity.getVoiceColors();
        if (voiceColors != null) {
            stmt.bindString(17, voiceColorsConverter.convertToDatabaseValue(voiceColors));
        }

        int[] skyColors = entity.getSkyColors();
        if (skyColors != null) {
            stmt.bindString(18, skyColorsConverter.convertToDatabaseValue(skyColors));
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(ControlInfoBean entity, long rowId) {
        // Stores the row id SQLite assigned as the entity's index, so hasKey and getKey see it
        // after insert.
        entity.setIndex(rowId);
        return rowId;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, at offset+0, returning null for a NULL _id.
        return cursor.isNull(offset + 0) ? null: cursor.getLong(offset + 0);
    }

    @Override
    public ControlInfoBean readEntity(Cursor cursor, int offset) {
        // Arguments are passed in column order 0 to 17, each read at offset plus its ordinal. A
        // NULL in a converted TEXT column yields null without calling that column's converter.
        ControlInfoBean entity = new ControlInfoBean( //
                cursor.isNull(offset + 0) ? null: cursor.getLong(offset + 0), // index
                cursor.getLong(offset + 1), // id
                cursor.getLong(offset + 2), // parentId
                cursor.getInt(offset + 3), // light
                cursor.getFloat(offset + 4), // white
                cursor.getInt(offset + 5), // saturation
                cursor.getInt(offset + 6), // color
                cursor.isNull(offset + 7) ? null: cursor.getString(offset + 7), // colors
                cursor.isNull(offset + 8) ? null: cursor.getString(offset + 8), // song
                cursor.getInt(offset + 9), // sensitivity
                cursor.getInt(offset + 10), // voiceModel
                cursor.getInt(offset + 11), // speed
                cursor.getInt(offset + 12), // sceneStyle
                cursor.getLong(offset + 13), // diyId
                cursor.getInt(offset + 14), // musicAnim
                cursor.isNull(offset + 15) ? null: musicColorsConverter.convertToEntityProperty(cursor.getString(offset + 15)), // musicColors
                cursor.isNull(offset + 16) ? null: voiceColorsConverter.convertToEntityProperty(cursor.getString(offset + 16)), // voiceColors
                cursor.isNull(offset + 17) ? null: skyColorsConverter.convertToEntityProperty(cursor.getString(offset + 17)) // skyColors
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ControlInfoBean entity, int offset) {
        // Refills an existing entity in place, using the same column mapping as the constructor
        // path above.
        entity.setIndex(cursor.isNull(offset + 0) ? null: cursor.getLong(offset + 0));
        entity.setId(cursor.getLong(offset + 1));
        entity.setParentId(cursor.getLong(offset + 2));
        entity.setLight(cursor.getInt(offset + 3));
        entity.setWhite(cursor.getFloat(offset + 4));
        entity.setSaturation(cursor.getInt(offset + 5));
        entity.setColor(cursor.getInt(offset + 6));
        entity.setColors(cursor.isNull(offset + 7) ? null: cursor.getString(offset + 7));
        entity.setSong(cursor.isNull(offset + 8) ? null: cursor.getString(offset + 8));
        entity.setSensitivity(cursor.getInt(offset + 9));
        entity.setVoiceModel(cursor.getInt(offset + 10));
        entity.setSpeed(cursor.getInt(offset + 11));
        entity.setSceneStyle(cursor.getInt(offset + 12));
        entity.setDiyId(cursor.getLong(offset + 13));
        entity.setMusicAnim(cursor.getInt(offset + 14));
        // The NULL check runs before conversion, so the converter only ever receives a stored
        // string.
        entity.setMusicColors(cursor.isNull(offset + 15) ? null: musicColorsConverter.convertToEntityProperty(cursor.getString(offset + 15)));
        entity.setVoiceColors(cursor.isNull(offset + 16) ? null: voiceColorsConverter.convertToEntityProperty(cursor.getString(offset + 16)));
        entity.setSkyColors(cursor.isNull(offset + 17) ? null: skyColorsConverter.convertToEntityProperty(cursor.getString(offset + 17)));
    }



    @Override
    public Long getKey(ControlInfoBean entity) {
        // A null entity yields a null key instead of failing.
        if (entity != null) {
            return entity.getIndex();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ControlInfoBean entity) {
        // Returns true once the index is set, either by updateKeyAfterInsert after an insert or by
        // readEntity for a loaded row.
        return entity.getIndex() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update rows of this entity by their key.
        return true;
    }

}
