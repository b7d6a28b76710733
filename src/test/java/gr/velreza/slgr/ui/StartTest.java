/*
 * Robolectric tests of app start: launch lands on home, and the bottom bar moves through its four
 * destinations. They also check that the application's onCreate leaves the previous default
 * uncaught-exception handler reachable.
 */
package gr.velreza.slgr.ui;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import gr.velreza.slgr.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {

    @Test
    public void splashHandsOverAndTheBottomBarSwitchesScreens() {
        HomeFragment.wasRedirectedToMatchesScreen = true;
        NavigationActivity activity = launch();
        assertEquals(R.id.homeFragment, navController().getCurrentDestination().getId());
        assertTrue(currentFragment() instanceof HomeFragment);

        BottomNavigationView bottomBar = activity.findViewById(R.id.bottom_nav_menu);
        int[] items = {R.id.matchesFragment, R.id.gradingFragment, R.id.moreFragment, R.id.homeFragment};
        for (int item : items) {
            bottomBar.setSelectedItemId(item);
            // Navigation can finish after setSelectedItemId returns, so each tab waits for the nav
            // controller's destination; the last item brings the bar back to home.
            waitUntil(() -> navController().getCurrentDestination().getId() == item);
        }
        assertTrue(currentFragment() instanceof HomeFragment);
    }

    @Test
    public void anUncaughtErrorStillReachesTheHandlerBeforeTheApp() {
        Thread.UncaughtExceptionHandler appHandler = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> handled = new ArrayList<>();
        // The recording handler is installed before onCreate runs again, so the handler left after
        // onCreate must pass the error to it exactly once. The saved handler is restored in
        // finally so that later tests keep it.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> handled.add(error));
        try {
            RuntimeEnvironment.getApplication().onCreate();
            RuntimeException error = new RuntimeException("uncaught");
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), error);
            assertEquals(Arrays.asList(error), handled);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(appHandler);
        }
    }
}
