package bbc.mobile.news.v3.common.util;

public final class Constants {

    /**
     * The account the sync adapter runs under, and the authority it syncs.
     */
    public static final String ACCOUNT_TYPE = "bbc.mobile.news.v3.account";
    public static final String ACCOUNT_AUTHORITY = "bbc.mobile.news.v3.provider";

    private Constants() {
    }
}
