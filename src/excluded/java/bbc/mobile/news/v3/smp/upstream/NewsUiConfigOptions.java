package bbc.mobile.news.v3.smp.upstream;

import uk.co.quarator.smpan.playercontroller.media.TimeStamp;
import uk.co.quarator.smpan.ui.config.UiConfigOptions;

/**
 * Fixed options: both flags are false, and c returns null.
 */
public class NewsUiConfigOptions implements UiConfigOptions {
    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean b() {
        return false;
    }

    @Override
    public TimeStamp c() {
        return null;
    }
}
