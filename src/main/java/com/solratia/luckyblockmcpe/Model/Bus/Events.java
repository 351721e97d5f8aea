/*
 * Groups small mutable payload classes. Each one carries its values in public fields, set either
 * through its constructors or by direct assignment.
 */
package com.solratia.luckyblockmcpe.Model.Bus;

import c.b.c.a_2;

import com.solratia.luckyblockmcpe.Model.Mod.Mods;

import java.util.List;

public class Events {

    public static class ProgressUpdate{
        /**
         * Both fields are plain longs with no check that current stays between 0 and total.
         */
        public long current;
        public long total;

        public ProgressUpdate(long current, long total) {
            this.current = current;
            this.total = total;
        }

        public long getCurrent() {
            return current;
        }

        public long getTotal() {
            return total;
        }
    }

    public static class DataControllerToDestination{
        public List<Mods> modsList;
    }

    /**
     * Each constructor fills only its own fields. The status/position form leaves modList null,
     * the list form leaves status false and position 0, and mods is set only by direct assignment.
     */
    public static class RoomDatabaseController{
        public List<Mods> modList;
        public int position;
        public boolean status;
        public Mods mods;

        /**
         * status arrives as a boxed Boolean and is unboxed into the field, so passing null throws
         * NullPointerException.
         */
        public RoomDatabaseController(Boolean status, int position) {
            this.status = status;
            this.position = position;
        }

        public RoomDatabaseController(List<Mods> modList) {
            this.modList = modList;
        }

        public List<Mods> getModList() {
            return modList;
        }

    }

    /**
     * Carries no data; the class type alone is the signal.
     */
    public static class DownloadCompleted {
        public DownloadCompleted() {
        }
    }

    public static class SplashOperations {
        public boolean result;
        /**
         * The constructor leaves this null; callers assign it directly.
         */
        public a_2 error;

        public SplashOperations(boolean result) {
            this.result = result;
        }
    }

    public static class InstallError {
        public InstallError() {
        }
    }
}
