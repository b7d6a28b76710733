package gr.velreza.slgr.Utils;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

/**
 * Class with helper methods for use throughout this app, related to DateTimeHelper.
 */

public class DateTimeHelper {


    /**
     * The method returns a 2-size table of strings
     * table[0] = time of play
     * table[1] = extra time(only in games)
     *
     * @param timeOfPlay time of play in game, e.g. 75+1 or FINAL
     * @return string, e.g. [75'],[+1] or for FINAL [], []
     */
    public static String[] getTimeOfPlay(String timeOfPlay) {
        // Both slots are always filled and never null, so callers can show them directly; null
        // input gives two empty strings.
        String[] times = new String[2];
        if (timeOfPlay != null) {
            if (timeOfPlay.equals(Constants.FINAL_TIME_OF_PLAY)) { //e.g. "FINAL"
                times[0] = "";
                times[1] = "";
            } else {
                if (timeOfPlay.contains("+")) { //e.g. "45+2"
                    int indexPlus = timeOfPlay.indexOf("+");
                    // Splits at the first plus and keeps the sign in the second slot: "45+2" gives
                    // "45'" and "+2".
                    times[0] = timeOfPlay.substring(0, indexPlus) + "'";
                    times[1] = timeOfPlay.substring(indexPlus);
                } else { //e.g. "65"
                    // No minute mark is appended here, so "65" stays "65".
                    times[0] = timeOfPlay;
                    times[1] = "";
                }
            }

        } else {
            times[0] = "";
            times[1] = "";
        }
        return times;
    }

    /**
     * The method returns the kick-off hour/time for the game
     * If an error occurs an emty string is returned
     *
     * @param gameDateTime the datetime string returned from webservice of the game
     */
    public static String getGameStartTime(String gameDateTime) {
        String result = "";
        try {
            // The pattern must match the whole string; "2019-02-24 16:30:00" gives "16:30". Null
            // or malformed input throws and yields "".
            DateTime dt = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss").parseDateTime(gameDateTime);
            if (dt != null) {
                result = DateTimeFormat.forPattern("HH:mm").print(dt);
            }
        } catch (Exception ex) {
            result = "";
        }
        return result;
    }

    //2019-02-12T19:16:41.693Z

    /**
     * Processes the datetime string, from webservices returned for the game list,
     * and returns the last update of the game in the format e.g. 19:43 (time of minute the game
     * was updated last) or if error occurs it returns original parameter value
     *
     * @param dateTime string, e.g. 2019-02-12T19:16:41.693Z
     * @return e.g. 19:46
     */
    public static String getLastUpdateTime(String dateTime) {
        String result = "";
        try {
            // Joda's parseDateTime converts the parsed offset to the default zone, so
            // "19:16:41.693Z" prints in device-local time.
            DateTime dt = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZZ").parseDateTime(dateTime);
            if (dt != null) {
                result = DateTimeFormat.forPattern("HH:mm").print(dt);
            }
        } catch (Exception ex) {
            // On failure the raw input comes back, unlike getGameStartTime and
            // getDateFromDateTime, which return "".
            result = dateTime != null ? dateTime : "";
        }
        return result;
    }

    /**
     * Formats the datetime parameter of a live game into a date time string in the Greek format
     * e.g. dd/mm/yyyy, HH:mm.
     * If an error occurs the original parameter is returned.
     *
     * @param dateTime e.g. 2019-02-24 16:30:00
     * @return e.g. 24/02/2019, 16:30
     */

    public static String getLiveGameDateTime(String dateTime) {
        String result = "";
        try {
            // "2019-02-24 16:30:00" gives "24/02/2019, 16:30"; getNewTime joins date and time with
            // no comma.
            DateTime dt = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss").parseDateTime(dateTime);
            if (dt != null) {
                String date = DateTimeFormat.forPattern("dd/MM/yyyy").print(dt);
                String time = DateTimeFormat.forPattern("HH:mm").print(dt);
                result = date + ", " + time;
            }
        } catch (Exception ex) {
            result = dateTime != null ? dateTime : "";
        }
        return result;
    }


    /**
     * Retrieves the date section of a datetime string
     *
     * @param dateTime e.g. 2019-02-24 16:30:00
     * @return e.g. 24/02/2019
     */
    public static String getDateFromDateTime(String dateTime) {
        String result = "";
        try {
            DateTime dt = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss").parseDateTime(dateTime);
            if (dt != null) {
                result = DateTimeFormat.forPattern("dd/MM/yyyy").print(dt);
            }
        } catch (Exception ex) {
            // Callers treat "" as unparseable; GamesHelper.getGameDatesSet relies on this to
            // substitute DEFAULT_DATE.
            result = "";
        }
        return result;
    }

    /**
     * Transforms the datetime string, returns by many APIs, into a datetime string in the format
     * dd/MM/yyyy HH:mm
     *
     * @param dateTime e.g. 2019-03-29T09:47:00.000Z
     * @return e.g. 29/03/2019 09:47
     */
    public static String getNewTime(String dateTime) {
        String result = "";

        try {
            DateTime dt = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ").parseDateTime(dateTime);
            if (dt != null) {
                String date = DateTimeFormat.forPattern("dd/MM/yyyy").print(dt);
                String time = DateTimeFormat.forPattern("HH:mm").print(dt);
                result = date + " " + time;
            }
        } catch (Exception ex) {
            result = dateTime != null ? dateTime : "";
        }
        return result;
    }

    /**
     * Returns the current date and time in the default time zone, formatted as
     * yyyy-MM-dd'T'HH:mm:ss.SSSZ
     *
     * @return string
     */
    public static String getCurrentDate() {
        DateTime dt = new DateTime();
        // Used as the upper bound on published_at in NewsQueryFactory; pattern Z prints the offset
        // without a colon, e.g. +0200.
        return dt.toString(DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ"));
    }


}
