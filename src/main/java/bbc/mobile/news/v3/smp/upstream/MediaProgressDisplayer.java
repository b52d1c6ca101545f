/*
 * Callback that renders a MediaProgress, with NO_OP as a shared displayer that ignores every call.
 */
package bbc.mobile.news.v3.smp.upstream;

import java.util.TimeZone;

import uk.co.quarator.smpan.playercontroller.media.MediaProgress;

public interface MediaProgressDisplayer {
    void display(MediaProgress progress, TimeZone gmtTimeZone);

    MediaProgressDisplayer NO_OP = new MediaProgressDisplayer() {
        @Override
        public void display(MediaProgress progress, TimeZone gmtTimeZone) {
        }
    };
}
