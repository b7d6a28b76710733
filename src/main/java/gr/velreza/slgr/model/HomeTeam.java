/*
 * Holds one home team record as Gson maps it from JSON. Each field takes the JSON key named in its
 * @SerializedName, so a Java field can be renamed freely, but changing the string in the
 * annotation breaks the mapping. The @Expose marks only matter when Gson is built to exclude
 * fields without that annotation; in that setup, a new field added without @Expose would never be
 * filled. GameInfo hands this object out unchanged, and the setters let it be changed after
 * parsing.
 */
package gr.velreza.slgr.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeTeam {

    /**
     * The id fields are kept as text, so any comparison with another id must be done as a string
     * comparison.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("club_id")
    @Expose
    private String clubId;
    @SerializedName("season_id")
    @Expose
    private String seasonId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("shown_name")
    @Expose
    private String shownName;
    /**
     * The "_eng" keys come in pairs with the plain name, shown_name and abbreviation keys; each is
     * filled on its own, so either one of a pair can be null while the other is set.
     */
    @SerializedName("name_eng")
    @Expose
    private String nameEng;
    @SerializedName("shown_name_eng")
    @Expose
    private String shownNameEng;
    @SerializedName("abbreviation_eng")
    @Expose
    private String abbreviationEng;
    @SerializedName("abbreviation")
    @Expose
    private String abbreviation;
    @SerializedName("court_id")
    @Expose
    private String courtId;
    @SerializedName("trainer_id")
    @Expose
    private String trainerId;
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * The three numbered outfit keys map one to one onto these fields; nothing here links them to
     * each other.
     */
    @SerializedName("outfit1")
    @Expose
    private String outfit1;
    @SerializedName("outfit2")
    @Expose
    private String outfit2;
    @SerializedName("outfit3")
    @Expose
    private String outfit3;
    @SerializedName("teamPhoto")
    @Expose
    private String teamPhoto;
    /**
     * These three are typed Object, so Gson fills them with whatever JSON value arrives: a String,
     * a Double for numbers, a Boolean, a map, a list, or null. Callers must check the type before
     * using the value.
     */
    @SerializedName("city")
    @Expose
    private Object city;
    @SerializedName("captain_id")
    @Expose
    private Object captainId;
    @SerializedName("html_filename")
    @Expose
    private Object htmlFilename;
    /**
     * Stays null when the key is missing from the JSON.
     */
    @SerializedName("logo")
    @Expose
    private String logo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getClubId() {
        return clubId;
    }

    public void setClubId(String clubId) {
        this.clubId = clubId;
    }

    public String getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShownName() {
        return shownName;
    }

    public void setShownName(String shownName) {
        this.shownName = shownName;
    }

    public String getNameEng() {
        return nameEng;
    }

    public void setNameEng(String nameEng) {
        this.nameEng = nameEng;
    }

    public String getShownNameEng() {
        return shownNameEng;
    }

    public void setShownNameEng(String shownNameEng) {
        this.shownNameEng = shownNameEng;
    }

    public String getAbbreviationEng() {
        return abbreviationEng;
    }

    public void setAbbreviationEng(String abbreviationEng) {
        this.abbreviationEng = abbreviationEng;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public String getCourtId() {
        return courtId;
    }

    public void setCourtId(String courtId) {
        this.courtId = courtId;
    }

    public String getTrainerId() {
        return trainerId;
    }

    public void setTrainerId(String trainerId) {
        this.trainerId = trainerId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOutfit1() {
        return outfit1;
    }

    public void setOutfit1(String outfit1) {
        this.outfit1 = outfit1;
    }

    public String getOutfit2() {
        return outfit2;
    }

    public void setOutfit2(String outfit2) {
        this.outfit2 = outfit2;
    }

    public String getOutfit3() {
        return outfit3;
    }

    public void setOutfit3(String outfit3) {
        this.outfit3 = outfit3;
    }

    public String getTeamPhoto() {
        return teamPhoto;
    }

    public void setTeamPhoto(String teamPhoto) {
        this.teamPhoto = teamPhoto;
    }

    public Object getCity() {
        return city;
    }

    public void setCity(Object city) {
        this.city = city;
    }

    public Object getCaptainId() {
        return captainId;
    }

    public void setCaptainId(Object captainId) {
        this.captainId = captainId;
    }

    public Object getHtmlFilename() {
        return htmlFilename;
    }

    public void setHtmlFilename(Object htmlFilename) {
        this.htmlFilename = htmlFilename;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

}
