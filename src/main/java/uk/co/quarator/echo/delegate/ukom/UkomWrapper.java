package uk.co.quarator.echo.delegate.ukom;

import android.app.Application;
import android.content.Context;

/**
 * UK online measurement. It starts only when the client was given the application (which the
 * client does only with UKOM enabled); the opt-in follows the user's sign-in state.
 */
public class UkomWrapper {
    private Application application;
    private Context context;
    private boolean started;
    private boolean optIn = true;

    public void setApplication(Application application) {
        this.application = application;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void initialise() {
        started = application != null && context != null;
    }

    public boolean hasStarted() {
        return started;
    }

    public void setOptIn(boolean optIn) {
        this.optIn = optIn;
    }
}
