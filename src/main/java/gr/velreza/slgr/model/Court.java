package gr.velreza.slgr.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The stadium a game is played in.
 */
public class Court {

    @SerializedName("name")
    @Expose
    private String name;

    public String getName() {
        return name;
    }
}
