/*
 * Wraps connectivity state as LiveData that reports only while it has active observers. onActive
 * first sets the current state from MyNetworkUtils and then registers for default-network changes.
 * onInactive unregisters, so the callback is not kept between observation periods.
 */
package gr.velreza.slgr.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import androidx.lifecycle.LiveData;

import gr.velreza.slgr.model.ConnectionModel;

/**
 * Follows the ConnectivityManager's default network while observed: it starts with the current
 * state, then reports each network that comes or goes.
 */
public class ConnectionLiveData extends LiveData<ConnectionModel> {

    private final Context mContext;
    private final ConnectivityManager mConnectivityManager;

    /**
     * The callbacks run off the main thread, so they use postValue, which hands the new
     * ConnectionModel to the main thread.
     */
    private final ConnectivityManager.NetworkCallback mNetworkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            postValue(new ConnectionModel(true));
        }

        @Override
        public void onLost(Network network) {
            postValue(new ConnectionModel(false));
        }
    };

    public ConnectionLiveData(Context context) {
        mContext = context;
        mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Override
    protected void onActive() {
        super.onActive();
        // Setting the value before registering means new observers get the current state at once,
        // not only after the next network change.
        setValue(new ConnectionModel(MyNetworkUtils.isConnected(mContext)));
        mConnectivityManager.registerDefaultNetworkCallback(mNetworkCallback);
    }

    @Override
    protected void onInactive() {
        super.onInactive();
        // The same callback object is registered in each onActive, so it must be unregistered here
        // before the next registration.
        mConnectivityManager.unregisterNetworkCallback(mNetworkCallback);
    }
}
