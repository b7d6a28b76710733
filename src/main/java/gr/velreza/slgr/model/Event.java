/*
 * Gson-mapped entry describing one event in a live game: its order, minute, team, player and event
 * type, plus a note. Getters and setters pass values through untouched, and absent keys leave
 * fields null.
 */
package gr.velreza.slgr.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Event {

    @SerializedName("id")
    @Expose
    private String id;
    /**
     * The local-language names are typed Object while the English ones are String, so these may
     * come back as String, map or null and need a type check before display.
     */
    @SerializedName("player_firstname")
    @Expose
    private Object playerFirstName;
    @SerializedName("player_firstname_eng")
    @Expose
    private String playerFirstNameEng;
    @SerializedName("player_lastname")
    @Expose
    private Object playerLastName;
    @SerializedName("player_lastname_eng")
    @Expose
    private String playerLastNameEng;
    /**
     * Kept as a String, so sorting on it directly is textual: "10" sorts before "9"; parse it
     * first for numeric order.
     */
    @SerializedName("order")
    @Expose
    private String order;
    @SerializedName("livegame_id")
    @Expose
    private String liveGameId;
    /**
     * The minute is a raw String; no parsing or range check happens here.
     */
    @SerializedName("minute")
    @Expose
    private String minute;
    @SerializedName("team_id")
    @Expose
    private String teamId;
    /**
     * Object like the local-language names; Gson gives a Double for a JSON number here, not a
     * String, so it will not equal a String id.
     */
    @SerializedName("player_id")
    @Expose
    private Object playerId;
    @SerializedName("eventtype_id")
    @Expose
    private String eventTypeId;
    /**
     * Free text passed through as received.
     */
    @SerializedName("note")
    @Expose
    private String note;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Object getPlayerFirstName() {
        return playerFirstName;
    }

    public void setPlayerFirstName(Object playerFirstName) {
        this.playerFirstName = playerFirstName;
    }

    public String getPlayerFirstNameEng() {
        return playerFirstNameEng;
    }

    public void setPlayerFirstNameEng(String playerFirstNameEng) {
        this.playerFirstNameEng = playerFirstNameEng;
    }

    public Object getPlayerLastName() {
        return playerLastName;
    }

    public void setPlayerLastName(Object playerLastName) {
        this.playerLastName = playerLastName;
    }

    public String getPlayerLastNameEng() {
        return playerLastNameEng;
    }

    public void setPlayerLastNameEng(String playerLastNameEng) {
        this.playerLastNameEng = playerLastNameEng;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getLiveGameId() {
        return liveGameId;
    }

    public void setLiveGameId(String liveGameId) {
        this.liveGameId = liveGameId;
    }

    public String getMinute() {
        return minute;
    }

    public void setMinute(String minute) {
        this.minute = minute;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public Object getPlayerId() {
        return playerId;
    }

    public void setPlayerId(Object playerId) {
        this.playerId = playerId;
    }

    public String getEventTypeId() {
        return eventTypeId;
    }

    public void setEventTypeId(String eventTypeId) {
        this.eventTypeId = eventTypeId;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
