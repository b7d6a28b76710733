/*
 * Declares the two asset reading operations, one for a single file and one for several files at
 * once.
 */
package gr.velreza.slgr.repository;

import io.reactivex.Observable;

import java.util.Map;

public interface AssetsManagerInterface {
    Observable<String> readFileFromAssets(final String filename);
    Observable<Map<String, String>> readFilesFromAssets(final String[] filenames);
}
