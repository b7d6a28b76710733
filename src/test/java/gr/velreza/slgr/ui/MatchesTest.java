/*
 * Checks the matches screen and the match details screen as a user reaches them through the bottom
 * bar or the home list. openMatches brings up the matches tab and waits for an exact row count.
 * currentLeg builds a fixtures copy whose current leg is the given one, with that leg's games
 * optionally marked as finished; tests serve that copy before launch. The tests then read rows,
 * header fields and toolbar titles, finish the details web page by hand, and check which links
 * leave the app.
 */
package gr.velreza.slgr.ui;

import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import gr.velreza.slgr.R;
import gr.velreza.slgr.repository.FixtureRepository;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MatchesTest extends AppTest {

    private RecyclerView openMatches(int rows) {
        // Selecting the tab is skipped when matches already shows, as after the app's own switch
        // for a live game.
        if (!(currentFragment() instanceof MatchesFragment)) {
            ((BottomNavigationView) controller.get().findViewById(R.id.bottom_nav_menu)).setSelectedItemId(R.id.matchesFragment);
        }
        waitForScreen(MatchesFragment.class);
        RecyclerView list = view(R.id.recycler_view);
        // With 0 rows the wait ends as soon as the list is empty, so callers then wait for the
        // view that explains why.
        waitUntil(() -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    private Path currentLeg(String legId, boolean played) throws Exception {
        return fixturesWith(fixtures -> {
            // Makes legId the leg the data marks as current.
            fixtures.addProperty("current", legId);
            for (JsonElement leg : fixtures.getAsJsonArray("legs")) {
                // Ids are compared as strings, so legId must match the id's text exactly.
                if (played && leg.getAsJsonObject().get("id").getAsString().equals(legId)) {
                    for (JsonElement game : leg.getAsJsonObject().getAsJsonArray("games")) {
                        // Each game of that leg becomes conducted with a final 0-0 livegame,
                        // replacing any livegame it had, so the leg has nothing left to play.
                        game.getAsJsonObject().getAsJsonObject("game").addProperty("conducted", "1");
                        JsonObject score = new JsonObject();
                        score.addProperty("home_team_score", "0");
                        score.addProperty("away_team_score", "0");
                        score.addProperty("time_of_play", "FINAL");
                        game.getAsJsonObject().add("livegame", score);
                    }
                }
            }
        });
    }

    @Test
    public void matchesShowTheLiveAndUpcomingGamesOfTheCurrentLeg() {
        launch();
        // Three rows: the live game first, then the upcoming ones.
        RecyclerView list = openMatches(3);
        assertEquals("5η αγωνιστική", toolbarTitle());

        View live = row(list, 0);
        assertEquals("2 - 1", text(live, R.id.score_TV));
        assertEquals("45'", text(live, R.id.elapsed_time_TV));
        assertEquals("+2", text(live, R.id.extra_time_TV));
        assertEquals("Velreza TV", text(live, R.id.channel_TV));
        // Each scorer line ends with a newline, an own goal marked after the minute.
        assertEquals("Μάρκος Ηλιού (12) (αυτογκόλ)\nΠέτρος Αλεξίου (30)\n", text(live, R.id.home_team_scorers_TV));
        assertEquals("Στέλιος Ράπτης (41)\n", text(live, R.id.away_team_scorers_TV));
        assertEquals("Στάδιο Βελρέζας", text(live, R.id.stadium_TV));
        // Neither a play-off nor a play-out game, so the label is invisible but still takes its
        // space.
        assertEquals(View.INVISIBLE, live.findViewById(R.id.playOffsOuts_TV).getVisibility());
        assertTrue(text(live, R.id.last_update_TV).startsWith("Τελευταία ενημέρωση: "));

        View upcoming = row(list, 1);
        // An upcoming game hides the live block and shows its date and time instead.
        assertEquals(View.GONE, upcoming.findViewById(R.id.live_game_info_RL).getVisibility());
        assertEquals("19/12/2026", text(upcoming, R.id.future_date_TV));
        assertEquals("20:00", text(upcoming, R.id.future_time_TV));
        assertEquals("Δελφίνια Ακτής", text(upcoming, R.id.home_team_name_TV));
    }

    private int tabColor(int id) {
        View tab = view(id);
        // The tint is resolved for the view's current state set, which includes selected; 0 comes
        // back only when no state matches.
        return tab.getBackgroundTintList().getColorForState(tab.getDrawableState(), 0);
    }

    @Test
    public void matchDetailsShowTheHeaderAndTheGamePages() throws Exception {
        launch();
        row(openMatches(3), 0).performClick();
        waitForScreen(MatchDetailsFragment.class);
        assertEquals("5η αγωνιστική", toolbarTitle());
        // The header fills from loaded data, so the score is waited for before the other fields
        // are read.
        waitUntil(() -> text(R.id.score_TV).equals("2 - 1"));
        assertEquals("Αετοί Βελρέζας", text(R.id.home_team_name_TV));
        assertEquals("Ταύροι Πεδιάδας", text(R.id.away_team_name_TV));
        assertEquals("45'", text(R.id.elapsed_time_TV));
        assertEquals("17/12/2026, 17:15", text(R.id.live_date_time_TV));
        assertEquals("Νίκος Παππάς, Γιώργος Λάμπρου, Σπύρος Δήμου, Άννα Κώστα", text(R.id.referee_names_TV));
        assertEquals("Στέλιος Ράπτης (41)\n", text(R.id.away_team_scorers_TV));

        String page = "https://www.football-league.example/el/game/2650502/";
        // finishPage returns the page's shadow for the link checks below.
        ShadowWebView shadowWebView = finishPage(page, "js/gameDetails.js");
        WebView webView = view(R.id.webView);

        // The squads tab loads the same page's squads/ sub-path and becomes the selected tab,
        // white against the transparent game-flow tab.
        view(R.id.squads_Btn).performClick();
        assertEquals(page + "squads/", shadowWebView.getLastLoadedUrl());
        assertTrue(view(R.id.squads_Btn).isSelected());
        assertFalse(view(R.id.game_flow_Btn).isSelected());
        assertEquals(Color.WHITE, tabColor(R.id.squads_Btn));
        assertEquals(Color.TRANSPARENT, tabColor(R.id.game_flow_Btn));

        // A link to another host, or a tel: link, is taken out of the WebView and handed on as a
        // view intent.
        assertTrue(shadowWebView.getWebViewClient().shouldOverrideUrlLoading(webView, "https://elsewhere.example/"));
        assertEquals("https://elsewhere.example/", nextStartedUrl());
        assertTrue(shadowWebView.getWebViewClient().shouldOverrideUrlLoading(webView, "tel:+302100000000"));
        assertEquals("tel:+302100000000", nextStartedUrl());
    }

    @Test
    public void matchDetailsOfAnotherLegOpenFromHome() throws Exception {
        // The game's away team is unknown.
        serve(fixturesWith(fixtures -> fixtures.getAsJsonArray("legs").get(0).getAsJsonObject()
                .getAsJsonArray("games").get(0).getAsJsonObject().remove("awayTeam")));
        // Set so the app stays on home, where the arrows reach the fourth leg.
        HomeFragment.wasRedirectedToMatchesScreen = true;
        launch();
        waitUntil(() -> text(R.id.leg_name_TV).equals("5η αγωνιστική"));
        view(R.id.previous_IV).performClick();
        waitUntil(() -> text(R.id.leg_name_TV).equals("4η αγωνιστική"));
        // Row 1 is the first game below the fourth leg's date header; its details still open and
        // fill in the score.
        row(view(R.id.recycler_view), 1).performClick();
        waitForScreen(MatchDetailsFragment.class);
        waitUntil(() -> text(R.id.score_TV).equals("1 - 0"));
        assertEquals("Πέτρος Αλεξίου (23)\n", text(R.id.home_team_scorers_TV));
    }

    @Test
    public void withNoGamesLeftTheNextLegShowsAndWithNoNextLegNoMatches() throws Exception {
        // The next leg fails to load once, as its live game's time of play is unreadable; the
        // retry loads it.
        Path data = currentLeg("4", false);
        Path fixtures = data.resolve("fixtures.json");
        String readable = new String(Files.readAllBytes(fixtures), StandardCharsets.UTF_8);
        // Replacing the "45+2" string with an empty array makes that field unreadable in the
        // served copy; the readable text is kept to restore it.
        Files.write(fixtures, readable.replace("\"45+2\"", "[]").getBytes(StandardCharsets.UTF_8));
        serve(data);
        launch();
        openMatches(0);
        // The failed load shows the no-connection view instead of a list.
        waitUntil(() -> view(R.id.no_connection_RL).getVisibility() == View.VISIBLE);
        // The test relies on the running server reading this folder again, so the retry started by
        // tapping the view gets the restored file.
        Files.write(fixtures, readable.getBytes(StandardCharsets.UTF_8));
        view(R.id.no_connection_RL).performClick();
        // With leg 4 current, matches shows the next leg: its title and its three games, with the
        // error view gone.
        openMatches(3);
        waitUntil(() -> toolbarTitle().equals("5η αγωνιστική") && view(R.id.no_connection_RL).getVisibility() == View.GONE);
        // A second launch in the same test needs the first activity closed and the repository
        // singleton cleared, as tearDown does between tests.
        controller.pause().stop().destroy();
        FixtureRepository.destroyInstance();

        // Leg 7 current and fully played leaves no next leg.
        serve(currentLeg("7", true));
        launch();
        openMatches(0);
        waitUntil(() -> view(R.id.no_matches_TV).getVisibility() == View.VISIBLE);
    }

    @Test
    public void playOffAndPlayOutGamesGetTheirSectionsAndLabels() throws Exception {
        // Leg 7 current and unplayed, so its play-off and play-out games all lie ahead.
        serve(currentLeg("7", false));
        launch();
        waitUntil(() -> text(R.id.leg_name_TV).equals("Play-off 7η αγωνιστική"));
        RecyclerView home = view(R.id.recycler_view);
        // Rows 1 and 3 carry the play-off and play-out section labels.
        assertEquals(5, home.getAdapter().getItemCount());
        assertEquals("Play-off 7η αγωνιστική", text(row(home, 1), R.id.play_off_out_TV));
        assertEquals("Play-out 7η αγωνιστική", text(row(home, 3), R.id.play_off_out_TV));

        RecyclerView matches = openMatches(2);
        // On matches the label shortens to the section's name.
        assertEquals("Play-off", text(row(matches, 0), R.id.playOffsOuts_TV));
        assertEquals("Play-out", text(row(matches, 1), R.id.playOffsOuts_TV));
        row(matches, 1).performClick();
        waitForScreen(MatchDetailsFragment.class);
        assertEquals("Play-out 7η αγωνιστική", toolbarTitle());
        // A game not started yet shows its kick-off time in the score field.
        waitUntil(() -> text(R.id.score_TV).equals("20:00"));
    }
}
