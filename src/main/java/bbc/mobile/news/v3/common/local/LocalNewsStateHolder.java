/*
 * Holds exactly one of four local-news outcomes (items loaded, failure, location permission
 * denied, location services off) in a four-slot union, so a caller can match on the one case that
 * applies. The constructor is private, so the static creators are the only way to build a holder.
 * Each creator puts its value in one fixed slot. getState returns the union for the caller to
 * match on.
 */
package bbc.mobile.news.v3.common.local;

import bbc.mobile.news.v3.model.content.ItemContent;

import com.pacoworks.rxsealedunions.Union4;
import com.pacoworks.rxsealedunions.generic.GenericUnions;

import java.util.List;

public class LocalNewsStateHolder {

    /**
     * Set only by the constructor and never reassigned in this class, so a holder keeps the case
     * it was created with.
     */
    private Union4<LocalNewsState.Successful, LocalNewsState.Unsuccessful, LocalNewsState.PermissionDenied, LocalNewsState.LocationServicesOff> state;

    /**
     * Slots first to fourth follow the type order Successful, Unsuccessful, PermissionDenied,
     * LocationServicesOff. Each creator below must use the matching slot.
     */
    private static final Union4.Factory<LocalNewsState.Successful, LocalNewsState.Unsuccessful, LocalNewsState.PermissionDenied, LocalNewsState.LocationServicesOff> stateFactory = GenericUnions.quartetFactory();

    private LocalNewsStateHolder(Union4<LocalNewsState.Successful, LocalNewsState.Unsuccessful, LocalNewsState.PermissionDenied, LocalNewsState.LocationServicesOff> state) {
        this.state = state;
    }

    /**
     * Package-private; wraps the given item list in a new Successful value in slot one.
     */
    static LocalNewsStateHolder successful(List<ItemContent> items) {
        return new LocalNewsStateHolder(stateFactory.first(new LocalNewsState.Successful(items)));
    }

    /**
     * The only public creator; it builds a fresh Unsuccessful that carries no data.
     */
    public static LocalNewsStateHolder failed() {
        return new LocalNewsStateHolder(stateFactory.second(new LocalNewsState.Unsuccessful()));
    }

    /**
     * Puts the caller's PermissionDenied object into slot three as given, without building a new
     * one.
     */
    static LocalNewsStateHolder permissionDenied(LocalNewsState.PermissionDenied failedLocationState) {
        return new LocalNewsStateHolder(stateFactory.third(failedLocationState));
    }

    static LocalNewsStateHolder locationServicesOff(LocalNewsState.LocationServicesOff failedLocationState) {
        return new LocalNewsStateHolder(stateFactory.fourth(failedLocationState));
    }

    public Union4<LocalNewsState.Successful, LocalNewsState.Unsuccessful, LocalNewsState.PermissionDenied, LocalNewsState.LocationServicesOff> getState() {
        return state;
    }
}
