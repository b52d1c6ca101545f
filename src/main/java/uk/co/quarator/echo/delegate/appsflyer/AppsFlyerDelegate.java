package uk.co.quarator.echo.delegate.appsflyer;

/**
 * The AppsFlyer delegate. This app configures no AppsFlyer reporting, so no delegate of this kind
 * is made and the client has no AppsFlyer id to give.
 */
public class AppsFlyerDelegate {
}
