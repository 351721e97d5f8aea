package com.solratia.luckyblockmcpe.Controller.Database;

import android.content.Context;
import android.database.Cursor;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.solratia.luckyblockmcpe.Model.Database.ModsDao;
import com.solratia.luckyblockmcpe.Model.Database.ModsDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

@SuppressWarnings("unchecked")
public final class CollectionDatabase_Impl extends CollectionDatabase {
    /**
     * Written once under the lock in getModsDao. It is volatile so that a thread taking the
     * unlocked fast path sees a fully built DAO.
     */
    public volatile ModsDao _modsDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration configuration) {
        // The 1 is the schema version. The first hash string passed after the delegate is the same
        // one createAllTables writes into room_master_table, and RoomOpenHelper compares the
        // stored value with it when the database opens.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The types and NOT NULL flags here must agree with the expected columns in
                // validateMigration, or a migrated database fails its check. id is the only NOT
                // NULL column and the sole primary key.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Mods` (`id` INTEGER NOT NULL, `name` TEXT, `image` TEXT, `description` TEXT, `displayList` TEXT, `url` TEXT, `liked` TEXT, `lock` TEXT, `type` TEXT, PRIMARY KEY(`id`))");
                final SupportSQLiteDatabase _frameworkDb = _db;
                _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps room_master_table at one row with id 42, so running
                // creation again overwrites the stored hash rather than adding a row.
                _frameworkDb.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"e9b3d39506d52b1f0c01fe550c28307b\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops only the app table; room_master_table is left in place.
                _db.execSQL("DROP TABLE IF EXISTS `Mods`");
            }

            @Override
            public void validateMigration(SupportSQLiteDatabase _db) {
                // This is the expected schema. Each Column gives the name, the SQL type, the
                // not-null flag and the primary key position, where 1 is the first key column and
                // 0 means the column is not in the key.
                final HashMap<String, TableInfo.Column> _columnsMods = new HashMap<String, TableInfo.Column>(9);
                _columnsMods.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsMods.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                _columnsMods.put("image", new TableInfo.Column("image", "TEXT", false, 0));
                _columnsMods.put("description", new TableInfo.Column("description", "TEXT", false, 0));
                _columnsMods.put("displayList", new TableInfo.Column("displayList", "TEXT", false, 0));
                _columnsMods.put("url", new TableInfo.Column("url", "TEXT", false, 0));
                _columnsMods.put("liked", new TableInfo.Column("liked", "TEXT", false, 0));
                _columnsMods.put("lock", new TableInfo.Column("lock", "TEXT", false, 0));
                _columnsMods.put("type", new TableInfo.Column("type", "TEXT", false, 0));
                // Mods declares no foreign keys and no indices, so both expected sets are empty.
                final HashSet<TableInfo.ForeignKey> _foreignKeysMods = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMods = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMods = new TableInfo("Mods", _columnsMods, _foreignKeysMods, _indicesMods);
                final SupportSQLiteDatabase _frameworkDb = _db;

                // Read the columns of the table as it exists in the database
                final Cursor _columnCursor = _frameworkDb.query("PRAGMA table_info(`" + "Mods" + "`)");
                final Map<String, TableInfo.Column> _existingColumns = new HashMap<String, TableInfo.Column>();
                try {
                    if (_columnCursor.getColumnCount() > 0) {
                        final int _nameIndex = _columnCursor.getColumnIndex("name");
                        final int _typeIndex = _columnCursor.getColumnIndex("type");
                        final int _notNullIndex = _columnCursor.getColumnIndex("notnull");
                        final int _primaryKeyIndex = _columnCursor.getColumnIndex("pk");
                        while (_columnCursor.moveToNext()) {
                            final String _columnName = _columnCursor.getString(_nameIndex);
                            final String _columnType = _columnCursor.getString(_typeIndex);
                            final boolean _notNull = _columnCursor.getInt(_notNullIndex) != 0;
                            final int _primaryKeyPosition = _columnCursor.getInt(_primaryKeyIndex);
                            _existingColumns.put(_columnName, new TableInfo.Column(_columnName, _columnType, _notNull, _primaryKeyPosition));
                        }
                    }
                } finally {
                    _columnCursor.close();
                }

                // Read the foreign keys; only the first row of each key carries its table and actions
                final Set<TableInfo.ForeignKey> _existingForeignKeys = new HashSet<TableInfo.ForeignKey>();
                final Cursor _foreignKeyCursor = _frameworkDb.query("PRAGMA foreign_key_list(`" + "Mods" + "`)");
                try {
                    final int _idIndex = _foreignKeyCursor.getColumnIndex("id");
                    final int _sequenceIndex = _foreignKeyCursor.getColumnIndex("seq");
                    final int _tableIndex = _foreignKeyCursor.getColumnIndex("table");
                    final int _onDeleteIndex = _foreignKeyCursor.getColumnIndex("on_delete");
                    final int _onUpdateIndex = _foreignKeyCursor.getColumnIndex("on_update");
                    // readForeignKeySequences walks every row and leaves the cursor past its end.
                    // That is why the loop below moves to each position explicitly.
                    final List<ForeignKeySequence> _sequences = readForeignKeySequences(_foreignKeyCursor);
                    final int _count = _foreignKeyCursor.getCount();
                    for (int _position = 0; _position < _count; _position++) {
                        _foreignKeyCursor.moveToPosition(_position);
                        // A key over two columns appears as two rows with the same id and seq 0
                        // and 1. Only the seq 0 row creates the ForeignKey, and the inner loop
                        // gathers the from and to columns of both rows in cursor order.
                        if (_foreignKeyCursor.getInt(_sequenceIndex) == 0) {
                            final int _id = _foreignKeyCursor.getInt(_idIndex);
                            final List<String> _fromColumns = new ArrayList<String>();
                            final List<String> _toColumns = new ArrayList<String>();
                            for (ForeignKeySequence _sequence : _sequences) {
                                if (_sequence.b == _id) {
                                    _fromColumns.add(_sequence.d);
                                    _toColumns.add(_sequence.e);
                                }
                            }
                            _existingForeignKeys.add(new TableInfo.ForeignKey(_foreignKeyCursor.getString(_tableIndex),
                                    _foreignKeyCursor.getString(_onDeleteIndex),
                                    _foreignKeyCursor.getString(_onUpdateIndex), _fromColumns, _toColumns));
                        }
                    }
                } finally {
                    _foreignKeyCursor.close();
                }

                // Read the indices; stays null when they cannot all be read
                final Cursor _indexCursor = _frameworkDb.query("PRAGMA index_list(`" + "Mods" + "`)");
                Set<TableInfo.Index> _existingIndices = null;
                try {
                    final int _nameIndex = _indexCursor.getColumnIndex("name");
                    final int _originIndex = _indexCursor.getColumnIndex("origin");
                    final int _uniqueIndex = _indexCursor.getColumnIndex("unique");
                    if (_nameIndex != -1 && _originIndex != -1 && _uniqueIndex != -1) {
                        final Set<TableInfo.Index> _readIndices = new HashSet<TableInfo.Index>();
                        boolean _complete = true;
                        while (_indexCursor.moveToNext()) {
                            // Only indices with origin c, those made by CREATE INDEX, are
                            // compared. Indices SQLite makes itself for UNIQUE or PRIMARY KEY
                            // constraints (origin u or pk) are skipped.
                            if (!"c".equals(_indexCursor.getString(_originIndex))) {
                                continue;
                            }
                            final TableInfo.Index _index = readIndex(_frameworkDb, _indexCursor.getString(_nameIndex),
                                    _indexCursor.getInt(_uniqueIndex) == 1);
                            // A single unreadable index discards the whole set, so a partial set
                            // is never compared.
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

                // A null index set here makes Room's TableInfo.equals skip the index comparison,
                // so the result is decided by columns and foreign keys alone.
                final TableInfo _existingMods = new TableInfo("Mods", _existingColumns, _existingForeignKeys, _existingIndices);
                // Any difference stops the open with an exception whose message prints both
                // schemas side by side.
                if (!_infoMods.equals(_existingMods)) {
                    throw new IllegalStateException("Migration didn't properly handle Mods(com.solratia.luckyblockmcpe.Model.Mod.Mods).\n"
                            + " Expected:\n" + _infoMods + "\n"
                            + " Found:\n" + _existingMods);
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // mCallbacks is the callback list held by RoomDatabase. It is null when none were
                // registered, hence the check.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set and the invalidation tracker is prepared before the registered
                // callbacks run, so the callbacks already see a database with change tracking in
                // place.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }
        }, "e9b3d39506d52b1f0c01fe550c28307b", "070d1d114358316eecdbd990d2dbf41f");
        final Context _context = configuration.context;
        final String _name = configuration.name;
        // The builder below needs the context. The name may be null, which the framework
        // SQLiteOpenHelper treats as an in-memory database.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The RoomOpenHelper is passed as the helper's callback, so SQLite's create, upgrade and
        // open events reach the delegate above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
        // configuration.sqliteOpenHelperFactory must be a FrameworkSQLiteOpenHelperFactory, otherwise the cast throws ClassCastException.
        final SupportSQLiteOpenHelper _helper = ((androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory) configuration.sqliteOpenHelperFactory).create(_sqliteConfig);
        return _helper;
    }

    @Override
    public void clearAllTables() {
        // Room's check throws when this is called on the main thread, unless main-thread queries
        // were allowed in the configuration.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs in a transaction. If it throws, setTransactionSuccessful is skipped
            // and endTransaction rolls the table back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `Mods`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Only Mods is tracked, so observers are told about changes to that table alone.
        return new InvalidationTracker(this, "Mods");
    }

    @Override
    public ModsDao getModsDao() {
        // This is double-checked locking. The common path reads the volatile field without a lock,
        // and the second null test inside synchronized stops two threads that both saw null from
        // each building a DAO.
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

    /**
     * One row of PRAGMA foreign_key_list: b is the key's id, d the column it is from and e the
     * column it points to.
     */
    static final class ForeignKeySequence {
        final int b;
        final String d;
        final String e;

        ForeignKeySequence(int id, String from, String to) {
            b = id;
            d = from;
            e = to;
        }
    }

    /**
     * Returns one entry per row in cursor order, including every seq of a multi-column key. An
     * empty cursor gives an empty list.
     */
    static List<ForeignKeySequence> readForeignKeySequences(Cursor cursor) {
        final int idIndex = cursor.getColumnIndex("id");
        final int fromIndex = cursor.getColumnIndex("from");
        final int toIndex = cursor.getColumnIndex("to");
        final List<ForeignKeySequence> result = new ArrayList<ForeignKeySequence>();
        for (int position = 0; position < cursor.getCount(); position++) {
            cursor.moveToPosition(position);
            // Only id, from and to are read here; the caller takes the table and action columns
            // from seq 0 rows only.
            result.add(new ForeignKeySequence(cursor.getInt(idIndex), cursor.getString(fromIndex), cursor.getString(toIndex)));
        }
        return result;
    }

    /**
     * The columns of the named index in their order, or null when they cannot be read.
     */
    static TableInfo.Index readIndex(SupportSQLiteDatabase db, String name, boolean unique) {
        final Cursor cursor = db.query("SELECT seqno, cid, name FROM pragma_index_xinfo(?)", new Object[]{name});
        try {
            final int seqnoIndex = cursor.getColumnIndex("seqno");
            final int cidIndex = cursor.getColumnIndex("cid");
            final int nameIndex = cursor.getColumnIndex("name");
            if (seqnoIndex == -1 || cidIndex == -1 || nameIndex == -1) {
                return null;
            }
            // A TreeMap keyed by seqno returns the names in index order whatever the row order, so
            // rows read as seqno 1 then 0 still give the seqno 0 column first.
            final TreeMap<Integer, String> columns = new TreeMap<Integer, String>();
            while (cursor.moveToNext()) {
                // A negative cid is the rowid or an expression, not a column of the table.
                if (cursor.getInt(cidIndex) >= 0) {
                    columns.put(cursor.getInt(seqnoIndex), cursor.getString(nameIndex));
                }
            }
            return new TableInfo.Index(name, unique, new ArrayList<String>(columns.values()));
        } finally {
            cursor.close();
        }
    }
}
