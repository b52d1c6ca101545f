package uk.co.quarator.search;

public final class R {
    public static final class drawable {
        public static int ic_back = 0x7f08015a;
        public static int ic_clear = 0x7f080181;

        public static int bbc_logo_dark = 0x7f0800a1;
        public static int bbc_logo_light = 0x7f0800a2;
    }

    public static final class string {
        public static int app_update_button_label = 0x7f150037;
        public static int app_update_subtitle_label = 0x7f150038;
        public static int app_update_title_label = 0x7f150039;
        public static int back = 0x7f15008f;
        public static int check_your_connection_and_try_again = 0x7f1500b7;
        public static int clear = 0x7f1500ba;
        public static int loading_accessibility_label = 0x7f150213;
        public static int no_more_results = 0x7f1502db;
        public static int no_network_connection = 0x7f1502dc;
        public static int no_search_results_label = 0x7f1502df;
        public static int retry_button_label = 0x7f150332;
        public static int search = 0x7f150338;
        public static int search_not_working_title = 0x7f150341;
        public static int search_page_title = 0x7f150342;
        public static int search_result_click_label = 0x7f150343;
        public static int search_result_image_accessibility_label = 0x7f150344;
        public static int service_issue_subtitle_label = 0x7f15034e;
        public static int service_issue_title_label = 0x7f15034f;
    }
}
