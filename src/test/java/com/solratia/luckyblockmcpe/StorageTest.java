/*
 * Tests two storage guards. The first opens the app's database, then twice forces Room through a
 * migration from version 2 to 1: unchanged, the Mods table passes Room's schema check; after raw
 * SQL adds a column, the check must throw. The second builds a world archive whose entry climbs
 * out through ../ and expects unzipWorld to post one InstallError on the shared bus and write
 * nothing outside.
 */
package com.solratia.luckyblockmcpe;

import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import app.content.CollectionStore;
import app.content.ContentDownloader;

import com.solratia.luckyblockmcpe.Controller.Database.CollectionDatabase_Impl;
import com.solratia.luckyblockmcpe.Model.Bus.Events;
import com.solratia.luckyblockmcpe.Model.Bus.GlobalBus;
import com.solratia.luckyblockmcpe.Model.Constants.Constants;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StorageTest extends AppTestBase {

    /** Marks the app's database as version 2 and opens it at version 1 through an empty migration, so the schema check runs. */
    private void migrate() {
        String path = context.getDatabasePath(Constants.DATABASE_NAME).getPath();
        SQLiteDatabase file = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
        // With the file at version 2 and the helper built for version 1, opening is a downgrade;
        // Room then runs the 2-to-1 migration from the container and validates every table against
        // its expected schema.
        file.setVersion(2);
        file.close();
        RoomDatabase.MigrationContainer migrations = new RoomDatabase.MigrationContainer();
        migrations.addMigrations(new Migration(2, 1) {
            @Override
            public void migrate(SupportSQLiteDatabase database) {
            }
        });
        CollectionDatabase_Impl database = new CollectionDatabase_Impl();
        // Main-thread queries are allowed, work runs on the calling thread through Runnable::run,
        // and migration is required, so a missing migration fails instead of recreating the
        // database.
        database.init(new DatabaseConfiguration(context, Constants.DATABASE_NAME, new FrameworkSQLiteOpenHelperFactory(), migrations,
                null, true, RoomDatabase.JournalMode.TRUNCATE, Runnable::run, true, null));
        try {
            // The open, and with it the migration and the schema check, happens here; closing in
            // finally frees the file for the next raw open.
            database.getOpenHelper().getWritableDatabase();
        } finally {
            database.close();
        }
    }

    @Test
    public void theSchemaCheckAcceptsTheModsTableAndRefusesAnotherShape() throws Exception {
        new CollectionStore(context).databaseMove1.getOpenHelper().getWritableDatabase().close();
        migrate();
        SQLiteDatabase file = SQLiteDatabase.openDatabase(context.getDatabasePath(Constants.DATABASE_NAME).getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        file.execSQL("ALTER TABLE Mods ADD COLUMN rewarded TEXT");
        file.close();
        try {
            migrate();
            throw new AssertionError("another shape was accepted");
        } catch (IllegalStateException refused) {
            assertTrue(refused.getMessage().startsWith("Migration didn't properly handle Mods"));
        }
    }

    public static class InstallErrors {
        public int count;

        @Subscribe
        public void onError(Events.InstallError error) {
            count++;
        }
    }

    @Test
    public void theArchiveCheckRefusesAnEntryOutsideMinecraftWorlds() throws Exception {
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(downloads, "escape.mcworld")))) {
            zip.putNextEntry(new ZipEntry("../escaped.txt"));
            zip.write(1);
        }
        InstallErrors errors = new InstallErrors();
        GlobalBus.getSharedBus().register(errors);
        new ContentDownloader().unzipWorld("escape.mcworld");
        // Checked straight after the call, so the event must be delivered before unzipWorld
        // returns.
        assertEquals(1, errors.count);
        assertFalse(new File(Environment.getExternalStorageDirectory(), "games/com.mojang/escaped.txt").exists());
    }
}
