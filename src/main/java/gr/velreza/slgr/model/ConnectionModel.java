package gr.velreza.slgr.model;

/**
 * One connectivity state, as ConnectionLiveData reports it.
 */
public class ConnectionModel {

    private final boolean isConnected;

    public ConnectionModel(boolean isConnected) {
        this.isConnected = isConnected;
    }

    public boolean getIsConnected() {
        return isConnected;
    }
}
