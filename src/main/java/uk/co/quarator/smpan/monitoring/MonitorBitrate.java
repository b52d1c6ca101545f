/*
 * Publishes the current video bitrate as the "videoBitrate" gauge on the monitoring client and
 * removes it when the player enters the unprepared or ended state. Each encoding-metadata event
 * overwrites the gauge with the bitrate as a string. The three consumers are registered in the
 * constructor and share only the metric name.
 */
package uk.co.quarator.smpan.monitoring;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.playercontroller.fsm.states.StateEnded;
import uk.co.quarator.smpan.playercontroller.fsm.states.StateUnprepared;
import uk.co.quarator.smpan.playercontroller.media.MediaEncodingMetadata;

public class MonitorBitrate {
  private final String metricName = "videoBitrate";
  /**
   * These fields keep the registered consumers referenced for the monitor's lifetime.
   */
  private EventBus.Consumer<MediaEncodingMetadata> bitrateConsumer;
  private EventBus.Consumer<StateUnprepared> unpreparedConsumer;
  private EventBus.Consumer<StateEnded> endedConsumer;

  public MonitorBitrate(final MonitoringClient monitoringClient, EventBus eventBus) {
    subscribeToBitrate(monitoringClient, eventBus);
    subscribeToUnprepared(monitoringClient, eventBus);
    subscribeToEnded(monitoringClient, eventBus);
  }

  private void subscribeToEnded(final MonitoringClient monitoringClient, EventBus eventBus) {
    endedConsumer = new EventBus.Consumer<StateEnded>() {
      @Override
      public void invoke(StateEnded stateEnded) {
        // Removing the gauge on end stops the last bitrate from being reported after playback has
        // finished.
        monitoringClient.removeGauge(metricName);
      }
    };

    eventBus.register(StateEnded.class, endedConsumer);
  }

  private void subscribeToBitrate(final MonitoringClient monitoringClient, EventBus eventBus) {
    bitrateConsumer = new EventBus.Consumer<MediaEncodingMetadata>() {
      @Override
      public void invoke(MediaEncodingMetadata mediaEncodingMetadata) {
        // A bitrate of -1 is skipped, so the gauge keeps its last known value instead of showing
        // -1.
        if (mediaEncodingMetadata.getBitrate() != -1) {
          monitoringClient.setGauge(metricName, String.valueOf(mediaEncodingMetadata.getBitrate()));
        }
      }
    };
    eventBus.register(MediaEncodingMetadata.class, bitrateConsumer);
  }

  private void subscribeToUnprepared(final MonitoringClient monitoringClient, EventBus eventBus) {
    unpreparedConsumer = new EventBus.Consumer<StateUnprepared>() {
      @Override
      public void invoke(StateUnprepared stateUnprepared) {
        // The gauge is also cleared on the unprepared state, so no bitrate shows while nothing is
        // prepared.
        monitoringClient.removeGauge(metricName);
      }
    };
    eventBus.register(StateUnprepared.class, unpreparedConsumer);
  }
}
