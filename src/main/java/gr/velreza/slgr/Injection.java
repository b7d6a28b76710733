/*
 * Hands out the fixture repository, the shared preferences repository and the assets manager
 * through their getInstance methods, so callers use these static methods rather than concrete
 * classes. The fixture repository is built on the shared preferences repository obtained here.
 */
package gr.velreza.slgr;

import gr.velreza.slgr.repository.AssetsManagerImpl;
import gr.velreza.slgr.repository.AssetsManagerInterface;
import gr.velreza.slgr.repository.FixtureRepository;
import gr.velreza.slgr.repository.SharedPreferencesRepository;
import gr.velreza.slgr.repository.SharedPreferencesRepositoryImpl;

public class Injection {

    public static FixtureRepository provideFixtureRepository() {
        return FixtureRepository.getInstance(provideSharedPreferencesRepository());
    }

    public static SharedPreferencesRepository provideSharedPreferencesRepository() {
        return SharedPreferencesRepositoryImpl.getInstance();
    }

    public static AssetsManagerInterface provideAssetsManager() {
        return AssetsManagerImpl.getInstance();
    }

}
