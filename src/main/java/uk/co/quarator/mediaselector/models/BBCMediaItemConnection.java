/*
 * An immutable value holding one connection's href, supplier and transfer format, copied from the
 * server model. Any of them is null when the JSON left it out.
 */
package uk.co.quarator.mediaselector.models;

/**
 * One place the media can be fetched from, and how.
 */
public class BBCMediaItemConnection {
    private final String href;
    private final String supplier;
    private final String transferFormat;

    public BBCMediaItemConnection(String href, String supplier, String transferFormat) {
        this.href = href;
        this.supplier = supplier;
        this.transferFormat = transferFormat;
    }

    public String getHref() {
        return href;
    }

    public String getSupplier() {
        return supplier;
    }

    public String getTransferFormat() {
        return transferFormat;
    }
}
