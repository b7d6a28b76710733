/*
 * Gson-mapped payload grouping a game, its live data, the current, next and previous legs, the
 * list of legs and the games with scores. The class only stores what was parsed; fields whose keys
 * are absent stay null or false.
 */
package gr.velreza.slgr.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

    @SerializedName("game")
    @Expose
    private Game game;
    @SerializedName("livegame")
    @Expose
    private LiveGame liveGame;
    @SerializedName("published_at")
    @Expose
    private String publishedAt;
    @SerializedName("legsList")
    @Expose
    private List<LegsList> legsList = null;
    /**
     * The key currentLeg maps to the field leg, read through getLeg.
     */
    @SerializedName("currentLeg")
    @Expose
    private Leg leg;
    @SerializedName("nextLeg")
    @Expose
    private Leg nextLeg;
    @SerializedName("previousLeg")
    @Expose
    private Leg previousLeg;
    /**
     * A primitive: a missing key or a JSON null leaves it false rather than null, since Gson skips
     * assigning null to primitive fields.
     */
    @SerializedName("atLeastOneLive")
    @Expose
    private boolean atLeastOneLive;
    @SerializedName("legId")
    @Expose
    private String legId;
    /**
     * Object because the value's JSON type is not fixed; Gson yields a String, Double, map or
     * null, so check the type first.
     */
    @SerializedName("selectedGameId")
    @Expose
    private Object selectedGameId;
    /**
     * The leading underscore is part of the JSON key.
     */
    @SerializedName("_receivedAt")
    @Expose
    private String receivedAt;
    @SerializedName("gamesWithScores")
    @Expose
    private List<GamesWithScore> gamesWithScores = null;

    public List<LegsList> getLegsList() {
        return legsList;
    }

    public void setLegsList(List<LegsList> legsList) {
        this.legsList = legsList;
    }

    public List<GamesWithScore> getGamesWithScores() {
        return gamesWithScores;
    }

    public void setGamesWithScores(List<GamesWithScore> gamesWithScores) {
        this.gamesWithScores = gamesWithScores;
    }

    public Leg getLeg() {
        return leg;
    }

    public void setLeg(Leg leg) {
        this.leg = leg;
    }

    public Leg getNextLeg() {
        return nextLeg;
    }

    /**
     * Despite the parameter name, this writes nextLeg, not leg.
     */
    public void setNextLeg(Leg leg) {
        this.nextLeg = leg;
    }

    public Leg getPreviousLeg() {
        return previousLeg;
    }

    public void setPreviousLeg(Leg leg) {
        this.previousLeg = leg;
    }

    public boolean isAtLeastOneLive() {
        return atLeastOneLive;
    }

    public void setAtLeastOneLive(boolean atLeastOneLive) {
        this.atLeastOneLive = atLeastOneLive;
    }

    public String getLegId() {
        return legId;
    }

    public void setLegId(String legId) {
        this.legId = legId;
    }

    public Object getSelectedGameId() {
        return selectedGameId;
    }

    public void setSelectedGameId(Object selectedGameId) {
        this.selectedGameId = selectedGameId;
    }

    public String getReceivedAt() {
        return receivedAt;
    }

    public void setReceivedAt(String receivedAt) {
        this.receivedAt = receivedAt;
    }

    public Game getGame() {
        return game;
    }

    public void setGame(Game game) {
        this.game = game;
    }

    public LiveGame getLiveGame() {
        return liveGame;
    }

    public void setLiveGame(LiveGame liveGame) {
        this.liveGame = liveGame;
    }

    public String getPublishedAt() {
        return publishedAt;
    }

    public void setPublishedAt(String publishedAt) {
        this.publishedAt = publishedAt;
    }
}
