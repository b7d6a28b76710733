/*
 * Reads text files from the app's bundled assets as RxJava Observables. It keeps a single instance
 * created by `init` from a Context's AssetManager. Reads are lazy: nothing is opened until an
 * Observable is subscribed, and the file is read on the subscribing thread. Failures never reach
 * the error channel; they turn into an empty string or a partial map.
 */
package gr.velreza.slgr.repository;

import android.content.Context;
import android.content.res.AssetManager;

import gr.velreza.slgr.Utils.MyStringUtils;

import io.reactivex.Observable;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class AssetsManagerImpl implements AssetsManagerInterface {

    /**
     * Stays null until init runs, and again after destroyInstance; getInstance returns this field
     * as it is.
     */
    public static AssetsManagerImpl INSTANCE = null;

    private AssetManager assetsManager;

    private AssetsManagerImpl(Context context) {
        assetsManager = context.getAssets();
    }

    /**
     * Only the first call has any effect; later calls ignore their Context until destroyInstance
     * clears the instance.
     */
    public static void init(Context context) {

        if (INSTANCE == null) {
            INSTANCE = new AssetsManagerImpl(context);
        }
    }

    public static AssetsManagerInterface getInstance() {
        return INSTANCE;
    }

    public static void destroyInstance() {
        INSTANCE = null;
    }

    @Override
    public Observable<String> readFileFromAssets(String filename) {

        // The callable never returns null, because RxJava 2's fromCallable turns a null result
        // into an error.
        return Observable.fromCallable(() -> {

            try {

                if (assetsManager == null || MyStringUtils.isNoE(filename)) {
                    // An empty string also stands for a missing manager, an empty name or any read
                    // failure, so callers can't tell these apart from an empty file.
                    return "";
                }

                InputStream input = assetsManager.open(filename);

                // The buffer is sized from available() and filled by one read call, decoded as
                // UTF-8.
                int size = input.available();
                byte[] buffer = new byte[size];
                input.read(buffer);
                input.close();

                return new String(buffer, StandardCharsets.UTF_8);

            } catch (Exception e) {
                return "";
            }
        });
    }

    @Override
    public Observable<Map<String, String>> readFilesFromAssets(String[] filenames) {

        return Observable.fromCallable(() -> {

            Map<String, String> result = new HashMap<>();

            try {

                if (assetsManager == null || filenames == null) {
                    return result;
                }

                // Keys are the file names, so a name given twice is read twice and keeps one
                // entry. Names flagged by isNoE are skipped.
                for (String filename : filenames) {

                    if (MyStringUtils.isNoE(filename)) {
                        continue;
                    }

                    InputStream input = assetsManager.open(filename);

                    int size = input.available();
                    byte[] buffer = new byte[size];
                    input.read(buffer);
                    input.close();

                    result.put(filename, new String(buffer, StandardCharsets.UTF_8));
                }

            } catch (Exception ignored) {

            }

            // An exception on any file ends the loop, so the map holds only the files read before
            // it.
            return result;
        });
    }

}
