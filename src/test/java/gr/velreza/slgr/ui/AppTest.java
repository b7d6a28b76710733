/*
 * Base for the screen tests. Before each test it starts a LeagueServer on the stubs/data folder
 * and sets ApiClient's base-URL system property to that server's address. After each test it
 * closes the activity, stops the server, and resets the app's singletons and the static redirect
 * flag, so tests do not see each other's state. A test may first serve an edited copy of the data
 * through dataWith or fixturesWith. It then calls launch, which goes from the splash screen into
 * NavigationActivity and keeps that activity's controller. Most helpers then read the fragment on
 * screen through the NavHostFragment and poll with waitUntil, which advances the main looper while
 * the app's network threads run on real time.
 */
package gr.velreza.slgr.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import gr.velreza.slgr.R;
import gr.velreza.slgr.repository.AssetsManagerImpl;
import gr.velreza.slgr.repository.FixtureRepository;
import gr.velreza.slgr.repository.SharedPreferencesRepositoryImpl;
import gr.velreza.slgr.services.clients.ApiClient;
import league.LeagueServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.UnaryOperator;
import java.util.stream.Stream;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as its users start it: SplashActivity, then NavigationActivity, against the
 * stand-in web service on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Relative to the working directory the tests run in. Every edited copy is made from this
     * folder, and src/main/assets is read from the same working directory.
     */
    protected static final Path DATA = Paths.get("stubs", "data");

    /**
     * Holds the edited data copies; the rule deletes them after each test.
     */
    @Rule
    public TemporaryFolder temporaryFolder = new TemporaryFolder();

    /**
     * Replaced by each serve call and stopped in tearDown.
     */
    protected LeagueServer server;
    /**
     * Null until launch, so tearDown skips the activity when a test never opened one. A second
     * launch overwrites it, so only the newest activity is closed there.
     */
    protected ActivityController<NavigationActivity> controller;

    @Before
    public void startServer() throws IOException {
        // Runs before every test; a test that wants other data calls serve again, which stops this
        // first server.
        serve(DATA);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // The activity is closed first, while the server and repositories it was built on
            // still exist.
            controller.pause().stop().destroy();
        }
        server.stop();
        // These singletons and the static flag outlive a test in the same JVM, so each is reset
        // here and the next test starts from scratch.
        FixtureRepository.destroyInstance();
        SharedPreferencesRepositoryImpl.destroyInstance();
        AssetsManagerImpl.destroyInstance();
        HomeFragment.wasRedirectedToMatchesScreen = false;
    }

    /** Serves another data folder from now on. */
    protected void serve(Path dataDir) throws IOException {
        // Null only on the first call; stopping the previous server leaves one server answering at
        // a time.
        if (server != null) {
            server.stop();
        }
        server = new LeagueServer(dataDir);
        // start returns the address the app is pointed at; tests that change data call this before
        // launch.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.start());
    }

    /** A copy of stubs/data with one file edited. */
    protected Path dataWith(String file, UnaryOperator<String> edit) throws IOException {
        // A fresh folder on each call, so several copies in one test never clash.
        Path copy = temporaryFolder.newFolder().toPath();
        // Files.walk lists DATA itself first and each directory before its contents, so every
        // target directory exists before files are copied into it. DATA itself relativizes to an
        // empty path, which resolves to the copy folder.
        try (Stream<Path> files = Files.walk(DATA)) {
            for (Path source : (Iterable<Path>) files::iterator) {
                Path target = copy.resolve(DATA.relativize(source).toString());
                if (Files.isDirectory(source)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(source, target);
                }
            }
        }
        // The path is relative to the data folder and the file must already exist there, or
        // reading it throws; only the copy is edited, and DATA stays untouched.
        Path edited = copy.resolve(file);
        // Read and written as UTF-8, as the expected texts include Greek.
        Files.write(edited, edit.apply(new String(Files.readAllBytes(edited), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8));
        return copy;
    }

    /** A copy of stubs/data with fixtures.json edited. */
    protected Path fixturesWith(Consumer<JsonObject> edit) throws IOException {
        return dataWith("fixtures.json", text -> {
            // The root must be a JSON object. The edit changes it in place, and its compact
            // serialization replaces the file.
            JsonObject fixtures = new JsonParser().parse(text).getAsJsonObject();
            edit.accept(fixtures);
            return fixtures.toString();
        });
    }

    /** Starts SplashActivity and follows it to NavigationActivity after its 2 s. */
    protected NavigationActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper by the splash screen's wait, so its delayed start of the next
        // activity runs.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Robolectric records the intent instead of starting the activity. NavigationActivity is
        // therefore built here from that same intent, keeping whatever it carries.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), next.getComponent().getClassName());
        controller = Robolectric.buildActivity(NavigationActivity.class, next).setup();
        return controller.get();
    }

    /** Runs the main looper until the condition holds, while the app's network threads work. */
    protected void waitUntil(BooleanSupplier condition) {
        // A 15 s real-time limit; each round takes at least 20 ms, so the condition is checked at
        // most about 750 times.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // The looper clock moves 20 ms per round, so posted and delayed main-thread work runs.
            // The real sleep lets background threads deliver their results meanwhile.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected NavController navController() {
        return Navigation.findNavController(controller.get(), R.id.nav_host_fragment);
    }

    protected Fragment currentFragment() {
        // The primary navigation fragment of the host's child manager is the destination on
        // screen; it may be null before navigation has set one.
        NavHostFragment host = (NavHostFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    protected <T extends View> T view(int id) {
        // Throws while the fragment has no view, unlike text(int); callers reach this after
        // waitForScreen, which waits for that view.
        return currentFragment().requireView().findViewById(id);
    }

    /** The text of a TextView of the screen shown, or "" while there is none. */
    protected String text(int id) {
        Fragment fragment = currentFragment();
        // A missing fragment, view or id, or a view of another type, all yield "". This lets
        // text(int) be polled inside waitUntil before the screen exists.
        View view = fragment != null && fragment.getView() != null ? fragment.getView().findViewById(id) : null;
        return view instanceof TextView ? ((TextView) view).getText().toString() : "";
    }

    protected void waitForScreen(Class<? extends Fragment> screen) {
        // Both checks are needed: the fragment is in place before its view is created, and
        // view(id) needs that view.
        waitUntil(() -> screen.isInstance(currentFragment()) && currentFragment().getView() != null);
    }

    protected static String text(Activity activity, int id) {
        // Unlike text(int), this casts directly and throws when the id is missing or not a
        // TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected String toolbarTitle() {
        return text(controller.get(), R.id.toolbar_title);
    }

    /** The address of the browser or store page the app opened last. */
    protected String nextStartedUrl() {
        // getNextStartedActivity removes the intent it returns, so successive calls give
        // successive links. With none started, the intent is null and the next line throws.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    /** Checks the page's URL, finishes it, checks the injected script and runs its callback. */
    protected ShadowWebView finishPage(String url, String script) throws IOException {
        WebView webView = view(R.id.webView);
        ShadowWebView shadowWebView = shadowOf(webView);
        // Robolectric's WebView loads nothing, so the test waits for the load request and then
        // calls onPageFinished itself.
        waitUntil(() -> url.equals(shadowWebView.getLastLoadedUrl()));
        shadowWebView.getWebViewClient().onPageFinished(webView, url);
        // The page stays hidden from page finish until the injected script reports back.
        assertEquals(View.INVISIBLE, webView.getVisibility());
        // The script must arrive as a javascript: URL carrying the asset file's contents
        // unchanged; the asset is read in the platform charset.
        assertEquals("javascript:" + new String(Files.readAllBytes(Paths.get("src/main/assets", script))),
                shadowWebView.getLastEvaluatedJavascript());
        // Calling the callback by hand with a null result marks the script as done. Afterwards the
        // page shows and the loading view is gone.
        shadowWebView.getLastEvaluatedJavascriptCallback().onReceiveValue(null);
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(View.GONE, view(R.id.loading_LL).getVisibility());
        return shadowWebView;
    }

    /** The row at a position, laid out. */
    protected View row(RecyclerView list, int position) {
        // Exactly 1080 wide and up to 10000 tall, so the rows the tests read are laid out. A
        // position beyond that height gives a null holder and a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
        // Laying out with the measured height binds holders for the positions that fit.
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
