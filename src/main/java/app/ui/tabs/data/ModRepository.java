/*
 * Keeps one lazily created Gson-backed repository; parseConfig maps a config document onto
 * ModConfig's fields by name. Malformed JSON surfaces as Gson's JsonSyntaxException.
 */
package app.ui.tabs.data;

import com.google.gson.Gson;
import com.solratia.luckyblockmcpe.Model.Mod.ModConfig;

/**
 * Turns the config and single mods from and to JSON with one shared Gson.
 */
public class ModRepository {
    public static ModRepository instance;

    public final Gson gson = new Gson();

    public static synchronized ModRepository getInstance() {
        if (instance == null) {
            instance = new ModRepository();
        }
        return instance;
    }

    public ModConfig parseConfig(String json) {
        return gson.fromJson(json, ModConfig.class);
    }
}
