package gr.velreza.slgr.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of the blackboard calls: the fetched resources, found by their paths.
 */
public class FixtureBaseModel {

    @SerializedName("resources")
    @Expose
    private List<Resource> resources = null;

    public List<Resource> getResources() {
        return resources;
    }
}
