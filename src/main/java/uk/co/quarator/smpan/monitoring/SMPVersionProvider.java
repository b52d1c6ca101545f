/*
 * Supplies the player version that UserAgentDecorator writes after "smp-an/".
 */
package uk.co.quarator.smpan.monitoring;

public interface SMPVersionProvider {

    String getVersion();
}
