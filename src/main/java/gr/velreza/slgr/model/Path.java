package gr.velreza.slgr.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Where a resource was fetched from, e.g. base path "/competitions/ajaxLive" or full path
 * "/game/<id>".
 */
public class Path {

    @SerializedName("basePath")
    @Expose
    private String basePath;
    @SerializedName("fullPath")
    @Expose
    private String fullPath;

    public String getBasePath() {
        return basePath;
    }

    public String getFullPath() {
        return fullPath;
    }
}
