/*
 * Holds shared string constants: event codes, a final-time marker, link targets, script asset
 * paths, date placeholders, a log tag, language codes and a preferences key. FINAL_TIME_OF_PLAY
 * and DEFAULT_DATE are read by the date and game helpers, so changing them changes what those
 * helpers return.
 */
package gr.velreza.slgr.Utils;

/**
 * Class containing all the constants for use in this project
 */

public class Constants {


    public static final String EVENT_TYPE1_GOAL = "3";
    public static final String EVENT_TYPE2_GOAL = "7";
    public static final String EVENT_AUTO_GOAL = "14";
    /**
     * Matched with equals in getTimeOfPlay, so only this exact, case-sensitive text yields two
     * empty strings.
     */
    public static final String FINAL_TIME_OF_PLAY = "FINAL";

    public static final String STOIXIMAN_URL = "https://gml-grp.com/C.ashx?btag=a_21385b_2550c_&affid=6947&siteid=21385&adid=2550&c=&asclurl=https://www.stoiximan.gr/";
    public static final String LOGO_URL = "https://www.interwetten.gr/go/?dl=153&bn=690x400-SB-Banner-Default-EL-jpg-9482-SLGreece&utm_campaign=SB_SLGR.gr&utm_content=lang_gr&utm_medium=9480_SLGR.gr&utm_source=coop&utm_term=Banner_690x400";
    public static final String STOIXIMAN_VOTE_URL = "https://www.stoiximan.gr/vote/";
    public static final String GOV_BANNER_URL = "https://tickets.gov.gr/";
    public static final String SCOREBOARD_JS = "js/scoreboard.js";
    public static final String TEAMS_JS = "js/teams.js";
    public static final String YOUTH_JS = "js/youth.js";
    public static final String CONTACT_JS = "js/contact.js";
    public static final String TERMS_JS = "js/terms.js";
    public static final String HOME_ARTICLES_JS = "js/homeArticles.js";
    public static final String ARTICLE_DETAILS_JS = "js/articleDetails.js";
    public static final String GAME_DETAILS_JS = "js/gameDetails.js";
    public static final String STATISTICS_JS = "js/statistics.js";
    public static final String NEWS_DETAILS_JS = "js/newDetails.js";
    public static final String SPONSORS_JS = "js/sponsors.js";
    public static final String NO_DATE = "0000-00-00 00:00:00";
    public static final String TAG = "SuperLeague";
    /**
     * Written into games whose date fails to parse; it must keep the yyyy-MM-dd HH:mm:ss shape so
     * it parses to 01/01/1970.
     */
    public static final String DEFAULT_DATE = "1970-01-01 00:00:00";
    public static final String GREEK = "el";
    public static final String ENGLISH = "en";
    public static final String PREFS_LANGUAGE = "language";
}
