package gr.velreza.slgr.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The score board of a game. The time of play is e.g. "65", "45+2" or "FINAL".
 */
public class LiveGame {

    @SerializedName("home_team_score")
    @Expose
    private String homeTeamScore;
    @SerializedName("away_team_score")
    @Expose
    private String awayTeamScore;
    @SerializedName("time_of_play")
    @Expose
    private String timeOfPlay;

    public String getHomeTeamScore() {
        return homeTeamScore;
    }

    public String getAwayTeamScore() {
        return awayTeamScore;
    }

    public String getTimeOfPlay() {
        return timeOfPlay;
    }
}
