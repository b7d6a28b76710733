package gr.velreza.slgr.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A leg (match day). The id is null where there is no such leg, e.g. no next leg at the season's
 * end.
 */
public class Leg {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("competition_id")
    @Expose
    private String competitionId;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCompetitionId() {
        return competitionId;
    }
}
