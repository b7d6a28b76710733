/*
 * Builds the list of game entries for a competition screen from a batch of parsed server
 * resources. `from` finds the first resource whose base path is "/competitions/ajaxLive" and has
 * data, and takes its games and its legs. It then walks each game: it copies referees from that
 * game's own detail resource, keeps only goal events, looks up the leg name, and takes the last
 * update time from the game's own resource. The two smaller constructors build entries that carry
 * only a game with a date, or a name and competition id. In those entries every other getter
 * returns null.
 */
package gr.velreza.slgr.model;

import gr.velreza.slgr.Utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class GameInfo {

    private LiveGame liveGame;
    private Game game;
    private Court court;
    private List<Event> events;
    private HomeTeam homeTeam;
    private AwayTeam awayTeam;
    /**
     * Received-at value of the resource whose full path is exactly "/game/{id}" or
     * "/eng/game/{id}"; null when no such resource with data exists.
     */
    private String lastUpdate;
    private String legName;

    public GameInfo(LiveGame liveGame, Game game, Court court,
                    List<Event> events, HomeTeam homeTeam, AwayTeam awayTeam, String lastUpdate, String legName) {

        this.liveGame = liveGame;
        this.game = game;
        this.court = court;
        this.events = events;
        this.homeTeam = homeTeam;
        this.awayTeam = awayTeam;
        this.lastUpdate = lastUpdate;
        this.legName = legName;
    }

    /**
     * Only `game` is set, holding just the date; liveGame, court, events, teams, lastUpdate and
     * legName stay null.
     */
    public GameInfo(String gameDate) {
        this.game = new Game();
        this.game.setGamedate(gameDate);
    }

    /**
     * Only `game` is set, holding the name and competition id; every other field stays null.
     */
    public GameInfo(String name, String competitionId) {
        game = new Game();
        game.setName(name);
        game.setCompetitionId(competitionId);
    }

    public LiveGame getLiveGame() {
        return liveGame;
    }

    public Game getGame() {
        return game;
    }

    public Court getCourt() {
        return court;
    }

    public List<Event> getEvents() {
        return events;
    }

    public HomeTeam getHomeTeam() {
        return homeTeam;
    }

    public AwayTeam getAwayTeam() {
        return awayTeam;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public String getLegName() {
        return legName;
    }

    /**
     * Never returns null. A null input, a missing ajaxLive resource or a null games list all give
     * an empty list. Order follows the games list, and entries without a game or game id are
     * skipped.
     */
    public static List<GameInfo> from(List<Resource> resources) {

        List<GameInfo> listOfInfos = new ArrayList<>();

        if (resources!=null) {

            List<GamesWithScore> games = getFromCompetitionResourceTheGamesWithScores(resources);
            List<LegsList> legs = getFromCompetitionResourceTheLegsList(resources);

            if (games !=null) {
                for (GamesWithScore item : games) {
                    if (item!=null && item.getGame()!=null && item.getGame().getId()!=null) {
                        String id = item.getGame().getId();
                        Game game = getGameWithId(resources, id);
                        if (game!=null) {
                            // The referees are written into the Game object held by the ajaxLive
                            // resource itself, so the input resources are changed. When no detail
                            // resource matches, the listed game's referees are left as they were.
                            item.getGame().referee1 = game.referee1;
                            item.getGame().referee2 = game.referee2;
                            item.getGame().referee3 = game.referee3;
                            item.getGame().referee4 = game.referee4;
                        }
                        // The events passed in are a new list holding only goal events, so a null
                        // event list becomes an empty one. The leg name is null when the leg id
                        // has no match.
                        listOfInfos.add(new GameInfo(item.getLiveGame(), item.getGame(), item.getCourt(),
                                getGoalEvents(item.getEvent()), item.getHomeTeam(), item.getAwayTeam(), getGameLastUpdatedAt(resources, id),
                                getLegNameById(legs, item.getGame().getLegId())));
                    }
                }
            }
        }

        return listOfInfos;
    }

    /**
     * The first resource whose full path ends with "/" and the id decides the result. If that
     * resource has no data, the result is null and later resources are not checked.
     */
    private static Game getGameWithId(List<Resource> resources, String id) {
        for(Resource resource: resources) {
            if (resource.getPath()!=null && resource.getPath().getFullPath()!=null) {
                // For id "42", both "/game/42" and "/eng/game/42" match, and whichever comes first
                // in the list is used.
                if (resource.getPath().getFullPath().endsWith("/" + id)) {
                    if (resource.getData()==null) return null;
                    return resource.getData().getGame();
                }
            }
        }
        return null;
    }

    private static List<Event> getGoalEvents(List<Event> events) {

        List<Event> answer = new ArrayList<>();

        if (events!=null) {
            for(Event event: events) {
                if (event!=null && event.getEventTypeId()!=null) {
                    String type = event.getEventTypeId();

                    // Only these three goal types are kept, in their original order; any other
                    // type is dropped.
                    if (type.equals(Constants.EVENT_TYPE1_GOAL) || type.equals(Constants.EVENT_TYPE2_GOAL) || type.equals(Constants.EVENT_AUTO_GOAL)) {
                        answer.add(event);
                    }
                }
            }
        }

        return answer;
    }

    /**
     * A resource with the ajaxLive base path but null data is passed over, and the scan continues
     * to later ones.
     */
    private static List<GamesWithScore> getFromCompetitionResourceTheGamesWithScores(List<Resource> rawdata) {

        if (rawdata!=null) {
            for(Resource item: rawdata) {

                if (item.getPath()!=null && item.getPath().getBasePath()!=null) {
                    if (item.getPath().getBasePath().equals("/competitions/ajaxLive")) {
                        if (item.getData()!=null) {
                            return item.getData().getGamesWithScores();
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Uses the same scan as the games lookup, so games and legs always come from the same first
     * ajaxLive resource that has data.
     */
    public static List<LegsList> getFromCompetitionResourceTheLegsList(List<Resource> rawdata) {

        if (rawdata!=null) {
            for(Resource item: rawdata) {

                if (item.getPath()!=null && item.getPath().getBasePath()!=null) {
                    if (item.getPath().getBasePath().equals("/competitions/ajaxLive")) {
                        if (item.getData()!=null) {
                            return item.getData().getLegsList();
                        }
                    }
                }
            }
        }

        return null;
    }

    private static String getLegNameById(List<LegsList> legs, String id) {

        if (legs!=null && id!=null) {
            for (LegsList leg : legs) {
                // The leg id is turned into text before comparing, so an id of 3 matches "3" but
                // not "03". The first match wins.
                if (leg!=null && String.valueOf(leg.getId()).equals(id)){
                    return leg.getName();
                }
            }
        }

        return null;
    }

    private static String getGameLastUpdatedAt(List<Resource> rawdata, String id) {

        if (rawdata!=null) {
            for (Resource item : rawdata) {

                if (item==null || item.getPath()==null || item.getPath().getFullPath()==null) continue;

                // Unlike getGameWithId, the path must match exactly, and a match with null data
                // does not end the search; scanning goes on to later resources.
                if (item.getPath().getFullPath().equals("/game/" + id) || item.getPath().getFullPath().equals("/eng/game/" + id)) {
                    if (item.getData()==null) continue;
                    return item.getData().getReceivedAt();
                }
            }
        }

        return null;
    }
}
