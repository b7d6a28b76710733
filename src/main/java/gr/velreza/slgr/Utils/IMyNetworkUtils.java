package gr.velreza.slgr.Utils;

/**
 * Interface for network utility methods
 */

public interface IMyNetworkUtils {
    /**
     * Returns true when the device counts as connected; what counts is up to each implementation.
     */
    public boolean isDeviceConnected();
}
