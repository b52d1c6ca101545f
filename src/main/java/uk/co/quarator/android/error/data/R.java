package uk.co.quarator.android.error.data;

public final class R {

    public static final class string {
        public static int error_button_text = 2132083006;
        public static int generic_error_subtitle = 2132083102;
        public static int generic_error_title = 2132083103;
        public static int network_error_subtitle = 2132083405;
        public static int network_error_title = 2132083406;
    }
}
