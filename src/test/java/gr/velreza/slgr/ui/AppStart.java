package gr.velreza.slgr.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.annotation.Config;

import gr.velreza.slgr.R;
import gr.velreza.slgr.viewModel.SharedViewModel;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (mvn test -Dtest=AppStart): starts the stand-in web service and the
 * app from SplashActivity, and prints what the main screen shows once the first fixtures are in.
 * It runs on a phone-sized screen, and its name keeps it out of the test run.
 */
@Config(qualifiers = "w411dp-h914dp")
public class AppStart extends AppTest {

    @Test
    public void start() {
        NavigationActivity activity = launch();
        SharedViewModel viewModel = ViewModelProviders.of(activity).get(SharedViewModel.class);
        waitUntil(() -> viewModel.getFixtureBaseModelLiveData().getValue() != null);
        long end = System.currentTimeMillis() + 2000;
        waitUntil(() -> System.currentTimeMillis() > end);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));

        BottomNavigationView bottomBar = activity.findViewById(R.id.bottom_nav_menu);
        System.out.println("== Selected: " + bottomBar.getMenu().findItem(bottomBar.getSelectedItemId()).getTitle());
        System.out.println("== Toolbar: " + ((TextView) activity.findViewById(R.id.toolbar_title)).getText());
        System.out.println("== Screen:");
        print(currentFragment().requireView());
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText().toString().replace("\n", " | "));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
