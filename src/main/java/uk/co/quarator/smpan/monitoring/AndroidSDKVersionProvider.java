/*
 * Supplies the Android version that UserAgentDecorator writes after "android/".
 */
package uk.co.quarator.smpan.monitoring;

public interface AndroidSDKVersionProvider {

    String getVersion();
}
