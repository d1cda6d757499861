/*
 * Holds the schema for the app's greenDAO database: eight entity tables created and dropped
 * together, the schema version, and one DaoConfig per DAO class. The constructor registers each
 * DAO class so the base class can build its config against the open database. newSession then
 * hands those configs to a DaoSession, which gives out the working DAOs. OpenHelper ties the
 * schema version to the Android open helper and creates every table when the database file is
 * first created.
 */
package com.bravomex.illumihome.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper, which compares it with the version stored in the file. It calls
     * onCreate for a new file and an upgrade or downgrade callback when the two differ.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        ColorSegmentBeanDao.createTable(db, ifNotExists);
        ControlInfoBeanDao.createTable(db, ifNotExists);
        DIYInfoBeanDao.createTable(db, ifNotExists);
        DeviceInfoBeanDao.createTable(db, ifNotExists);
        DeviceTimingBeanDao.createTable(db, ifNotExists);
        GroupInfoBeanDao.createTable(db, ifNotExists);
        UserInfoBeanDao.createTable(db, ifNotExists);
        WhiteSegmentBeanDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        ColorSegmentBeanDao.dropTable(db, ifExists);
        ControlInfoBeanDao.dropTable(db, ifExists);
        DIYInfoBeanDao.dropTable(db, ifExists);
        DeviceInfoBeanDao.dropTable(db, ifExists);
        DeviceTimingBeanDao.dropTable(db, ifExists);
        GroupInfoBeanDao.dropTable(db, ifExists);
        UserInfoBeanDao.dropTable(db, ifExists);
        WhiteSegmentBeanDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // registerDaoClass builds a DaoConfig for each class and puts it in daoConfigMap. A DAO
        // class left out here has no entry, so DaoSession's lookup for it would fail.
        super(db, SCHEMA_VERSION);
        registerDaoClass(ColorSegmentBeanDao.class);
        registerDaoClass(ControlInfoBeanDao.class);
        registerDaoClass(DIYInfoBeanDao.class);
        registerDaoClass(DeviceInfoBeanDao.class);
        registerDaoClass(DeviceTimingBeanDao.class);
        registerDaoClass(GroupInfoBeanDao.class);
        registerDaoClass(UserInfoBeanDao.class);
        registerDaoClass(WhiteSegmentBeanDao.class);
    }

    public DaoSession newSession() {
        // Uses a session-wide identity scope, so loading the same row twice in this session yields
        // the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // ifNotExists is false because the file has just been created. A table that already
            // existed would make the CREATE statement fail.
            createAllTables(db, false);
        }
    }
}
