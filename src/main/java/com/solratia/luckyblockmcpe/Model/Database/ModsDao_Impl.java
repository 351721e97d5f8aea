/*
 * Stores and loads Mods objects in the Mods table for ModsDao. The constructor builds one
 * insertion adapter and one deletion adapter, both tied to the given database, whose bind methods
 * copy a Mods into a prepared statement. insert and delete each wrap their adapter call in a
 * transaction. getAll reads every row back into Mods objects. displayList travels as Gson JSON
 * text: bind writes it, and getAll parses it after the row's other columns are read.
 */
package com.solratia.luckyblockmcpe.Model.Database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.solratia.luckyblockmcpe.Model.Mod.Mods;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class ModsDao_Impl implements ModsDao {
    /**
     * The RoomDatabase passed in; every query and transaction in this class goes through it.
     */
    public final RoomDatabase __db;

    public final EntityInsertionAdapter __insertionAdapterOfMods;

    public final EntityDeletionOrUpdateAdapter __deletionAdapterOfMods;

    public ModsDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // INSERT OR REPLACE makes an insert with an existing id overwrite that row instead of
        // failing. For example, inserting id 7 twice leaves one row holding the second call's
        // values.
        this.__insertionAdapterOfMods = new EntityInsertionAdapter<Mods>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `Mods`(`id`,`name`,`image`,`description`,`displayList`,`url`,`liked`,`lock`,`type`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Mods value) {
                // Placeholder numbers follow the column list in createQuery, from 1 for id to 9
                // for type. Each nullable text field binds SQL NULL when its value is null.
                stmt.bindLong(1, value.getId());
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getImage() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getImage());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDescription());
                }
                final String _tmp;
                // displayList is stored as Gson JSON text, for example a two-string list becomes a
                // JSON array. getAll parses it back with a TypeToken for List<String>.
                _tmp = new Gson().toJson(value.getDisplayList());
                if (_tmp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp);
                }
                if (value.getUrl() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getUrl());
                }
                // getLike supplies the column named liked.
                if (value.getLike() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getLike());
                }
                if (value.getLock() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getLock());
                }
                if (value.getType() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getType());
                }
            }
        };
        // Deletion matches on id alone. Any Mods with the same id removes the row whatever its
        // other fields hold, and an id with no row deletes nothing.
        this.__deletionAdapterOfMods = new EntityDeletionOrUpdateAdapter<Mods>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `Mods` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Mods value) {
                stmt.bindLong(1, value.getId());
            }
        };
    }

    @Override
    public void delete(final Mods mod) {
        // The finally makes endTransaction() run even when the write throws; in that case
        // setTransactionSuccessful() is never reached.
        __db.beginTransaction();
        try {
            __deletionAdapterOfMods.handle(mod);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(final Mods mod) {
        // Each call is its own transaction, so inserting several mods commits once per call.
        __db.beginTransaction();
        try {
            __insertionAdapterOfMods.insert(mod);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Mods> getAll() {
        final String _sql = "SELECT * FROM Mods";
        // acquire takes the number of bind arguments, zero here. The release in the finally block
        // returns the statement to Room's pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            // getColumnIndexOrThrow throws if a column is missing, so a table lacking any of these
            // nine columns fails before any row is read.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
            final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
            final int _cursorIndexOfDisplayList = _cursor.getColumnIndexOrThrow("displayList");
            final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
            final int _cursorIndexOfLike = _cursor.getColumnIndexOrThrow("liked");
            final int _cursorIndexOfLock = _cursor.getColumnIndexOrThrow("lock");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            // The list is sized from the row count. An empty table returns an empty list, not
            // null.
            final List<Mods> _result = new ArrayList<Mods>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Mods _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpImage;
                _tmpImage = _cursor.getString(_cursorIndexOfImage);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                final String _tmpLike;
                _tmpLike = _cursor.getString(_cursorIndexOfLike);
                final String _tmpLock;
                _tmpLock = _cursor.getString(_cursorIndexOfLock);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                // Arguments follow the Mods constructor's order, which puts like and lock before
                // url, not the table's column order. displayList is set separately below.
                _item = new Mods(_tmpId,_tmpName,_tmpImage,_tmpDescription,_tmpLike,_tmpLock,_tmpUrl,_tmpType);
                final List<String> _tmpDisplayList;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfDisplayList);
                // A NULL column becomes Collections.emptyList(), which is immutable, so adding to
                // that list throws UnsupportedOperationException.
                if (_tmp == null) {
                    _tmpDisplayList = Collections.emptyList();
                } else {
                    final Type _listType = new TypeToken<List<String>>() {}.getType();
                    _tmpDisplayList = (List<String>)new Gson().fromJson(_tmp, _listType);
                }
                _item.setDisplayList(_tmpDisplayList);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and _statement.release() is called even if reading a row throws.
            _cursor.close();
            _statement.release();
        }
    }
}
