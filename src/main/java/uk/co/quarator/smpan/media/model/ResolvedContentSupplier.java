package uk.co.quarator.smpan.media.model;

/**
 * The supplier (CDN) a resolved connection is served from.
 */
public final class ResolvedContentSupplier extends BaseMediaMetadataString {

    public ResolvedContentSupplier(String value) {
        super(value);
    }
}
