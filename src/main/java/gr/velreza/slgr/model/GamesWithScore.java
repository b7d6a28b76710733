/*
 * Maps one entry of the gamesWithScores JSON array to its parts with Gson. Each part is read only
 * through its getter.
 */
package gr.velreza.slgr.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One game of a leg with its live score, court, events and teams.
 */
public class GamesWithScore {

    /**
     * Any key missing from the JSON leaves its field null. For example, an entry with only a game
     * gives null liveGame, court, events and teams.
     */
    @SerializedName("game")
    @Expose
    private Game game;
    @SerializedName("livegame")
    @Expose
    private LiveGame liveGame;
    @SerializedName("court")
    @Expose
    private Court court;
    /**
     * The JSON key "events" is read into this field, which getEvent returns; it stays null when
     * the key is absent.
     */
    @SerializedName("events")
    @Expose
    private List<Event> event = null;
    @SerializedName("homeTeam")
    @Expose
    private HomeTeam homeTeam;
    @SerializedName("awayTeam")
    @Expose
    private AwayTeam awayTeam;

    public Game getGame() {
        return game;
    }

    public LiveGame getLiveGame() {
        return liveGame;
    }

    public Court getCourt() {
        return court;
    }

    public List<Event> getEvent() {
        return event;
    }

    public HomeTeam getHomeTeam() {
        return homeTeam;
    }

    public AwayTeam getAwayTeam() {
        return awayTeam;
    }
}
