package com.solratia.luckyblockmcpe.Controller.Database;

import android.content.Context;
import android.database.Cursor;

import b.u.d_2;
import b.u.f_2;

import com.solratia.luckyblockmcpe.Model.Database.ModsDao;
import com.solratia.luckyblockmcpe.Model.Database.ModsDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class CollectionDatabase_Impl extends CollectionDatabase {
    /**
     * Volatile so that the unlocked first check in getModsDao sees a fully built instance.
     */
    public volatile ModsDao _modsDao;

    @Override
    public b.w.a.c_2 a(b.u.a_2 configuration) {
        // The first hash string must equal the one written into room_master_table below, so change
        // both together when the Mods schema changes.
        final f_2 _openCallback = new f_2(configuration, new f_2.a_2(1) {
            @Override
            public void a(b.w.a.b_2 _db) {
                ((b.w.a.g.a_2) _db).b.execSQL("CREATE TABLE IF NOT EXISTS `Mods` (`id` INTEGER NOT NULL, `name` TEXT, `image` TEXT, `description` TEXT, `displayList` TEXT, `url` TEXT, `liked` TEXT, `lock` TEXT, `type` TEXT, PRIMARY KEY(`id`))");
                final b.w.a.g.a_2 _frameworkDb = (b.w.a.g.a_2) _db;
                _frameworkDb.b.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed row id 42 keeps exactly one hash row, and OR REPLACE overwrites it on
                // each run.
                _frameworkDb.b.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"e9b3d39506d52b1f0c01fe550c28307b\")");
            }

            @Override
            public void b(b.w.a.b_2 _db) {
                ((b.w.a.g.a_2) _db).b.execSQL("DROP TABLE IF EXISTS `Mods`");
            }

            @Override
            public void c(b.w.a.b_2 _db) {
                // Expected shape: only id is NOT NULL and it is primary key position 1. The other
                // eight columns are nullable TEXT with position 0, and there are no foreign keys
                // or indices.
                final HashMap<String, b.u.j.a_2.a_3> _columnsMods = new HashMap<String, b.u.j.a_2.a_3>(9);
                _columnsMods.put("id", new b.u.j.a_2.a_3("id", "INTEGER", true, 1));
                _columnsMods.put("name", new b.u.j.a_2.a_3("name", "TEXT", false, 0));
                _columnsMods.put("image", new b.u.j.a_2.a_3("image", "TEXT", false, 0));
                _columnsMods.put("description", new b.u.j.a_2.a_3("description", "TEXT", false, 0));
                _columnsMods.put("displayList", new b.u.j.a_2.a_3("displayList", "TEXT", false, 0));
                _columnsMods.put("url", new b.u.j.a_2.a_3("url", "TEXT", false, 0));
                _columnsMods.put("liked", new b.u.j.a_2.a_3("liked", "TEXT", false, 0));
                _columnsMods.put("lock", new b.u.j.a_2.a_3("lock", "TEXT", false, 0));
                _columnsMods.put("type", new b.u.j.a_2.a_3("type", "TEXT", false, 0));
                final HashSet<b.u.j.a_2.b_2> _foreignKeysMods = new HashSet<b.u.j.a_2.b_2>(0);
                final HashSet<b.u.j.a_2.d_2> _indicesMods = new HashSet<b.u.j.a_2.d_2>(0);
                final b.u.j.a_2 _infoMods = new b.u.j.a_2("Mods", _columnsMods, _foreignKeysMods, _indicesMods);
                final b.w.a.g.a_2 _frameworkDb = (b.w.a.g.a_2) _db;

                // Read the columns of the table as it exists in the database
                final Cursor _columnCursor = _frameworkDb.a("PRAGMA table_info(`" + "Mods" + "`)");
                final Map<String, b.u.j.a_2.a_3> _existingColumns = new HashMap<String, b.u.j.a_2.a_3>();
                try {
                    // A cursor with no columns is skipped, leaving the map empty so the comparison
                    // below fails.
                    if (_columnCursor.getColumnCount() > 0) {
                        final int _nameIndex = _columnCursor.getColumnIndex("name");
                        final int _typeIndex = _columnCursor.getColumnIndex("type");
                        final int _notNullIndex = _columnCursor.getColumnIndex("notnull");
                        final int _primaryKeyIndex = _columnCursor.getColumnIndex("pk");
                        while (_columnCursor.moveToNext()) {
                            final String _columnName = _columnCursor.getString(_nameIndex);
                            final String _columnType = _columnCursor.getString(_typeIndex);
                            // Any nonzero notnull value counts as NOT NULL.
                            final boolean _notNull = _columnCursor.getInt(_notNullIndex) != 0;
                            // pk is the column's 1-based place in the primary key, or 0 if it is
                            // not part of it; id is expected at 1.
                            final int _primaryKeyPosition = _columnCursor.getInt(_primaryKeyIndex);
                            _existingColumns.put(_columnName, new b.u.j.a_2.a_3(_columnName, _columnType, _notNull, _primaryKeyPosition));
                        }
                    }
                } finally {
                    _columnCursor.close();
                }

                // Read the foreign keys; only the first row of each key carries its table and actions
                final Set<b.u.j.a_2.b_2> _existingForeignKeys = new HashSet<b.u.j.a_2.b_2>();
                final Cursor _foreignKeyCursor = _frameworkDb.a("PRAGMA foreign_key_list(`" + "Mods" + "`)");
                try {
                    final int _idIndex = _foreignKeyCursor.getColumnIndex("id");
                    final int _sequenceIndex = _foreignKeyCursor.getColumnIndex("seq");
                    final int _tableIndex = _foreignKeyCursor.getColumnIndex("table");
                    final int _onDeleteIndex = _foreignKeyCursor.getColumnIndex("on_delete");
                    final int _onUpdateIndex = _foreignKeyCursor.getColumnIndex("on_update");
                    // All rows are read into entries first, so each key's column pairs can be
                    // gathered by id in the loop below.
                    final List<b.u.j.a_2.c_2> _sequences = b.u.j.a_2.a(_foreignKeyCursor);
                    final int _count = _foreignKeyCursor.getCount();
                    for (int _position = 0; _position < _count; _position++) {
                        _foreignKeyCursor.moveToPosition(_position);
                        if (_foreignKeyCursor.getInt(_sequenceIndex) == 0) {
                            final int _id = _foreignKeyCursor.getInt(_idIndex);
                            final List<String> _fromColumns = new ArrayList<String>();
                            final List<String> _toColumns = new ArrayList<String>();
                            // Entries matching this key's id supply the from and to lists in the
                            // order read, so a two-column key gives two-element lists.
                            for (b.u.j.a_2.c_2 _sequence : _sequences) {
                                if (_sequence.b == _id) {
                                    _fromColumns.add(_sequence.d);
                                    _toColumns.add(_sequence.e);
                                }
                            }
                            _existingForeignKeys.add(new b.u.j.a_2.b_2(_foreignKeyCursor.getString(_tableIndex),
                                    _foreignKeyCursor.getString(_onDeleteIndex),
                                    _foreignKeyCursor.getString(_onUpdateIndex), _fromColumns, _toColumns));
                        }
                    }
                } finally {
                    _foreignKeyCursor.close();
                }

                // Read the indices; stays null when they cannot all be read
                final Cursor _indexCursor = _frameworkDb.a("PRAGMA index_list(`" + "Mods" + "`)");
                Set<b.u.j.a_2.d_2> _existingIndices = null;
                try {
                    final int _nameIndex = _indexCursor.getColumnIndex("name");
                    final int _originIndex = _indexCursor.getColumnIndex("origin");
                    final int _uniqueIndex = _indexCursor.getColumnIndex("unique");
                    // If any of these three columns is missing, the indices stay null rather than
                    // becoming an empty set.
                    if (_nameIndex != -1 && _originIndex != -1 && _uniqueIndex != -1) {
                        final Set<b.u.j.a_2.d_2> _readIndices = new HashSet<b.u.j.a_2.d_2>();
                        boolean _complete = true;
                        while (_indexCursor.moveToNext()) {
                            // Only indices with origin "c" (made by CREATE INDEX) are compared;
                            // those created for UNIQUE or PRIMARY KEY constraints are skipped.
                            if (!"c".equals(_indexCursor.getString(_originIndex))) {
                                continue;
                            }
                            final b.u.j.a_2.d_2 _index = b.u.j.a_2.a(_frameworkDb, _indexCursor.getString(_nameIndex),
                                    _indexCursor.getInt(_uniqueIndex) == 1);
                            // One unreadable index discards the whole set, so a partial list is
                            // never compared.
                            if (_index == null) {
                                _complete = false;
                                break;
                            }
                            _readIndices.add(_index);
                        }
                        if (_complete) {
                            _existingIndices = _readIndices;
                        }
                    }
                } finally {
                    _indexCursor.close();
                }

                final b.u.j.a_2 _existingMods = new b.u.j.a_2("Mods", _existingColumns, _existingForeignKeys, _existingIndices);
                // Any difference in columns, keys or indices aborts opening, and the message
                // carries both shapes.
                if (!_infoMods.equals(_existingMods)) {
                    throw new IllegalStateException("Migration didn't properly handle Mods(com.solratia.luckyblockmcpe.Model.Mod.Mods).\n"
                            + " Expected:\n" + _infoMods + "\n"
                            + " Found:\n" + _existingMods);
                }
            }
        }, "e9b3d39506d52b1f0c01fe550c28307b", "070d1d114358316eecdbd990d2dbf41f");
        final Context _context = configuration.b;
        final String _name = configuration.c;
        // Only the context is checked; the name is passed on as given.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final b.w.a.c_2.b_2 _sqliteConfig = new b.w.a.c_2.b_2(_context, _name, _openCallback);
        // configuration.a must be a b.w.a.g.c_2, otherwise the cast throws ClassCastException.
        final b.w.a.c_2 _helper = ((b.w.a.g.c_2) configuration.a).a(_sqliteConfig);
        return _helper;
    }

    @Override
    public d_2 c() {
        return new d_2(this, "Mods");
    }

    @Override
    public ModsDao getModsDao() {
        // Double-checked locking: the fast path avoids the lock once the DAO exists, and the check
        // inside the lock keeps two threads from each building one.
        if (_modsDao != null) {
            return _modsDao;
        } else {
            synchronized(this) {
                if(_modsDao == null) {
                    _modsDao = new ModsDao_Impl(this);
                }
                return _modsDao;
            }
        }
    }
}
