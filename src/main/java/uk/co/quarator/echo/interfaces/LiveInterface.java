package uk.co.quarator.echo.interfaces;

import uk.co.quarator.echo.enumerations.EssError;

/**
 * What a live broker reports back to the client about live media and its enrichment.
 */
public interface LiveInterface {
    void liveTimestampUpdate(long timeStamp);

    void setEssError(EssError error, String statusCode);

    void setEssSuccess(Boolean success);
}
