package uk.co.quarator.russian;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
