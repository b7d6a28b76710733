package gr.velreza.slgr;

import android.app.Application;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

import gr.velreza.slgr.repository.AssetsManagerImpl;
import gr.velreza.slgr.repository.SharedPreferencesRepositoryImpl;

/**
 * Main application class of the Super League Greece android app.
 */
public class SuperLeagueApplication extends Application {

    @Override public void onCreate() {
        super.onCreate();
        // Preferences and assets get the application context first, before the logger is
        // configured.
        initSharedPreferences();
        initAssetsManager();

        initLogger();
    }

    /** Initialization of all the components that use the shared preferences. */
    private void initSharedPreferences() {
        SharedPreferencesRepositoryImpl.init(this);
    }

    /** Initialization of the assets manager in order to be able to open assets. */
    private void initAssetsManager() {
        AssetsManagerImpl.init(this);
    }

    /** Initialization and configuration of the logger library. */
    private void initLogger() {
        FormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .tag("SuperLeague")
                .build();

        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                // Always false, so this adapter prints nothing, including the messages from the
                // uncaught-exception handler below.
                return false;
            }
        });

        // Logs every uncaught exception app wide, then hands it on to the handler that was there.
        Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, exception) -> {
            Logger.e(exception, "SuperLeague exception");
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, exception);
            }
        });
    }

}
