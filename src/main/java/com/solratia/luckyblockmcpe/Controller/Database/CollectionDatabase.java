package com.solratia.luckyblockmcpe.Controller.Database;

import b.u.e_2;

import com.solratia.luckyblockmcpe.Model.Database.ModsDao;

/**
 * Abstract database; the concrete subclass supplies the single ModsDao instance.
 */
public abstract class CollectionDatabase extends e_2 {
    public abstract ModsDao getModsDao();
}
