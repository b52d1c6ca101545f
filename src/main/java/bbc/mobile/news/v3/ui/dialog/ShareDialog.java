/*
 * Shows a themed list of every activity that can handle a share Intent passed in through the
 * fragment arguments, then starts a copy of that Intent aimed at the row the user taps.
 * newInstance stores the Intent and onCreate reads it back, so it is set before onCreateDialog
 * queries the PackageManager. The query results become ListItem rows, drawn with their label and a
 * 32dp icon. A tap goes to shareToApp, which appends a disclaimer to EXTRA_TEXT when the chosen
 * package matches one in emailClients.
 */
package bbc.mobile.news.v3.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import bbc.mobile.news.v3.R;

import java.util.List;

public class ShareDialog extends DialogFragment implements DialogInterface.OnClickListener {

    /**
     * Package names that get the disclaimer appended; shareToApp compares the chosen package to
     * these ignoring case.
     */
    private static final String[] emailClients = {
            "com.google.android.gm",
            "com.mailboxapp",
            "com.google.android.apps.inbox",
            "com.cloudmagic.mail",
            "net.daum.android.solmail",
            "com.my.mail",
            "org.kman.aquamail",
            "com.trtf.blue",
            "com.fsck.k9",
            "com.outlook.Z7",
            "com.yahoo.mobile.client.android.mail",
            "com.sec.android.email",
            "com.htc.android.mail",
            "com.google.android.email",
            "com.android.email"
    };

    /**
     * Read from the arguments in onCreate; shareToApp copies it, so each tap starts from the
     * original extras.
     */
    private Intent intent;

    /**
     * Keeping the Intent in the arguments lets the fragment be rebuilt after recreation with the
     * same share payload.
     */
    public static ShareDialog newInstance(Intent intent) {
        ShareDialog frag = new ShareDialog();
        Bundle args = new Bundle();
        args.putParcelable("INTENT", intent);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        intent = getArguments().getParcelable("INTENT");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final ContextThemeWrapper context = new ContextThemeWrapper(getActivity(), R.style.BaseDialogTheme);

        final PackageManager pm = context.getPackageManager();
        // MATCH_DEFAULT_ONLY keeps only activities that accept CATEGORY_DEFAULT; if nothing
        // matches, items is empty and the dialog shows just its title.
        List<ResolveInfo> resInfos = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // Items are filled in query order, so an adapter position is also the index into items
        // that getView and shareToApp use.
        ListItem[] items = new ListItem[resInfos.size()];
        int i = 0;
        for (ResolveInfo resInfo : resInfos) {
            String packageName = resInfo.activityInfo.packageName;
            String className = resInfo.activityInfo.name;
            CharSequence label = resInfo.loadLabel(pm);
            Drawable icon = resInfo.loadIcon(pm);
            items[i] = new ListItem(label.toString(), icon, packageName, className);
            i++;
        }

        ArrayAdapter<ListItem> adapter = new ArrayAdapter<ListItem>(context, android.R.layout.select_dialog_item, android.R.id.text1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The base adapter sets text1 from ListItem.toString, which is the app label.
                View v = super.getView(position, convertView, parent);
                TextView tv = (TextView) v.findViewById(android.R.id.text1);
                // getResources throws once the fragment is detached, so icon and padding are only
                // applied while an activity is attached.
                if (getActivity() != null) {
                    // Converts 32dp to pixels, rounding to the nearest pixel; at density 2.0 this
                    // gives 64.5, truncated to 64. setCompoundDrawables uses the drawable's own
                    // bounds, so they must be set first.
                    int dpS = (int) (32 * ShareDialog.this.getResources().getDisplayMetrics().density + 0.5f);
                    items[position].icon.setBounds(0, 0, dpS, dpS);
                    tv.setCompoundDrawables(items[position].icon, null, null, null);

                    // Converts 8dp to pixels by truncating; at density 1.5 this gives 12.
                    int dp5 = (int) (8 * ShareDialog.this.getResources().getDisplayMetrics().density);
                    tv.setCompoundDrawablePadding(dp5);
                }
                return v;
            }
        };

        // The two newlines put the disclaimer on its own paragraph below the shared text.
        String disclaimer = "\n\n" + context.getString(R.string.email_disclaimer);

        return new AlertDialog.Builder(context)
                .setTitle(R.string.action_share)
                .setAdapter(adapter, (dialog, which) -> shareToApp(items, disclaimer, dialog, which))
                .create();
    }

    void shareToApp(ListItem[] items, String disclaimer, DialogInterface dialog, int which) {
        dialog.dismiss();
        // Works on a copy so the stored intent keeps its original EXTRA_TEXT and the disclaimer
        // never builds up over several taps.
        Intent sendIntent = new Intent(intent);

        boolean appendDisclaimer = false;

        for (String packageN : emailClients) {
            if (items[which].packageName.equalsIgnoreCase(packageN)) {
                appendDisclaimer = true;
            }
        }

        if (appendDisclaimer) {
            sendIntent.putExtra(Intent.EXTRA_TEXT, sendIntent.getStringExtra(Intent.EXTRA_TEXT) + disclaimer);
        }

        // An explicit component sends the share straight to the tapped activity instead of opening
        // the system chooser.
        sendIntent.setClassName(items[which].packageName, items[which].className);
        startActivity(sendIntent);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * One row of the list; toString returns the label because ArrayAdapter shows that text.
     */
    public static class ListItem {
        public final String text;
        public final Drawable icon;
        public final String packageName;
        public final String className;

        public ListItem(String text, Drawable icon, String packageName, String className) {
            this.text = text;
            this.icon = icon;
            this.packageName = packageName;
            this.className = className;
        }

        @Override
        public String toString() {
            return text;
        }
    }
}
