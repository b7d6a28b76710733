/*
 * Gson-mapped description of one game: its competition and leg, home and away team ids, court,
 * date, broadcast details, trainer, referee and officer ids, and embedded video fields. Most
 * fields are private with getter and setter pairs, while the four Referee objects are public and
 * read directly. Values arrive as parsed with no conversion, so dates, flags and ids stay Strings
 * and absent keys leave null.
 */
package gr.velreza.slgr.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Game {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("competition_id")
    @Expose
    private String competitionId;
    @SerializedName("leg_id")
    @Expose
    private String legId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("name_eng")
    @Expose
    private String nameEng;

    /**
     * Only the id is held; this class nests no team object.
     */
    @SerializedName("home_team_id")
    @Expose
    private String homeTeamId;

    @SerializedName("away_team_id")
    @Expose
    private String awayTeamId;

    @SerializedName("court_id")
    @Expose
    private String courtId;

    /**
     * The date stays the raw JSON string; nothing here parses or validates it, so any format check
     * is the caller's.
     */
    @SerializedName("gamedate")
    @Expose
    private String gamedate;
    /**
     * Like live and gameontv, a String flag passed through as received; its allowed values are not
     * checked here.
     */
    @SerializedName("conducted")
    @Expose
    private String conducted;

    @SerializedName("gameontv")
    @Expose
    private String gameontv;

    /**
     * The channel is a separate String from gameontv and is not cleared or checked when that flag
     * changes.
     */
    @SerializedName("tv_channel")
    @Expose
    private String tvChannel;

    /**
     * Object because the JSON type varies; Gson yields a String, Double, map or null, so check
     * before casting.
     */
    @SerializedName("mvp_player")
    @Expose
    private Object mvpPlayer;
    @SerializedName("mvp_votes")
    @Expose
    private Object mvpVotes;

    @SerializedName("tickets")
    @Expose
    private String tickets;
    @SerializedName("home_trainer_id")
    @Expose
    private String homeTrainerId;
    @SerializedName("away_trainer_id")
    @Expose
    private String awayTrainerId;
    /**
     * The four referee id strings are stored apart from the nested Referee objects below; nothing
     * keeps an id and its object in step.
     */
    @SerializedName("ref1_id")
    @Expose
    private String ref1Id;
    @SerializedName("ref2_id")
    @Expose
    private String ref2Id;
    @SerializedName("ref3_id")
    @Expose
    private String ref3Id;
    @SerializedName("ref4_id")
    @Expose
    private String ref4Id;

    /**
     * Public and mapped from the capitalised keys Referee through Referee4; each stays null when
     * its key is missing, so check before reading its fields.
     */
    @SerializedName("Referee")
    @Expose
    public Referee referee1;

    @SerializedName("Referee2")
    @Expose
    public Referee referee2;

    @SerializedName("Referee3")
    @Expose
    public Referee referee3;

    @SerializedName("Referee4")
    @Expose
    public Referee referee4;

    /**
     * Stored like the other ids, as a String with no lookup.
     */
    @SerializedName("officer_id")
    @Expose
    private String officerId;
    @SerializedName("live")
    @Expose
    private String live;
    @SerializedName("html_filename")
    @Expose
    private String htmlFilename;
    @SerializedName("emb_video")
    @Expose
    private String embVideo;
    @SerializedName("emb_video_type")
    @Expose
    private String embVideoType;

    /**
     * The getters return the stored reference and the setters assign it directly; none check or
     * convert.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCompetitionId() {
        return competitionId;
    }

    public void setCompetitionId(String competitionId) {
        this.competitionId = competitionId;
    }

    public String getLegId() {
        return legId;
    }

    public void setLegId(String legId) {
        this.legId = legId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameEng() {
        return nameEng;
    }

    public void setNameEng(String nameEng) {
        this.nameEng = nameEng;
    }

    public String getHomeTeamId() {
        return homeTeamId;
    }

    public void setHomeTeamId(String homeTeamId) {
        this.homeTeamId = homeTeamId;
    }

    public String getAwayTeamId() {
        return awayTeamId;
    }

    public void setAwayTeamId(String awayTeamId) {
        this.awayTeamId = awayTeamId;
    }

    public String getCourtId() {
        return courtId;
    }

    public void setCourtId(String courtId) {
        this.courtId = courtId;
    }

    public String getGamedate() {
        return gamedate;
    }

    public void setGamedate(String gamedate) {
        this.gamedate = gamedate;
    }

    public String getConducted() {
        return conducted;
    }

    public void setConducted(String conducted) {
        this.conducted = conducted;
    }

    public String getGameontv() {
        return gameontv;
    }

    public void setGameontv(String gameontv) {
        this.gameontv = gameontv;
    }

    public String getTvChannel() {
        return tvChannel;
    }

    public void setTvChannel(String tvChannel) {
        this.tvChannel = tvChannel;
    }

    /**
     * Returns the raw Object; see the field for the types it can hold.
     */
    public Object getMvpPlayer() {
        return mvpPlayer;
    }

    public void setMvpPlayer(Object mvpPlayer) {
        this.mvpPlayer = mvpPlayer;
    }

    public Object getMvpVotes() {
        return mvpVotes;
    }

    public void setMvpVotes(Object mvpVotes) {
        this.mvpVotes = mvpVotes;
    }

    public String getTickets() {
        return tickets;
    }

    public void setTickets(String tickets) {
        this.tickets = tickets;
    }

    public String getHomeTrainerId() {
        return homeTrainerId;
    }

    public void setHomeTrainerId(String homeTrainerId) {
        this.homeTrainerId = homeTrainerId;
    }

    public String getAwayTrainerId() {
        return awayTrainerId;
    }

    public void setAwayTrainerId(String awayTrainerId) {
        this.awayTrainerId = awayTrainerId;
    }

    public String getRef1Id() {
        return ref1Id;
    }

    public void setRef1Id(String ref1Id) {
        this.ref1Id = ref1Id;
    }

    public String getRef2Id() {
        return ref2Id;
    }

    public void setRef2Id(String ref2Id) {
        this.ref2Id = ref2Id;
    }

    public String getRef3Id() {
        return ref3Id;
    }

    public void setRef3Id(String ref3Id) {
        this.ref3Id = ref3Id;
    }

    public String getRef4Id() {
        return ref4Id;
    }

    public void setRef4Id(String ref4Id) {
        this.ref4Id = ref4Id;
    }

    public String getOfficerId() {
        return officerId;
    }

    public void setOfficerId(String officerId) {
        this.officerId = officerId;
    }

    /**
     * Returns the raw flag string; callers compare it themselves, since this class offers no
     * boolean view.
     */
    public String getLive() {
        return live;
    }

    public void setLive(String live) {
        this.live = live;
    }

    public String getHtmlFilename() {
        return htmlFilename;
    }

    public void setHtmlFilename(String htmlFilename) {
        this.htmlFilename = htmlFilename;
    }

    /**
     * The embedded video value and its type are stored separately, and nothing here ties a type to
     * a video.
     */
    public String getEmbVideo() {
        return embVideo;
    }

    public void setEmbVideo(String embVideo) {
        this.embVideo = embVideo;
    }

    public String getEmbVideoType() {
        return embVideoType;
    }

    /**
     * Setting the type does not check or change embVideo.
     */
    public void setEmbVideoType(String embVideoType) {
        this.embVideoType = embVideoType;
    }


}
