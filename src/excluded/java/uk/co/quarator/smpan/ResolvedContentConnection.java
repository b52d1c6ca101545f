/*
 * Holds what is needed to open one piece of resolved media: the content URL, its supplier, an
 * optional decoder, and the transfer formats for the main stream and, optionally, subtitles.
 * Identity rests on the URL and supplier alone, since equals and hashCode use only those two
 * fields.
 */
package uk.co.quarator.smpan;

import org.jetbrains.annotations.Nullable;

import uk.co.quarator.smpan.annotation.SMPUnpublished;
import uk.co.quarator.smpan.media.model.ResolvedContentSupplier;
import uk.co.quarator.smpan.media.model.ResolvedContentUrl;
import uk.co.quarator.smpan.media.model.ResolvedTransferFormat;

@SMPUnpublished
public final class ResolvedContentConnection {
    public final ResolvedContentSupplier contentSupplier;
    @Nullable
    public final Decoder decoder;
    @Nullable
    public ResolvedTransferFormat subtitlesTransferFormat;
    /**
     * This field is not final, so it may be replaced after construction; because equals and
     * hashCode ignore it, replacing it leaves equality and hash unchanged.
     */
    public ResolvedTransferFormat transferFormat;

    public final ResolvedContentUrl resolvedContentUrl;

    public ResolvedContentConnection(ResolvedContentUrl resolvedContentUrl, ResolvedContentSupplier contentSupplier, Decoder decoder, ResolvedTransferFormat transferFormat) {
        // Delegates with a null subtitle format, so connections built this way carry no subtitles
        // transfer format.
        this(resolvedContentUrl, contentSupplier, decoder, transferFormat, null);
    }

    public ResolvedContentConnection(ResolvedContentUrl resolvedContentUrl, ResolvedContentSupplier contentSupplier, Decoder decoder, ResolvedTransferFormat transferFormat, @Nullable ResolvedTransferFormat subtitlesTransferFormat) {
        this.contentSupplier = contentSupplier;
        this.decoder = decoder;
        this.transferFormat = transferFormat;
        this.resolvedContentUrl = resolvedContentUrl;
        this.subtitlesTransferFormat = subtitlesTransferFormat;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ResolvedContentConnection that = (ResolvedContentConnection) o;

        // A null URL equals only another null URL; decoder and both formats play no part in the
        // comparison.
        if (resolvedContentUrl != null ? !resolvedContentUrl.equals(that.resolvedContentUrl) : that.resolvedContentUrl != null)
            return false;
        return contentSupplier != null ? contentSupplier.equals(that.contentSupplier) : that.contentSupplier == null;
    }

    @Override
    public int hashCode() {
        // This is the usual 31-multiplier hash over the same two fields equals compares, with null
        // counting as 0; for example, a null URL and a supplier hashing to 5 gives 31*0+5 = 5.
        int result = resolvedContentUrl != null ? resolvedContentUrl.hashCode() : 0;
        result = 31 * result + (contentSupplier != null ? contentSupplier.hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        return String.format("content supplier: %s uri: %s subs: %s", contentSupplier, resolvedContentUrl.contentUrl(), resolvedContentUrl.subTitleUrl());
    }
}
