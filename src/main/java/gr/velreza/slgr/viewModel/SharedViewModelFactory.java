/*
 * Gives each new SharedViewModel the fixture data source, shared-preferences repository and assets
 * manager this factory was built with, since ViewModelProvider cannot pass constructor arguments
 * itself.
 */
package gr.velreza.slgr.viewModel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import gr.velreza.slgr.repository.AssetsManagerInterface;
import gr.velreza.slgr.repository.FixtureDataSource;
import gr.velreza.slgr.repository.SharedPreferencesRepository;

public class SharedViewModelFactory implements ViewModelProvider.Factory{

	private final FixtureDataSource fixtureDataSource;
	private final SharedPreferencesRepository sharedPreferencesRepository;
	private final AssetsManagerInterface assetsManager;

	public SharedViewModelFactory(FixtureDataSource fixtureDataSource, SharedPreferencesRepository sharedPreferencesRepository,
								  AssetsManagerInterface assetsManager) {
		this.fixtureDataSource = fixtureDataSource;
		this.sharedPreferencesRepository = sharedPreferencesRepository;
		this.assetsManager = assetsManager;
	}

	@SuppressWarnings("unchecked")
	@NonNull
	@Override
	public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
		// isAssignableFrom also accepts a request for a supertype such as ViewModel; any unrelated
		// class gets an IllegalArgumentException.
		if (modelClass.isAssignableFrom(SharedViewModel.class)) {
			return (T) new SharedViewModel(fixtureDataSource, sharedPreferencesRepository, assetsManager);
		}

		throw new IllegalArgumentException("Unknown ViewModel class");
	}
}
