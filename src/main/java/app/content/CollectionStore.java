/*
 * Opens the Room database named collections_database by hand and runs inserts, deletes and full
 * reads of Mods rows on AsyncTask background threads. The constructor must finish first: it builds
 * the configuration, loads and initialises the generated implementation, stores it in
 * databaseMove1 and registers this object on the shared bus. Each operation reports back by
 * posting an Events.RoomDatabaseController from onPostExecute, so callers get results as bus
 * events on the main thread, not as return values. unregisterBus detaches the object from the bus.
 */
package app.content;

import android.content.Context;
import android.os.AsyncTask;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import com.solratia.luckyblockmcpe.Controller.Database.CollectionDatabase;
import com.solratia.luckyblockmcpe.Model.Bus.Events;
import com.solratia.luckyblockmcpe.Model.Bus.GlobalBus;
import com.solratia.luckyblockmcpe.Model.Mod.Mods;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;
import java.util.concurrent.Executor;

public class CollectionStore {
    /**
     * Set once at the end of the constructor; every DAO call in the AsyncTasks reads it, so none
     * of them may run before construction completes.
     */
    public CollectionDatabase databaseMove1;

    public CollectionStore(Context context)

    {
        if ("collections_database".trim().length() == 0) {
            throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
        }
        // AUTOMATIC lets Room choose the SQLite journal mode, and the migration container stays
        // empty, so no migrations are registered.
        RoomDatabase.JournalMode journalMode = RoomDatabase.JournalMode.AUTOMATIC;
        RoomDatabase.MigrationContainer migrationContainer = new RoomDatabase.MigrationContainer();
        if (context == null) {
            throw new IllegalArgumentException("Cannot provide null context for the database.");
        }
        // Room's shared IO thread pool is passed into the configuration as its executor.
        Executor ioExecutor = androidx.arch.core.executor.ArchTaskExecutor.getIOThreadExecutor();
        FrameworkSQLiteOpenHelperFactory openHelperFactory = new FrameworkSQLiteOpenHelperFactory();
        androidx.room.DatabaseConfiguration configuration = new androidx.room.DatabaseConfiguration(context, "collections_database", openHelperFactory, migrationContainer, null, false, journalMode, ioExecutor, true, null);

        // the generated database implementation is named <Database>_Impl in the same package
        String packageName = CollectionDatabase.class.getPackage().getName();
        String canonicalName = CollectionDatabase.class.getCanonicalName();
        // For CollectionDatabase in com.solratia.luckyblockmcpe.Controller.Database this gives
        // CollectionDatabase_Impl. A nested Outer.Inner would become Outer_Inner_Impl.
        String implName = (!packageName.isEmpty() ? canonicalName.substring(packageName.length() + 1) : canonicalName).replace('.', '_')
                + "_Impl";
        Object instance;
        try {
            // newInstance runs the generated class's no-argument constructor; each reflective
            // failure below is rethrown as an unchecked RuntimeException naming the database
            // class, so the constructor never returns a store without a database.
            instance = Class.forName(packageName.isEmpty() ? implName : packageName + "." + implName).newInstance();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(new StringBuilder("cannot find implementation for ")
                    .append(CollectionDatabase.class.getCanonicalName()).append(". ").append(implName)
                    .append(" does not exist").toString());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(new StringBuilder("Cannot access the constructor")
                    .append(CollectionDatabase.class.getCanonicalName()).toString());
        } catch (InstantiationException e) {
            throw new RuntimeException(new StringBuilder("Failed to create an instance of ")
                    .append(CollectionDatabase.class.getCanonicalName()).toString());
        }
        RoomDatabase database = (RoomDatabase) instance;
        // init gives the generated instance the configuration built above, so it runs before the
        // instance is stored and used.
        database.init(configuration);
        databaseMove1 = (CollectionDatabase) database;
        // The object stays registered on the shared bus until unregisterBus is called.
        GlobalBus.getSharedBus().register(this);
    }

    @Subscribe
    public void getMessage(Events.RoomDatabaseController message) {

    }

    public void unregisterBus() {
        GlobalBus.getSharedBus().unregister(this);
    }

    /**
     * Inserts the given Mods row through the DAO, then posts RoomDatabaseController(true,
     * isFavorite).
     */
    public void updateMods(Mods mods, int isFavorite) {



        // The default AsyncTask executor runs tasks one at a time, so updates and deletes reach
        // the DAO in call order. isFavorite is only echoed back in the completion event.
        new AsyncTask<Mods, Void, Void>() {



            @Override
            protected void onPreExecute() {

                super.onPreExecute();

            }

            @Override
            protected Void doInBackground(Mods... params) {
                // execute(mods) passes exactly one argument, so params[0] is the row given to the
                // method.
                Mods omg = params[0];
                String x = omg.getImage()+" ";
                databaseMove1.getModsDao().insert(omg);



                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // onPostExecute runs on the main thread after doInBackground returns, so
                // subscribers are told only once the insert has finished.
                Events.RoomDatabaseController message2 = new Events.RoomDatabaseController(true,isFavorite);
                GlobalBus.getSharedBus().post(message2);
            }
        }.execute(mods);
    }

    /**
     * Removes the row through the DAO's delete, then posts the same (true, isFavorite) completion
     * message as updateMods.
     */
    public void deleteMods(Mods mods, int isFavorite) {



        new AsyncTask<Mods, Void, Void>() {


            @Override
            protected Void doInBackground(Mods... params) {
                Mods omg = params[0];
                databaseMove1.getModsDao().delete(omg);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                Events.RoomDatabaseController message2 = new Events.RoomDatabaseController(true,isFavorite);
                GlobalBus.getSharedBus().post(message2);
            }
        }.execute(mods);
    }

    /**
     * Reads every stored Mods row off the main thread and posts them as an event.
     */
    public void loadCollections() {



        new AsyncTask<Void, Void, List<Mods>>() {


            @Override
            protected List<Mods> doInBackground(Void... params) {


                return databaseMove1.getModsDao().getAll();




            }

            @Override
            protected void onPostExecute(List<Mods> mods) {
                super.onPostExecute(mods);

                // The loaded list travels in the message built with the list constructor; nothing
                // is returned to the caller.
                Events.RoomDatabaseController message2 = new Events.RoomDatabaseController(mods);
                GlobalBus.getSharedBus().post(message2);
            }
        }.execute();
    }


}
