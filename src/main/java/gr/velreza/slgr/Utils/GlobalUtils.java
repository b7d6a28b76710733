package gr.velreza.slgr.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * Class with utility methods
 */

public class GlobalUtils {

    /**
     * Changes the color of the status bar
     *
     * @param activity
     * @param colorResId color resource id
     */
    public static void setstatusBarColor(Activity activity, int colorResId) {

        Window window = activity.getWindow();

        // The translucent flag must be cleared and the bar-background flag set, or
        // setStatusBarColor has no visible effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // finally change the color
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // colorResId is a resource id resolved here; a packed ARGB value fails the lookup.
        window.setStatusBarColor(ContextCompat.getColor(activity, colorResId));


    }

    /**
     * Hides the status bar on the top of the screen
     */
    public static void hidestatusBar(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Opens a URL with a view intent, prefixing "http://" when no scheme is given
     */
    public static void openUrl(Context context, String url) {
        String string = url;
        if (!url.startsWith("http://") && !url.startsWith("https://"))
            string = "http://" + url;
        Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(string));
        context.startActivity(myIntent);

    }
}
