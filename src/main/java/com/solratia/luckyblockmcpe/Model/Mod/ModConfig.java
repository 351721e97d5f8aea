/*
 * Plain holder that Gson fills from the downloaded config by matching JSON keys to these private
 * field names. There are no setters or annotations, so renaming a field breaks the parsing of its
 * key. Keys absent from the document leave null, or false for activeAds.
 */
package com.solratia.luckyblockmcpe.Model.Mod;

import java.util.List;

/**
 * The config document that ContentDownloader downloads: the mods and the ad settings.
 */
public class ModConfig {
    private List<Mods> modsList;
    private String appCrossImage;
    private String appCrossPackage;
    private String appNameModAd;
    private String appPackageUrlModAd;
    private boolean activeAds;

    public List<Mods> getModsList() {
        return modsList;
    }

    public String getAppCrossImage() {
        return appCrossImage;
    }

    public String getAppCrossPackage() {
        return appCrossPackage;
    }

    public String getAppNameModAd() {
        return appNameModAd;
    }

    public String getAppPackageUrlModAd() {
        return appPackageUrlModAd;
    }

    public boolean getActiveAds() {
        return activeAds;
    }
}
