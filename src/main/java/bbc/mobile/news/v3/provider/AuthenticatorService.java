/*
 * Android Service that creates an Authenticator in onCreate and returns its binder to every client
 * that binds.
 */
package bbc.mobile.news.v3.provider;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AuthenticatorService extends Service {
    private Authenticator authenticator;

    @Override
    public void onCreate() {
        authenticator = new Authenticator(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return authenticator.getIBinder();
    }
}
