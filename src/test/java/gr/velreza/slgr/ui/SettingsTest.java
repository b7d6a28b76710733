/*
 * Robolectric tests that drive NavigationActivity through helpers inherited from AppTest. They
 * cover the settings language switch, the forced-update dialog, the no-connection panels and the
 * home news reload. Connectivity is faked through the shadow ConnectivityManager: setOnline
 * changes the active NetworkInfo and also calls each registered NetworkCallback, so code that
 * reads the current network and code that listens for callbacks see the same change. Tests that
 * set the static HomeFragment.wasRedirectedToMatchesScreen to true before launch expect the home
 * screen, while the others wait for MatchesFragment.
 */
package gr.velreza.slgr.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetwork;

import gr.velreza.slgr.R;
import gr.velreza.slgr.viewModel.SharedViewModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTest {

    /**
     * The dialog is null until it is added, and its view can still be null just after, which is
     * why callers wait for both before clicking.
     */
    private DialogFragment dialog(String tag) {
        return (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag(tag);
    }

    private ConnectivityManager connectivityManager() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private ShadowConnectivityManager connectivity() {
        return shadowOf(connectivityManager());
    }

    /** Takes the network away, or gives it back, as the ConnectivityManager reports it. */
    private void setOnline(boolean online, NetworkInfo network) {
        // A null active NetworkInfo reads as offline; going online puts back the object captured
        // before the network was cut.
        connectivity().setActiveNetworkInfo(online ? network : null);
        // Changing the active NetworkInfo does not call the callbacks by itself, so each
        // registered one is called here with a new shadow Network.
        for (ConnectivityManager.NetworkCallback callback : connectivity().getNetworkCallbacks()) {
            if (online) {
                callback.onAvailable(ShadowNetwork.newInstance(1));
            } else {
                callback.onLost(ShadowNetwork.newInstance(1));
            }
        }
    }

    @Test
    public void switchingTheLanguageRestartsTheAppInIt() {
        HomeFragment.wasRedirectedToMatchesScreen = true;
        launch();
        ((BottomNavigationView) controller.get().findViewById(R.id.bottom_nav_menu)).setSelectedItemId(R.id.moreFragment);
        waitForScreen(MoreFragment.class);
        view(R.id.settings_LL).performClick();
        waitForScreen(SettingsFragment.class);
        assertEquals("Ρυθμίσεις", toolbarTitle());
        assertEquals("Ελληνικά", text(R.id.language_value_TV));

        // The row already shows English before the dialog is confirmed; the restart only follows
        // the dialog's OK.
        view(R.id.language_RL).performClick();
        assertEquals("English", text(R.id.language_value_TV));
        waitUntil(() -> dialog("languageDialog") != null && dialog("languageDialog").getView() != null);
        dialog("languageDialog").requireView().findViewById(R.id.ok_Btn).performClick();

        // Robolectric records the restart intent instead of starting it, and the flags are
        // compared exactly, so NEW_TASK and CLEAR_TASK must be set and nothing else.
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        // The restart is simulated by tearing down the old activity and building a new one from
        // the recorded intent; the English leg name, tab title and news title below show that the
        // language took effect.
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(NavigationActivity.class, restart).setup();
        waitUntil(() -> text(R.id.leg_name_TV).equals("Match day 5"));
        BottomNavigationView bottomBar = controller.get().findViewById(R.id.bottom_nav_menu);
        assertEquals("Standings", bottomBar.getMenu().findItem(R.id.gradingFragment).getTitle().toString());
        RecyclerView news = view(R.id.vertical_news_recycler_view);
        waitUntil(() -> news.getAdapter().getItemCount() == 3);
        assertEquals("Helping the city's children", ((TextView) row(news, 0).findViewById(R.id.title_new)).getText().toString());
    }

    @Test
    public void aNewerServerVersionForcesTheUpdate() throws Exception {
        // version.txt reads 0.5.0, which is newer than the app's version, so the dialog must
        // appear at launch and must not be cancelable.
        serve(dataWith("version.txt", version -> "0.5.0"));
        launch();
        waitUntil(() -> dialog("forceUpdateDialog") != null && dialog("forceUpdateDialog").getView() != null);
        assertFalse(dialog("forceUpdateDialog").isCancelable());

        View ok = dialog("forceUpdateDialog").requireView().findViewById(R.id.ok_Btn);
        // Activity checking is still off, so the market intent is recorded as started even though
        // nothing resolves it.
        ok.performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=gr.velreza.slgr", store.getDataString());

        // A browser is registered for the Play web URL only, and activity checking is turned on,
        // so the market intent now throws ActivityNotFoundException. The second click is expected
        // to fall back to the web URL.
        String web = "https://play.google.com/store/apps/details?id=gr.velreza.slgr";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ok.performClick();
        assertEquals(web, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void theSameServerVersionShowsNoDialog() {
        launch();
        waitForScreen(MatchesFragment.class);
        // No dialog is expected, so there is nothing to wait for; 1.5 s of wall-clock time pass
        // through waitUntil so a late dialog could still appear before its absence is checked.
        long end = System.currentTimeMillis() + 1500;
        waitUntil(() -> System.currentTimeMillis() > end);
        assertNull(dialog("forceUpdateDialog"));
    }

    @Test
    public void offlinePanelsFollowTheConnectionAndRetry() throws Exception {
        NetworkInfo network = connectivityManager().getActiveNetworkInfo();
        launch();
        waitForScreen(MatchesFragment.class);
        RecyclerView list = view(R.id.recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        setOnline(false, network);
        waitUntil(() -> view(R.id.no_connection_RL).getVisibility() == View.VISIBLE);
        // With the view model disposed, a click on the panel hides it even though the active
        // network is still null. startPolling then resumes, and the next offline and online cycle
        // shows and hides the panel again.
        SharedViewModel viewModel = ViewModelProviders.of(controller.get()).get(SharedViewModel.class);
        viewModel.dispose();
        view(R.id.no_connection_RL).performClick();
        waitUntil(() -> view(R.id.no_connection_RL).getVisibility() == View.GONE);
        viewModel.startPolling();
        setOnline(false, network);
        waitUntil(() -> view(R.id.no_connection_RL).getVisibility() == View.VISIBLE);
        setOnline(true, network);
        waitUntil(() -> view(R.id.no_connection_RL).getVisibility() == View.GONE);

        row(list, 0).performClick();
        waitForScreen(MatchDetailsFragment.class);
        finishPage("https://www.football-league.example/el/game/2650502/", "js/gameDetails.js");
        WebView webView = view(R.id.webView);
        // On match details, reconnecting hides the panel but leaves the loading view shown and the
        // web view invisible.
        setOnline(false, network);
        waitUntil(() -> view(R.id.no_connection_RL).getVisibility() == View.VISIBLE);
        setOnline(true, network);
        waitUntil(() -> view(R.id.no_connection_RL).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, view(R.id.loading_LL).getVisibility());
        assertEquals(View.INVISIBLE, webView.getVisibility());

        controller.get().onBackPressed();
        waitForScreen(MatchesFragment.class);
        ((BottomNavigationView) controller.get().findViewById(R.id.bottom_nav_menu)).setSelectedItemId(R.id.gradingFragment);
        waitForScreen(GradingFragment.class);
        // On standings, a retry click made while offline keeps the panel shown.
        setOnline(false, network);
        view(R.id.no_connection_RL).performClick();
        assertEquals(View.VISIBLE, view(R.id.no_connection_RL).getVisibility());
        setOnline(true, network);
        // Loading about:blank first makes the last loaded URL differ from the scoreboard, so the
        // check after the click proves that the retry loaded it.
        WebView standings = view(R.id.webView);
        standings.loadUrl("about:blank");
        view(R.id.no_connection_RL).performClick();
        assertEquals("https://www.sportsleague.example/el/scoreboard/", shadowOf(standings).getLastLoadedUrl());
    }

    @Test
    public void homeLoadsTheNewsWhenTheConnectionComesBack() {
        NetworkInfo network = connectivityManager().getActiveNetworkInfo();
        // The app starts with no active network. The leg name still loads, but the news pager
        // stays empty until the callbacks report the network back, and then it holds 3 items.
        connectivity().setActiveNetworkInfo(null);
        HomeFragment.wasRedirectedToMatchesScreen = true;
        launch();
        waitUntil(() -> text(R.id.leg_name_TV).equals("5η αγωνιστική"));
        ViewPager2 news = view(R.id.news_viewPager_horizontal);
        assertEquals(0, news.getAdapter().getItemCount());
        setOnline(true, network);
        waitUntil(() -> news.getAdapter().getItemCount() == 3);
    }
}
