/*
 * Gathers app-wide string keys and names together with mutable static state: a shared list of Mods
 * and the ad settings, which any class can read and change.
 */
package com.solratia.luckyblockmcpe.Model.Constants;

import com.solratia.luckyblockmcpe.Model.Mod.Mods;

import java.util.ArrayList;
import java.util.List;

public class Constants {

    public static final String DATABASE_NAME = "collections_database";

    public static final String ROOT_URL = "DAMGEmLYjh9tS/gKRtZEvd1QXiXVj82ShYhscEj7Aypg3YcaKo1OkHKDTf1yDCX+";
    public static final String FILE_URL = "DAMGEmLYjh9tS/gKRtZEvd1QXiXVj82ShYhscEj7AypDYRvx0hk1JyAOh6aG83vN7XxkFU/qYIz0TcDGAOQbheEALVdnAjFrxf50YabqOSE=";

    public static final String EXTRA_MOD = "modData";

    public static final String ACTION_LIKE   = "like";
    public static final String ACTION_UNLIKE = "unlike";
    public static final String ACTION_VIEW   = "view";

    /**
     * final fixes only the reference. The list's contents are shared and can be changed by any
     * code.
     */
    public static final List<Mods> modsList = new ArrayList<>();
    public static final Integer position = -1;

    // Ads global variables
    public static String appCrossPackage = "";
    public static String appCrossImage = "";
    public static String appNameModAd = "";
    public static String appPackageUrlModAd = "";
    public static boolean activeAds = true;
}
