/*
 * Runs GamesHelper on small hand-built game lists and on one parsed ajaxLive resource. The tests
 * cover date sorting and date sections, filtering to live or unplayed games, and play-off and
 * play-out sections. They also cover reading legs and play-off mode from the resource and parsing
 * leg ids. Robolectric supplies a Context where section titles come from string resources.
 */
package gr.velreza.slgr.Utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import gr.velreza.slgr.model.Game;
import gr.velreza.slgr.model.GameInfo;
import gr.velreza.slgr.model.Resource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GamesHelperTest {

    /**
     * Builds a GameInfo holding only a Game with the given id, date and live and conducted flags;
     * all other parts are null.
     */
    private static GameInfo game(String id, String date, String live, String conducted) {
        Game game = new Game();
        game.setId(id);
        game.setGamedate(date);
        game.setLive(live);
        game.setConducted(conducted);
        return new GameInfo(null, game, null, null, null, null, null, null);
    }

    private static List<String> names(List<GameInfo> infos) {
        List<String> names = new ArrayList<>();
        for (GameInfo info : infos) {
            Game game = info.getGame();
            // Each row is labelled by its game id, or else its name, or else its date. Section
            // rows therefore show their title, such as "Play-off match day 7", or their date.
            names.add(game.getId() != null ? game.getId() : game.getName() != null ? game.getName() : game.getGamedate());
        }
        return names;
    }

    static List<Resource> ajaxLive(String competitionId) {
        // The currentLeg carries the competition id under test. nextLeg is an empty object, so a
        // Leg is still parsed, but with a null id.
        String json = "[{\"path\":{\"basePath\":\"/competitions/ajaxLive\"},\"data\":{"
                + "\"currentLeg\":{\"id\":\"5\",\"name\":\"Leg 5\",\"competition_id\":\"" + competitionId + "\"},"
                + "\"previousLeg\":{\"id\":\"4\"},\"nextLeg\":{},\"atLeastOneLive\":true}}]";
        return new Gson().fromJson(json, new TypeToken<List<Resource>>() {}.getType());
    }

    @Test
    public void gamesAreGroupedUnderTheirDates() {
        // The all-zero date stands for a game with no date. The other three dates are given out of
        // order to check the sorting.
        List<GameInfo> games = new ArrayList<>(Arrays.asList(
                game("3", "2026-12-19 20:00:00", "0", "0"),
                game("1", "2026-12-17 17:15:00", "1", "0"),
                game("2", "2026-12-19 18:00:00", "0", "0"),
                game("0", "0000-00-00 00:00:00", "0", "0")));
        List<GameInfo> sorted = GamesHelper.sortGamesByDate(games);
        List<String> dates = GamesHelper.getGameDatesSet(sorted);
        // The zero date sorts first and shows as 01/01/1970. The two games on 19/12/2026 give that
        // date only once.
        assertEquals(Arrays.asList("01/01/1970", "17/12/2026", "19/12/2026"), dates);
        // Sorting replaces the zero date on the game itself with Constants.DEFAULT_DATE.
        assertEquals(Constants.DEFAULT_DATE, sorted.get(0).getGame().getGamedate());
        // Each date header is followed by its games in time order, so game 2 at 18:00 comes before
        // game 3 at 20:00.
        assertEquals(Arrays.asList("01/01/1970", "0", "17/12/2026", "1", "19/12/2026", "2", "3"),
                names(GamesHelper.getGameInfoWithDateSections(sorted, dates)));
    }

    @Test
    public void onlyLiveAndNotYetPlayedGamesStay() {
        List<GameInfo> games = new ArrayList<>(Arrays.asList(
                game("live", "2026-12-17 17:15:00", "1", "0"),
                game("played", "2026-12-16 18:00:00", "0", "1"),
                game("upcoming", "2026-12-19 20:00:00", "0", "0")));
        // A game with live "1" stays even though conducted is "0". A game with conducted "1" and
        // live "0" is dropped, and the input order is kept.
        assertEquals(Arrays.asList("live", "upcoming"), names(GamesHelper.getNotYetPlayedGames(games)));
    }

    @Test
    public void playOffAndPlayOutGamesGetASectionEachPerDate() {
        Context context = RuntimeEnvironment.getApplication();
        List<GameInfo> games = Arrays.asList(
                game("2651107001", "2027-01-10 18:00:00", "0", "0"),
                game("2651007002", "2027-01-10 20:00:00", "0", "0"),
                game("2651112003", "2027-01-10 21:00:00", "0", "0"));
        List<GameInfo> sections = GamesHelper.getGameInfoListForPlayOffsOuts(games, Arrays.asList("10/01/2027"), context);
        // For the one date, the play-off section comes first with the first and third games,
        // followed by the play-out section with the second game. Both section titles come from the
        // app's string resources.
        assertEquals(Arrays.asList("10/01/2027", "Play-off match day 7", "2651107001", "2651112003", "Play-out match day 7", "2651007002"),
                names(sections));
    }

    @Test
    public void legsAndPlayOffModeAreReadFromTheAjaxLiveResource() {
        // Competitions 94, 102, 109 and 122 switch on play-off mode; 90 and a non-numeric id do
        // not.
        for (String competition : new String[]{"94", "102", "109", "122"}) {
            assertTrue(competition, GamesHelper.isPlayOffsPlayOutsMode(ajaxLive(competition)));
        }
        assertFalse(GamesHelper.isPlayOffsPlayOutsMode(ajaxLive("90")));
        assertFalse(GamesHelper.isPlayOffsPlayOutsMode(ajaxLive("x")));

        List<Resource> resources = ajaxLive("90");
        assertEquals("4", GamesHelper.getLeg(GamesHelper.LEG.PREVIOUS, resources).getId());
        assertEquals("Leg 5", GamesHelper.getLeg(GamesHelper.LEG.CURRENT, resources).getName());
        // An empty nextLeg object yields a Leg whose id is null, not a null Leg.
        assertNull(GamesHelper.getLeg(GamesHelper.LEG.NEXT, resources).getId());
        assertEquals("Leg 5", GamesHelper.getFromCompetitionResourceCurrentLegName(resources));
        assertTrue(GamesHelper.isAtLeastOneLiveGame(resources));

        assertEquals(94, GamesHelper.parseLegId("94"));
        // parseLegId does not trim: a leading space, like null, gives -1 instead of throwing.
        assertEquals(-1, GamesHelper.parseLegId(" 94"));
        assertEquals(-1, GamesHelper.parseLegId(null));
    }
}
