/*
 * Persists strings in the app's private "AppPreferences" SharedPreferences file through a single
 * instance. `init` must run with a Context before getInstance returns anything but null.
 */
package gr.velreza.slgr.repository;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesRepositoryImpl implements SharedPreferencesRepository {

    private SharedPreferences sharedPreferences;

    private static SharedPreferencesRepositoryImpl INSTANCE = null;

    private SharedPreferencesRepositoryImpl(Context context) {

        sharedPreferences = context.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
    }

    /**
     * Only the first call creates the instance; later calls are ignored until destroyInstance.
     */
    public static void init(Context context) {

        if (INSTANCE == null) {
            INSTANCE = new SharedPreferencesRepositoryImpl(context);
        }
    }

    public static SharedPreferencesRepository getInstance() {
        return INSTANCE;
    }

    public static void destroyInstance() {
        INSTANCE = null;
    }

    @Override
    public void setString(String key, String value) {

        // apply() updates the stored value in memory at once and writes it to disk in the
        // background, so the write is not confirmed on return.
        sharedPreferences.edit().putString(key, value).apply();
    }

    @Override
    public String getString(String key, String defValue) {

        // Returns defValue only when the key has never been stored.
        return sharedPreferences.getString(key, defValue);
    }
}
