package uk.co.quarator.echo.device;

/**
 * The ids that identify this installation to the analytics services.
 */
public interface EchoDeviceDataProvider {
    /**
     * The stored device id, or null before one was made.
     */
    String getDeviceId();

    void setDeviceId(String deviceId);

    String getBarbDeviceId();
}
