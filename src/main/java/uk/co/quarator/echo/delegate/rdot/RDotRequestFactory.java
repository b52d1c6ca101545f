/*
 * Builds each RDotRequest with its own new AsyncHttpClient, and the single-thread scheduled
 * executor the delegate runs its heartbeat timers on.
 */
package uk.co.quarator.echo.delegate.rdot;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import uk.co.quarator.echo.live.AsyncHttpClient;

public class RDotRequestFactory {
    RDotRequest createRdotRequest(String hostname) {
        return new RDotRequest(hostname, new AsyncHttpClient());
    }

    ScheduledExecutorService createSingleThreadedExecutorService() {
        return Executors.newSingleThreadScheduledExecutor();
    }
}
