package gr.velreza.slgr.Utils;

import android.content.Context;

import gr.velreza.slgr.R;
import gr.velreza.slgr.model.GameInfo;
import gr.velreza.slgr.model.Leg;
import gr.velreza.slgr.model.Resource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Helper class for use throughout this app, related to Games.
 */

public class GamesHelper {

    /**
     * From a list of gaqmes, maintain the not yet played
     * games and the with a score board appearing games
     *
     * @param games list of games
     * @return list of games
     */
    public static List<GameInfo> getNotYetPlayedGames(List<GameInfo> games) {
        if (games != null) {
            Iterator<GameInfo> iterator = games.iterator();
            while (iterator.hasNext()) {
                GameInfo element = iterator.next();
                // Mutates and returns the same list. Keeps not-started games (live and conducted
                // both "0") and live ones; entries with no game are removed. Non-null flags are
                // required.
                boolean isNotReady = ((element.getGame() != null && element.getGame().getLive().equals("0") &&
                        element.getGame().getConducted().equals("0")));
                boolean isGameLive = (element.getGame() != null && element.getGame().getLive().equals("1"));
                if (isNotReady || isGameLive) {
                    //don't remove
                } else {
                    // Removing through the iterator avoids ConcurrentModificationException during
                    // the loop.
                    iterator.remove();
                }
            }

        }
        return games;
    }

    /**
     * sort games by date
     */
    public static List<GameInfo> sortGamesByDate(List<GameInfo> games) {
        if (games != null) {
            try {
                // Sorts in place. Errors such as a null game or date are swallowed, leaving the
                // list in whatever order the sort had reached.
                Collections.sort(games, new SortGamesByDate());
            } catch (Exception ex) {

            }
        } else {
            return null;
        }

        return games;

    }

    /**
     * Extracts a distinct set of dates from a list of games
     *
     * @return list of Strings, with the dates of games in this list
     */
    public static List<String> getGameDatesSet(List<GameInfo> games) {
        if (games != null) {
            // Dates keep first-seen order without duplicates; getGameInfoWithDateSections needs
            // that order to match the date-sorted games.
            List<String> result = new ArrayList<>();
            for (GameInfo game : games) {
                if (game != null && game.getGame() != null && game.getGame().getGamedate() != null) {
                    // An unparseable date is overwritten on the game itself, so later lookups by
                    // date find it under DEFAULT_DATE.
                    String date = DateTimeHelper.getDateFromDateTime(game.getGame().getGamedate());
                    if (date.equals("")) {
                        game.getGame().setGamedate(Constants.DEFAULT_DATE);
                        date = DateTimeHelper.getDateFromDateTime(Constants.DEFAULT_DATE);
                        if (!itemAlreadyExists(date, result)) {
                            result.add(date);
                        }
                    } else {
                        if (!itemAlreadyExists(date, result)) {
                            result.add(date);
                        }
                    }
                }
            }
            return result;
        } else {
            return null;
        }
    }

