/*
 * Declares the three operations on stored Mods rows, which ModsDao_Impl implements.
 */
package com.solratia.luckyblockmcpe.Model.Database;

import com.solratia.luckyblockmcpe.Model.Mod.Mods;

import java.util.List;

public interface ModsDao {

    List<Mods> getAll();

    void insert(Mods mod);

    void delete(Mods mod);

}
