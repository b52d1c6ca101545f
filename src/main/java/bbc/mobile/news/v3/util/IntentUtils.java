/*
 * Builds a SENDTO intent addressed through a mailto: URI, with the subject and body in the
 * standard extras.
 */
package bbc.mobile.news.v3.util;

import android.content.Intent;
import android.net.Uri;

public class IntentUtils {

    public static Intent createEmailIntent(String emailAddress, String emailSubject, String emailBody) {

        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + emailAddress));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, emailBody);

        return emailIntent;
    }
}