    /**
     * check whether an item already exists in a list of strings
     */
    private static boolean itemAlreadyExists(String item, List<String> list) {
        if (list != null && item != null) {
            for (String s : list) {
                if (item.equals(s)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Adds against each game date, the games belonging to this date
     *
     * @return list of games with new sections containing date information and corresponding games
     * under each date section
     */
    public static List<GameInfo> getGameInfoWithDateSections(List<GameInfo> games, List<String> dates) {
        //sort games by date
        List<GameInfo> gameInfos = GamesHelper.sortGamesByDate(games);
        // Index where the next date's games begin; each date consumes one contiguous run of the
        // sorted list.
        int metritis = 0;
        List<GameInfo> mixedList = new ArrayList<>();
        if (dates != null && gameInfos != null) {
            for (String date : dates) { //simadevoume tin imerominia
                mixedList.add(new GameInfo(date));
                // Stops at the first game of another date and resumes there. Dates [A,B] and games
                // A,A,B give header A, two games, break at 2, then header B and game 2.
                for (int i = metritis; i <= gameInfos.size() - 1; i++) { //kaloume oloys  toys agones pou exoun tin ekastoteza imerominia
                    GameInfo info = gameInfos.get(i);
                    if (info != null && info.getGame() != null && info.getGame().getGamedate() != null &&
                            (DateTimeHelper.getDateFromDateTime(info.getGame().getGamedate())).equals(date)) {
                        mixedList.add(info);
                    } else {
                        metritis = i;
                        break;
                    }
                }
            }
            return mixedList;

        } else {
            // With null dates the sorted games come back without headers; with null games the
            // result is null.
            return gameInfos;
        }
    }

    /**
     * For the PlayOff/PlayOuts group games, append a section separating the playOffs from the
     * pllayOuts matches
     *
     * @param competitionGames the list of games
     */
    public static List<GameInfo> getGameInfoListForPlayOffsOuts(List<GameInfo> competitionGames, List<String> dateSet, Context context) {
        List<GameInfo> infoWithDateSections = new ArrayList<>();

        // dateSet must not be null. Each date gets a header, then its play-off block, then its
        // play-out block.
        for (String date : dateSet) {
            infoWithDateSections.add(new GameInfo(date));
            List<GameInfo> gmsWithSameDate = getGamesWithSameDate(competitionGames, date);
            List<GameInfo> gamesPlayOutsOffs = getGameInfoWithPlayOffOutSections(gmsWithSameDate, context);
            infoWithDateSections.addAll(gamesPlayOutsOffs);
        }

        return infoWithDateSections;
    }

    /**
     * Finds and gets all games having a specific date set
     */
    public static List<GameInfo> getGamesWithSameDate(List<GameInfo> games, String date) {
        List<GameInfo> gamesWithSameDate = new ArrayList<>();
        if (games != null) {
            for (GameInfo gameInfo : games) {
                if (gameInfo.getGame() != null && gameInfo.getGame().getGamedate() != null) {
                    if ((DateTimeHelper.getDateFromDateTime(gameInfo.getGame().getGamedate())).equals(date)) {
                        gamesWithSameDate.add(gameInfo);
                    }
                }
            }
        }
        return gamesWithSameDate;
    }


    /**
     * adds a "virtual game section" with the msg MATCH DAY #1(for first match day) in each of the
     * playOffs/playOuts section of the competitionGames
     */
    public static List<GameInfo> getGameInfoWithPlayOffOutSections(List<GameInfo> competitionGames, Context context) {
        List<GameInfo> mixedList = new ArrayList<>();
        List<GameInfo> playOffsGames = new ArrayList<>();
        List<GameInfo> playOutsGames = new ArrayList<>();
        //find and add to each game its type
        if (competitionGames != null) {
            for (GameInfo gameInfo : competitionGames) {
                // getGame() must be non-null. A fifth id character of "1" means play-off; any
                // other, including an empty id, means play-out.
                if (isPlayOffGame(gameInfo.getGame().getId())) {
                    playOffsGames.add(gameInfo);
                } else {
                    playOutsGames.add(gameInfo);
                }
            }
        }

        if (playOffsGames.size() > 0) {
            //a place holder with text "Play Off match day #", at position 0
            String legName = getPlayOffOutLegNumber(playOffsGames.get(0).getGame().getId());
            // context.getString fills the leg number into the format string; both headers pass
            // "94".
            GameInfo playOffsGameHeader = new GameInfo(context.getString(R.string.play_off_match_day, legName), "94"); //gia na xeroume oti einai playoffs
            playOffsGames.add(0, playOffsGameHeader);
            mixedList.addAll(playOffsGames);
        }
        if (playOutsGames.size() > 0) {
            //a place holder with text "Play Out match day #", at position 0
            String legName = getPlayOffOutLegNumber(playOutsGames.get(0).getGame().getId());
            GameInfo playOutsGameHeader = new GameInfo(context.getString(R.string.play_out_match_day, legName), "94"); //gia na xeroume oti einai playouts
            playOutsGames.add(0, playOutsGameHeader);
            mixedList.addAll(playOutsGames);
        }


        return mixedList;
    }

    /**
     * Game id has 2 digits (positions 6 and 7) with the leg/match day of the game. If these digits
     * are of the form 01, 02,..09 e.t.c. keep the second digit only.
     *
     * @param id of the game, e.g. 2650106
     * @return e.g. if id is 2650106 return 6, if id is 2651123, return 23
     */
    private static String getPlayOffOutLegNumber(String id) {
        String leg = "";
        if (!MyStringUtils.isNoE(id)) {
            // Needs at least seven characters, otherwise it throws. "2650106" gives "06", then
            // "6"; "2651123" gives "23".
            leg = id.substring(5, 7);
            char firstDigit = leg.charAt(0);
            if (firstDigit == '0') { //an prota 2 digits einai 01,02,.09, krate as poume to deytero
                leg = String.valueOf(leg.charAt(1));
            }
        } else {
            leg = "";
        }

        return leg;
    }

    /**
     * In the game id, the 5th digit indicates if the game is a playout/playoff
     *
     * @param id of the game, e.g. 2650633
     * @return false = playout game, true = playoff
     */
    private static boolean isPlayOffGame(String id) {
        boolean isPlayOff = false;

        if (!MyStringUtils.isNoE(id)) {
            // Needs at least five characters; "2650633" has '0' there, so it is a play-out.
            String digitIndicator = String.valueOf(id.charAt(4));
            if (digitIndicator.equals("1")) {
                isPlayOff = true;
            } else {
                isPlayOff = false;
            }
        }
        return isPlayOff;
    }


    /**
     * Returns the String representation of the current selected leg between CURRENT,PREVIOUS,NEXT
     *
     * @param resources list of resources of webservices ajaxLive, containing the data
     * @return the item (if exists) which holds the name of the current selected leg
     */
    public static String getFromCompetitionResourceCurrentLegName(List<Resource> resources) {
        if (resources != null) {
            for (Resource resource : resources) {
                if (resource.getPath() != null &&
                        resource.getPath().getBasePath() != null &&
                        resource.getPath().getBasePath().equals("/competitions/ajaxLive") &&
                        resource.getData() != null) {
                    // Only the first ajaxLive resource with data is used. Without a current leg there
                    // is no name.
                    return resource.getData().getLeg() != null ? resource.getData().getLeg().getName() : null;
                }

            }
            return null;
        } else {
            return null;
        }
    }


    /**
     * Checks all the games in the current matchweek-resource, and returns true if atleast one one game is currently
     * live, otherwise false.
     * Note: The last Games resource data, depending upon the selected leg, might be
     * from previous leg or next leg or current leg. Current leg might be empty
     *
     * @param resources list of Resource
     * @return true/false
     */
    public static boolean isAtLeastOneLiveGame(List<Resource> resources) {
        if (resources != null) {
            for (Resource resource : resources) {
                if (resource.getPath() != null && resource.getPath().getBasePath() != null &&
                        resource.getPath().getBasePath().equals("/competitions/ajaxLive") &&
                        resource.getData() != null) {
                    // The first matching resource decides; later ones are ignored.
                    return resource.getData().isAtLeastOneLive();
                }

            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Returns the PREVIOUS/NEXT/CURRENT leg depending on the selection of user
     *
     * @param legType   the leg to be extracted
     * @param resources list of resource returned from webservice
     */
    public static Leg getLeg(LEG legType, List<Resource> resources) {
        if (resources != null) {
            for (Resource resource : resources) {
                if (resource.getPath() != null && resource.getPath().getBasePath() != null &&
                        resource.getPath().getBasePath().equals("/competitions/ajaxLive") &&
                        resource.getData() != null) {
                    // Compared by text; a null legType throws, and any value other than PREVIOUS
                    // or NEXT returns the current leg.
                    if (legType.toString().equals(LEG.PREVIOUS.toString())) {
                        return resource.getData().getPreviousLeg();
                    } else if (legType.toString().equals(LEG.NEXT.toString())) {
                        return resource.getData().getNextLeg();
                    } else {
                        return resource.getData().getLeg();
                    }
                }

            }
            return null;
        } else {
            return null;
        }
    }


    /**
     * Each text equals the constant name, so toString gives the same value as name().
     */
    public enum LEG {
        PREVIOUS("PREVIOUS"), CURRENT("CURRENT"), NEXT("NEXT");
        private final String text;

        LEG(final String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return text;
        }

    }

    ;

    /**
     * checks whether the app has entered in play off/ play outs mode
     */
    public static boolean isPlayOffsPlayOutsMode(List<Resource> legResources) {
        if (legResources != null) {
            for (Resource resource : legResources) {
                if (resource.getPath() != null && resource.getPath().getBasePath() != null &&
                        resource.getPath().getBasePath().equals("/competitions/ajaxLive") &&
                        resource.getData() != null && resource.getData().getLeg() != null) {
                    // Only these competition ids mean play-off/play-out mode. An unparseable id
                    // gives -1, which means normal mode. Only the first matching resource is
                    // checked.
                    if (parseLegId(resource.getData().getLeg().getCompetitionId()) == 94 || parseLegId(resource.getData().getLeg().getCompetitionId()) == 102 || parseLegId(resource.getData().getLeg().getCompetitionId()) == 109 || parseLegId(resource.getData().getLeg().getCompetitionId()) == 122) {
                        return true; //playoff/playout mode
                    }
                    return false; //normal group mode
                }
            }
            return false; //normal group mode

        }
        return false;
    }

    /**
     * Convert the competition Id of the Leg to int
     *
     * @param id competitionId
     * @return parsed int
     */
    public static int parseLegId(String id) {
        int result;
        if (id != null) {
            try {
                // Null or non-numeric input, including surrounding spaces, gives -1.
                result = Integer.parseInt(id);
            } catch (Exception e) {
                return -1;
            }
        } else {
            return -1;
        }
        return result;
    }

    /**
     * Nested class to sort games by their date
     */
    private static class SortGamesByDate implements Comparator<GameInfo> {
        @Override
        public int compare(GameInfo g1, GameInfo g2) {
            // ascending order
            return g1.getGame().getGamedate().compareTo(g2.getGame().getGamedate());
        }
    }
}
