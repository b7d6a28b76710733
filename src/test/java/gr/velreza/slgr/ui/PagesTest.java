/*
 * Covers the web pages opened from the bottom bar and the More screen, the choice of script
 * injected into each page, and the news list by category. open launches with the redirect flag
 * preset so the app stays on home, then selects a bottom item. The page tests finish the WebView
 * load by hand through finishPage and then probe shouldOverrideUrlLoading. There, true means the
 * link left the app as a view intent, and false means it stays in the WebView.
 */
package gr.velreza.slgr.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import gr.velreza.slgr.R;

import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PagesTest extends AppTest {

    private void open(int bottomItem) {
        // Preset so a live game does not take the app to matches before the item below is
        // selected.
        HomeFragment.wasRedirectedToMatchesScreen = true;
        launch();
        ((BottomNavigationView) controller.get().findViewById(R.id.bottom_nav_menu)).setSelectedItemId(bottomItem);
    }

    @Test
    public void standingsShowTheScoreboardWithItsScript() throws IOException {
        open(R.id.gradingFragment);
        waitForScreen(GradingFragment.class);
        assertEquals("Βαθμολογία", toolbarTitle());
        // The standings page gets the scoreboard script and shows only after the script reports
        // back.
        ShadowWebView page = finishPage("https://www.sportsleague.example/el/scoreboard/", "js/scoreboard.js");

        WebView webView = view(R.id.webView);
        // A team page is handed out of the app, while another scoreboard page stays in the
        // WebView.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(webView, "https://www.sportsleague.example/el/team/3/"));
        assertEquals("https://www.sportsleague.example/el/team/3/", nextStartedUrl());
        assertFalse(page.getWebViewClient().shouldOverrideUrlLoading(webView, "https://www.sportsleague.example/el/scoreboard/2/"));
    }

    @Test
    public void moreOpensItsPagesInTheWebViewWithTheirScripts() throws IOException {
        open(R.id.moreFragment);
        waitForScreen(MoreFragment.class);
        view(R.id.teams_LL).performClick();
        waitForScreen(WebViewFragment.class);
        assertEquals("Ομάδες", toolbarTitle());
        ShadowWebView page = finishPage("https://www.velreza.gr/el/teams/", "js/teams.js");

        WebView webView = view(R.id.webView);
        // Youth pages stay in the WebView, while a single team's page and mail links leave the
        // app.
        assertFalse(page.getWebViewClient().shouldOverrideUrlLoading(webView, "https://www.velreza.gr/el/youth/k17/"));
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(webView, "https://www.velreza.gr/el/teams/3/"));
        assertEquals("https://www.velreza.gr/el/teams/3/", nextStartedUrl());
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(webView, "mailto:info@velreza.gr"));
        assertEquals("mailto:info@velreza.gr", nextStartedUrl());

        // Back removes the page and returns to More.
        controller.get().onBackPressed();
        waitForScreen(MoreFragment.class);
        view(R.id.sl_k19_LL).performClick();
        waitForScreen(WebViewFragment.class);
        // The youth page gets its own title and the youth script.
        assertEquals("Κ19", toolbarTitle());
        finishPage("https://www.velreza.gr/el/youth/k19/", "js/youth.js");
    }

    @Test
    public void eachPageGetsItsScript() throws Exception {
        // The chooser is private, so it is called by reflection on a fragment that was never
        // attached.
        Method choose = WebViewFragment.class.getDeclaredMethod("getInjectionFilePath", String.class);
        choose.setAccessible(true);
        WebViewFragment fragment = new WebViewFragment();
        // Path and language segment pick the script. el and en pages map alike, and an article
        // page gets the news-details script. An unknown language or another host gets none.
        String[][] cases = {
                {"https://www.velreza.gr/el/teams/", "js/teams.js"},
                {"https://www.velreza.gr/en/teams/youth/", "js/teams.js"},
                {"https://www.velreza.gr/en/youth/k15/", "js/youth.js"},
                {"https://www.velreza.gr/el/terms-of-service/", "js/terms.js"},
                {"https://www.velreza.gr/en/sponsors/", "js/sponsors.js"},
                {"https://www.velreza.gr/el/statistics/", "js/statistics.js"},
                {"https://www.velreza.gr/en/scoreboard/", "js/scoreboard.js"},
                {"https://www.velreza.gr/el/contact/", "js/contact.js"},
                {"https://www.velreza.gr/en/article/some-news/", "js/newDetails.js"},
                {"https://www.velreza.gr/de/teams/", null},
                {"https://www.elsewhere.example/el/teams/", null},
        };
        for (String[] pageAndScript : cases) {
            // The URL is the failure message, so a mismatch names the page.
            assertEquals(pageAndScript[0], pageAndScript[1], choose.invoke(fragment, pageAndScript[0]));
            if (pageAndScript[1] != null) {
                // Each chosen script must exist in the app's assets, where finishPage reads it
                // too.
                assertTrue(Files.exists(Paths.get("src/main/assets", pageAndScript[1])));
            }
        }
        // A null URL gives no script rather than an exception.
        assertNull(choose.invoke(fragment, (String) null));
    }

    @Test
    public void newsListsACategoryAndOpensAnArticle() throws IOException {
        // The identity edit only makes a private copy, so news.json can be emptied and restored
        // without touching stubs/data.
        Path news = dataWith("news.json", articles -> articles).resolve("news.json");
        byte[] articles = Files.readAllBytes(news);
        serve(news.getParent());
        open(R.id.moreFragment);
        waitForScreen(MoreFragment.class);
        view(R.id.news_LL).performClick();
        waitForScreen(NewsFragment.class);
        RecyclerView list = view(R.id.news_recycler);
        waitUntil(() -> list.getAdapter().getItemCount() == 7);

        Spinner categories = view(R.id.spinner_news);
        // Nine categories; the test expects none of the data's articles in the last and exactly
        // one in the fourth.
        assertEquals(9, categories.getCount());
        categories.setSelection(8);
        waitUntil(() -> list.getAdapter().getItemCount() == 0);
        categories.setSelection(3);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        View article = row(list, 0);
        assertEquals("Συνέντευξη του προπονητή των Λύκων", ((TextView) article.findViewById(R.id.new_title)).getText().toString());
        assertEquals("Συνεντεύξεις", ((TextView) article.findViewById(R.id.new_type)).getText().toString());
        // Only the day and the space after it are checked.
        assertTrue(((TextView) article.findViewById(R.id.new_date)).getText().toString().startsWith("14/12/2026 "));

        // A category that fails to load leaves no list and no progress, and says so.
        Files.write(news, new byte[0]);
        // Switching category sends a new request, which now gets an empty body.
        categories.setSelection(1);
        waitUntil(() -> list.getAdapter().getItemCount() == 0 && view(R.id.loading_LL).getVisibility() == View.GONE);
        assertEquals("Δεν υπάρχει σύνδεση", ShadowToast.getTextOfLatestToast());
        // Restoring the bytes lets the next request succeed again.
        Files.write(news, articles);
        categories.setSelection(3);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);

        // The tap opens article-3 inside the app with the news-details script.
        row(list, 0).performClick();
        waitForScreen(WebViewFragment.class);
        finishPage("https://www.velreza.gr/el/article/article-3/", "js/newDetails.js");
    }
}
