/*
 * One mod, built either by Gson from the config or through the constructor from a stored database
 * row; afterwards only displayList and like can change. The class has no no-argument constructor,
 * so Gson fills the fields directly without running this one. A mod parsed from JSON therefore
 * takes rewarded only from the document.
 */
package com.solratia.luckyblockmcpe.Model.Mod;

import java.util.List;

/**
 * One mod of the config. The flags like, lock and rewarded hold "0" or "1"; type is ADDON, MOD or
 * MAP, and url holds the mod's pack file names, comma-separated.
 */
public class Mods {
    private int id;
    private String name;
    private String image;
    private String description;
    private List<String> displayList;
    private String url;
    private String like;
    private String lock;
    private String type;
    private String rewarded;

    /**
     * The database keeps no rewarded flag, so a mod made from a stored row is not rewarded.
     */
    public Mods(int id, String name, String image, String description, String like, String lock, String url, String type) {
        // Arguments after description come as like, lock, url, type, not in field order;
        // displayList stays null until setDisplayList is called.
        this.id = id;
        this.name = name;
        this.image = image;
        this.description = description;
        this.like = like;
        this.lock = lock;
        this.url = url;
        this.type = type;
        this.rewarded = "0";
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getDisplayList() {
        return displayList;
    }

    public void setDisplayList(List<String> displayList) {
        this.displayList = displayList;
    }

    public String getUrl() {
        return url;
    }

    public String getLike() {
        return like;
    }

    public void setLike(String like) {
        this.like = like;
    }

    public String getLock() {
        return lock;
    }

    public String getType() {
        return type;
    }

    public String getRewarded() {
        return rewarded;
    }
}
