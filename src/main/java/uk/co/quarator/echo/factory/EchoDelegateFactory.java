/*
 * A single method turns app identity, device data, config, user and event cache into the delegates
 * a client will feed; each implementation chooses which delegates to include and their order.
 */
package uk.co.quarator.echo.factory;

import android.content.Context;

import java.util.HashMap;
import java.util.List;

import uk.co.quarator.echo.BBCUser;
import uk.co.quarator.echo.delegate.bbc.EventCache;
import uk.co.quarator.echo.device.EchoDeviceDataProvider;
import uk.co.quarator.echo.enumerations.ApplicationType;
import uk.co.quarator.echo.interfaces.Delegate;

/**
 * Makes the delegates a client hands its events to, from the collated config.
 */
public interface EchoDelegateFactory {
    List<Delegate> getDelegates(String appName, ApplicationType appType, String counterName, Context context,
                                EchoDeviceDataProvider deviceDataProvider, HashMap<String, String> config,
                                BBCUser bbcUser, EventCache eventCache);
}
