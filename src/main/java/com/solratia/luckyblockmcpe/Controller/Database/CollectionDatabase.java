/*
 * Declares the Room database type, whose one DAO accessor, getModsDao, is supplied by
 * CollectionDatabase_Impl.
 */
package com.solratia.luckyblockmcpe.Controller.Database;

import androidx.room.RoomDatabase;

import com.solratia.luckyblockmcpe.Model.Database.ModsDao;

public abstract class CollectionDatabase extends RoomDatabase {
    public abstract ModsDao getModsDao();
}
