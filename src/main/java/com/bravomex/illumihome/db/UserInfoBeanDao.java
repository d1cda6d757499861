/*
 * Maps users (UserInfoBean) to the SQLite table USER_INFO_BEAN through greenDAO. createTable and
 * dropTable manage the table and a unique index on the ID column. bindValues writes an entity's
 * fields into a statement, and readKey and both readEntity methods read them back from a cursor,
 * all in the same column order. Apart from the numeric id, every field is nullable text. The
 * autoincrement _id, held in index, is the row key.
 */
package com.bravomex.illumihome.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bravomex.illumihome.mine.login.UserInfoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 用户表
 */

public class UserInfoBeanDao extends AbstractDao<UserInfoBean, Long> {

    public static final String TABLENAME = "USER_INFO_BEAN";

    public UserInfoBeanDao(DaoConfig config) {
        super(config);
    }

    public UserInfoBeanDao(DaoConfig config, com.bravomex.illumihome.db.DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Properties of entity UserInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Primary key at ordinal 0. It is nullable so an entity built without a key can be
         * inserted and take SQLite's row id.
         */
        public final static Property Index = new Property(0, Long.class, "index", true, "_id");
        //服务器上的用户ID
        public final static Property Id = new Property(1, long.class, "id", false, "ID");
        public final static Property Token = new Property(2, String.class, "token", false, "TOKEN");
        public final static Property Account = new Property(3, String.class, "account", false, "ACCOUNT");
        public final static Property Nickname = new Property(4, String.class, "nickname", false, "NICKNAME");
        public final static Property Head_photo_url = new Property(5, String.class, "head_photo_url", false, "HEAD_PHOTO_URL");
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, the prefix is applied to both the table and the index statement.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order follows the Property ordinals and the entity's full constructor.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: index
                "\"ID\" INTEGER NOT NULL ," + // 1: id
                "\"TOKEN\" TEXT," + // 2: token
                "\"ACCOUNT\" TEXT," + // 3: account
                "\"NICKNAME\" TEXT," + // 4: nickname
                "\"HEAD_PHOTO_URL\" TEXT);"); // 5: head_photo_url
        // One row per user ID: a new login of the same user replaces the row.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_USER_INFO_BEAN_ID" +
                " ON \"USER_INFO_BEAN\"" +
                " (\"ID\" ASC);");
    }

    /**
     * With ifExists false, execSQL fails if the table is missing.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfoBean entity) {
        // The statement is reused, so bindings are cleared first. An unbound parameter is NULL,
        // which is how null index, token, account, nickname or head_photo_url values are written.
        stmt.clearBindings();

        Long index = entity.getIndex();
        // A null index leaves _id NULL so SQLite assigns the next row id on insert.
        if (index != null) {
            stmt.bindLong(1, index);
        }
        // id is a primitive, always bound, matching its NOT NULL column.
        stmt.bindLong(2, entity.getId());

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(3, token);
        }

        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(4, account);
        }

        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(5, nickname);
        }

        // The property and getter keep the underscore name head_photo_url; only this local
        // variable differs.
        String headPhotoUrl = entity.getHead_photo_url();
        if (headPhotoUrl != null) {
            stmt.bindString(6, headPhotoUrl);
        }
    }

    /**
     * Same bindings through the platform statement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfoBean entity) {
        // Wraps the platform statement so both overloads use one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected final Long updateKeyAfterInsert(UserInfoBean entity, long rowId) {
        // Stores SQLite's row id for the insert in index, so hasKey is true afterwards.
        entity.setIndex(rowId);
        return rowId;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset+0 is _id, where offset is this table's first column in the cursor. NULL
        // gives a null key.
        return cursor.isNull(offset + 0) ? null: cursor.getLong(offset + 0);
    }

    @Override
    public UserInfoBean readEntity(Cursor cursor, int offset) {
        // Builds a user from one row in constructor order. For example, with offset 0, token is
        // column 2 and head_photo_url is column 5.
        UserInfoBean entity = new UserInfoBean( //
                cursor.isNull(offset + 0) ? null: cursor.getLong(offset + 0), // index
                cursor.getLong(offset + 1), // id
                cursor.isNull(offset + 2) ? null: cursor.getString(offset + 2), // token
                cursor.isNull(offset + 3) ? null: cursor.getString(offset + 3), // account
                cursor.isNull(offset + 4) ? null: cursor.getString(offset + 4), // nickname
                cursor.isNull(offset + 5) ? null: cursor.getString(offset + 5) // head_photo_url
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserInfoBean entity, int offset) {
        // Same mapping as the method above, written into an existing entity.
        entity.setIndex(cursor.isNull(offset + 0) ? null: cursor.getLong(offset + 0));
        entity.setId(cursor.getLong(offset + 1));
        entity.setToken(cursor.isNull(offset + 2) ? null: cursor.getString(offset + 2));
        entity.setAccount(cursor.isNull(offset + 3) ? null: cursor.getString(offset + 3));
        entity.setNickname(cursor.isNull(offset + 4) ? null: cursor.getString(offset + 4));
        entity.setHead_photo_url(cursor.isNull(offset + 5) ? null: cursor.getString(offset + 5));
    }

    @Override
    public Long getKey(UserInfoBean entity) {
        // Null entity, null key.
        if (entity != null) {
            return entity.getIndex();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserInfoBean entity) {
        // True once index holds a row id.
        return entity.getIndex() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
