package com.bravomex.illumihome.utils.db;

import android.content.Context;

import com.bravomex.illumihome.db.DaoMaster;

import org.greenrobot.greendao.database.Database;

/**
 * Opens the app's database; a newer schema adds its missing tables and keeps the stored rows.
 */
public class GDHelper extends DaoMaster.OpenHelper {

    public GDHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        DaoMaster.createAllTables(db, true);
    }
}
