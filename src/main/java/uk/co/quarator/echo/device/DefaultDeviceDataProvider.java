/*
 * Reads and writes the device id and the BARB id through the preferences repository; the device id
 * is stored only when setDeviceId gives it, while getBarbDeviceId makes a random UUID the first
 * time and stores it.
 */
package uk.co.quarator.echo.device;

import android.content.Context;

import java.util.UUID;

/**
 * Keeps the device ids in the library's preferences. The audience-panel (BARB) id is made once, on
 * first use, and never changes.
 */
public class DefaultDeviceDataProvider implements EchoDeviceDataProvider {
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_BARB_DEVICE_ID = "barb_device_id";

    private final EchoSharedPreferencesRepository repository;

    public DefaultDeviceDataProvider(Context context, EchoSharedPreferencesRepository repository) {
        this.repository = repository;
    }

    @Override
    public String getDeviceId() {
        return repository.getString(KEY_DEVICE_ID);
    }

    @Override
    public void setDeviceId(String deviceId) {
        repository.putString(KEY_DEVICE_ID, deviceId);
    }

    @Override
    public synchronized String getBarbDeviceId() {
        String barbDeviceId = repository.getString(KEY_BARB_DEVICE_ID);
        // Synchronized on this provider, so two first calls on it can't each store a different
        // UUID; after the put, later reads return the stored one.
        if (barbDeviceId == null) {
            barbDeviceId = UUID.randomUUID().toString();
            repository.putString(KEY_BARB_DEVICE_ID, barbDeviceId);
        }
        return barbDeviceId;
    }
}
