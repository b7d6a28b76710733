/*
 * Drives the home screen through the whole app. It covers the current leg's fixtures under date
 * headers and their polling, the arrows between legs, the news pager and list, the banners, and
 * the one-time switch to matches while a game is live. Most tests start through launchHome, which
 * presets HomeFragment's static redirect flag so the app stays on home. It then waits for the
 * current leg's name before views are read. Some tests first serve an edited copy of the fixtures
 * or banners.
 */
package gr.velreza.slgr.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import gr.velreza.slgr.R;
import gr.velreza.slgr.repository.FixtureRepository;
import gr.velreza.slgr.viewModel.SharedViewModel;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTest {

    private NavigationActivity launchHome() {
        // Set before launch so the live game in the data does not move the app to matches;
        // aLiveGameSwitchesToMatchesOnce leaves it unset to see that switch.
        HomeFragment.wasRedirectedToMatchesScreen = true;
        NavigationActivity activity = launch();
        // Home has loaded once the current leg's name, the fifth leg in this data, is shown.
        waitUntil(() -> text(R.id.leg_name_TV).equals("5η αγωνιστική"));
        return activity;
    }

    @Test
    public void fixturesShowUnderDateHeadersAndArePolledAgainAfterMaxAge() throws Exception {
        // The field is private and static, so it is opened by reflection and written with a null
        // target. At 60000 ms no second poll would fit inside waitUntil's 15 s.
        Field interval = SharedViewModel.class.getDeclaredField("INTERVAL_IN_MILLIS");
        interval.setAccessible(true);
        interval.setLong(null, 60000);
        NavigationActivity activity = launchHome();

        RecyclerView list = view(R.id.recycler_view);
        // Three date headers and five games: rows 0, 2 and 4 are headers, and each game follows
        // the header of its date.
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals("16/12/2026", text(row(list, 0), R.id.date_TV));
        // A started game shows its score; row 5, not started, shows its kick-off time.
        assertEquals("0 - 1", text(row(list, 1), R.id.game_info_TV));
        assertEquals("17/12/2026", text(row(list, 2), R.id.date_TV));
        assertEquals("2 - 1", text(row(list, 3), R.id.game_info_TV));
        assertEquals("Αετοί Βελρέζας", text(row(list, 3), R.id.home_team_name_TV));
        assertEquals("19/12/2026", text(row(list, 4), R.id.date_TV));
        assertEquals("20:00", text(row(list, 5), R.id.game_info_TV));

        // An array so the observer lambda can count into it.
        int[] polls = {0};
        SharedViewModel viewModel = ViewModelProviders.of(activity).get(SharedViewModel.class);
        // Observing hands over the current value at once, so the first count may come from data
        // already loaded; later counts need new polls.
        viewModel.getFixtureBaseModelLiveData().observe(activity, response -> polls[0]++);
        waitUntil(() -> polls[0] >= 3);
        // Three deliveries within 15 s, together with this value, show the interval was replaced
        // after the 60 s set above.
        assertEquals(2000L, interval.getLong(null));
    }

    @Test
    public void aStartedGameWithoutLiveDataShowsNoScore() throws Exception {
        // Drops livegame from the second game of the second leg; the test expects that game in row
        // 3 on home and as the live row on matches.
        serve(fixturesWith(fixtures -> fixtures.getAsJsonArray("legs").get(1).getAsJsonObject()
                .getAsJsonArray("games").get(1).getAsJsonObject().remove("livegame")));
        NavigationActivity activity = launchHome();
        // Without livegame the score falls back to a dash.
        assertEquals("-", text(row(view(R.id.recycler_view), 3), R.id.game_info_TV));

        ((BottomNavigationView) activity.findViewById(R.id.bottom_nav_menu)).setSelectedItemId(R.id.matchesFragment);
        waitForScreen(MatchesFragment.class);
        RecyclerView matches = view(R.id.recycler_view);
        // The matches list fills after the screen shows, so its row count is waited for.
        waitUntil(() -> matches.getAdapter().getItemCount() == 3);
        assertEquals("-", text(row(matches, 0), R.id.score_TV));
    }

    @Test
    public void arrowsBrowseTheLegsAndHideWhereNoLegIs() {
        launchHome();
        ImageView previous = view(R.id.previous_IV);
        ImageView next = view(R.id.next_IV);
        TextView legName = view(R.id.leg_name_TV);
        // Leg 5 is not the first, so the back arrow shows from the start.
        assertEquals(View.VISIBLE, previous.getVisibility());

        next.performClick();
        waitUntil(() -> "6η αγωνιστική".contentEquals(legName.getText()));
        next.performClick();
        waitUntil(() -> "Play-off 7η αγωνιστική".contentEquals(legName.getText()));
        // The play-off leg is the last one, so the forward arrow hides.
        assertEquals(View.INVISIBLE, next.getVisibility());

        previous.performClick();
        waitUntil(() -> "6η αγωνιστική".contentEquals(legName.getText()));
        previous.performClick();
        waitUntil(() -> "5η αγωνιστική".contentEquals(legName.getText()));
        previous.performClick();
        waitUntil(() -> "4η αγωνιστική".contentEquals(legName.getText()));
        // The fourth leg is the first, so only the forward arrow stays.
        assertEquals(View.INVISIBLE, previous.getVisibility());
        assertEquals(View.VISIBLE, next.getVisibility());
        RecyclerView list = view(R.id.recycler_view);
        assertEquals("1 - 0", text(row(list, 1), R.id.game_info_TV));
    }

    @Test
    public void latestNewsFillThePagerAndTheListAndOpenInTheWebView() {
        launchHome();
        ViewPager2 pager = view(R.id.news_viewPager_horizontal);
        RecyclerView list = view(R.id.vertical_news_recycler_view);
        // Both adapters fill from the news response, so the wait covers both counts.
        waitUntil(() -> pager.getAdapter().getItemCount() == 3 && list.getAdapter().getItemCount() == 3);
        // The indicator holds one tab per pager page.
        assertEquals(3, ((TabLayout) view(R.id.news_indicator)).getTabCount());
        assertEquals("Ο παίκτης του μήνα", text(row(list, 2), R.id.title_new));
        // ViewPager2 keeps its pages in an inner RecyclerView, its first child, whose first child
        // is the first page.
        assertEquals("Περισσότερα", text(((RecyclerView) pager.getChildAt(0)).getChildAt(0), R.id.new_more));

        // The tapped row opens its article inside the app, in WebViewFragment, not as an outside
        // intent.
        row(list, 0).performClick();
        waitForScreen(WebViewFragment.class);
        WebView webView = view(R.id.webView);
        assertEquals("https://www.velreza.gr/el/article/article-4/", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void bannersOpenTheirLinks() {
        launchHome();
        ImageView sponsor = view(R.id.sponsor_banner);
        // The click listener is set once the banner image has loaded, so both are waited for
        // before the click.
        waitUntil(() -> sponsor.getDrawable() != null && sponsor.hasOnClickListeners());
        sponsor.performClick();
        // Each banner opens its link through a view intent. nextStartedUrl consumes that intent,
        // so each check sees only the banner just tapped.
        assertEquals("https://www.sponsor.example/", nextStartedUrl());
        view(R.id.vote_banner).performClick();
        assertEquals("https://www.stoiximan.gr/vote/", nextStartedUrl());
        view(R.id.gov_banner).performClick();
        assertEquals("https://tickets.gov.gr/", nextStartedUrl());
    }

    @Test
    public void withNoBannerTheSponsorBannerHides() throws Exception {
        // An empty array leaves no banner to show.
        serve(dataWith("banners.json", banners -> "[]"));
        launchHome();
        // The repository's banners value becomes non-null once the empty list has arrived, so the
        // check below runs after that response.
        waitUntil(() -> FixtureRepository.getInstance().getBanners().getValue() != null);
        assertEquals(View.GONE, view(R.id.sponsor_banner).getVisibility());
    }

    @Test
    public void aLiveGameSwitchesToMatchesOnce() {
        // With the flag unset, the live game in the data takes the app to matches and selects its
        // bottom item.
        NavigationActivity activity = launch();
        BottomNavigationView bottomBar = activity.findViewById(R.id.bottom_nav_menu);
        waitForScreen(MatchesFragment.class);
        assertEquals(R.id.matchesFragment, bottomBar.getSelectedItemId());

        // Going back to home must not send the user to matches a second time.
        bottomBar.setSelectedItemId(R.id.homeFragment);
        waitUntil(() -> text(R.id.leg_name_TV).equals("5η αγωνιστική"));
        // About 2.5 s of wall time, during which waitUntil also moves the main looper about as
        // far, giving any further switch time to happen.
        long end = System.currentTimeMillis() + 2500;
        waitUntil(() -> System.currentTimeMillis() > end);
        assertTrue(currentFragment() instanceof HomeFragment);
    }
}
