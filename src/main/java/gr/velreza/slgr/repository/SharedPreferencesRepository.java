/*
 * Stores and reads string values by key, with a default for keys that are missing.
 */
package gr.velreza.slgr.repository;

public interface SharedPreferencesRepository {
    void setString(String key, String value);
    String getString(String key, String defaultValue);
}
