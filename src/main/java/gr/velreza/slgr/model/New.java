/*
 * Maps one news article from the JSON with Gson and carries one extra value, the layout type, that
 * the app sets afterwards. The getters give the parsed fields. setNewType and getNewType hold the
 * list layout type.
 */
package gr.velreza.slgr.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One news article of the news search. The news type picks the list layout and is set by the
 * app, not read from the JSON.
 */
public class New {

    /**
     * As an int, a missing or null id reads as 0, not null.
     */
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("content")
    @Expose
    private String content;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("published_at")
    @Expose
    private String publishedAt;
    @SerializedName("slug")
    @Expose
    private String slug;
    /**
     * Stays null when the article has no tags key, so callers must check it before iterating.
     */
    @SerializedName("tags")
    @Expose
    private List<String> tags = null;

    /**
     * transient keeps Gson from reading or writing this field, so it is 0 after parsing until
     * setNewType is called.
     */
    private transient int newType;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    public String getPublishedAt() {
        return publishedAt;
    }

    public String getSlug() {
        return slug;
    }

    public List<String> getTags() {
        return tags;
    }

    public int getNewType() {
        return newType;
    }

    public void setNewType(int newType) {
        this.newType = newType;
    }
}
