/*
 * A promo view that offers either opening the target app, when its package is installed, or its
 * store page. setLayoutResId inflates the layout once and looks up the button and splash text
 * views, and it must run before bindViewData, which writes to them. bindViewData takes three texts
 * from a config map, preferring string resources named in that map. openApp launches the app or
 * the store and sends a click analytics event labelled with which one it chose.
 */
package bbc.mobile.news.v3.widget;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.layout.SetViewData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SportPromo extends FrameLayout implements SetViewData {
    private static final String TAG = SportPromo.class.getSimpleName();
    private TextView button;
    private TextView splash;
    /**
     * -1 means no layout yet; any other value is the layout inflated into this view.
     */
    private int layoutResId = -1;
    private String descriptionText;
    private String installText;
    private String goToText;

    public SportPromo(Context context) {
        super(context);
        init(context, null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        button = (TextView) findViewById(R.id.button);
        splash = (TextView) findViewById(R.id.splash);
    }

    protected void init(Context context, AttributeSet attrs) {
    }

    @Override
    public void setLayoutResId(int layoutResId) {
        // A layout can be set only once: calling again with the same id does nothing, while a
        // different id throws instead of inflating a second layout.
        if (this.layoutResId != -1 && this.layoutResId != layoutResId) {
            throw new RuntimeException("LayoutResId already set!");
        }
        if (this.layoutResId == -1) {
            this.layoutResId = layoutResId;
            inflate(getContext(), layoutResId, this);
            // Inflating into this view does not call onFinishInflate here, so it is called
            // directly to find button and splash.
            onFinishInflate();
        }
    }

    public int getLayoutResId() {
        return layoutResId;
    }

    @Override
    public void bindViewData(Object data, String collectionId) {
        // data must be a non-null Map, or the first get throws. Each text follows the same rule:
        // start with the literal value, then, if a resource name is given and getIdentifier finds
        // a string with that name in this package (non-zero id), use the resource text instead. A
        // name that matches nothing (id 0) leaves the literal value, which may be null.
        Map<String, Object> config = (Map<String, Object>)data;
        descriptionText = (String) config.get(Keys.DESCRIPTION_TEXT);
        String descriptionTextIdString = (String) config.get(Keys.DESCRIPTION_TEXT_ID);
        if (descriptionTextIdString != null) {
            int descriptionTextId = getContext().getResources().getIdentifier(descriptionTextIdString, "string", getContext().getPackageName());
            if (descriptionTextId != 0) {
                descriptionText = getContext().getString(descriptionTextId);
            }
        } else {
            if (descriptionText != null) {
                BBCLog.v(TAG, "descriptionTextId is missing from layout file. " +
                        "There should be a descriptionTextId wherever there is a descriptionText.");
            }
        }

        installText = (String) config.get(Keys.INSTALL_TEXT);
        String installTextIdString = (String) config.get(Keys.INSTALL_TEXT_ID);
        if (installTextIdString != null) {
            int installTextId = getContext().getResources().getIdentifier(installTextIdString, "string", getContext().getPackageName());
            if (installTextId != 0) {
                installText = getContext().getString(installTextId);
            }
        } else {
            if (installText != null) {
                BBCLog.v(TAG, "installTextId is missing from layout file. " +
                        "There should be a installTextId wherever there is a installTextId.");
            }
        }

        goToText = (String) config.get(Keys.GO_TO_TEXT);
        String goToTextIdString = (String) config.get(Keys.GO_TO_TEXT_ID);
        if (goToTextIdString != null) {
            int goToTextId = getContext().getResources().getIdentifier(goToTextIdString, "string", getContext().getPackageName());
            if (goToTextId != 0) {
                goToText = getContext().getString(goToTextId);
            }
        } else {
            if (goToText != null) {
                BBCLog.v(TAG, "goToTextId is missing from layout file. " +
                        "There should be a goToTextId wherever there is a goToText.");
            }
        }

        // The button label is picked from whether the target package is installed at the moment of
        // binding; it is not updated if that changes later.
        if (isPackageInstalled(Urls.APP_NAME)) {
            button.setText(goToText);
        } else {
            button.setText(installText);
        }
        splash.setText(descriptionText);
    }

    /**
     * The analytics event goes out before the store is opened, but after the app is started, so
     * when startActivity throws in the installed branch, no event is sent. Any exception from
     * either branch is caught and ends the call.
     */
    public void openApp() {
        Intent LaunchIntent = null;
        try {
            if (isPackageInstalled(Urls.APP_NAME)) {
                LaunchIntent = getContext().getPackageManager().getLaunchIntentForPackage(Urls.APP_NAME);
                getContext().startActivity(LaunchIntent);

                HashMap<String, String> labels = new HashMap<>();
                labels.put("launch", "sport-app");
                CommonManager.get().getAnalyticsManager().sendClickAction("sport-promo", labels);
            } else {
                HashMap<String, String> labels = new HashMap<>();
                labels.put("launch", "app-store");
                CommonManager.get().getAnalyticsManager().sendClickAction("sport-promo", labels);

                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Urls.APP_STORE_URL)));
            }
        } catch (Exception e) {

        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, which is
     * turned into false.
     */
    public boolean isPackageInstalled(String targetPackage) {
        boolean package_installed;
        PackageManager packageManager = getContext().getPackageManager();

        try {
            PackageInfo info = packageManager.getPackageInfo(targetPackage, PackageManager.GET_META_DATA);
            package_installed = info != null;
        } catch (PackageManager.NameNotFoundException e) {
            package_installed = false;
        }
        return package_installed;
    }

    private static class Keys {
        static final String DESCRIPTION_TEXT = "descriptionText";
        static final String DESCRIPTION_TEXT_ID = "descriptionTextId";
        static final String INSTALL_TEXT = "installText";
        static final String INSTALL_TEXT_ID = "installTextId";
        static final String GO_TO_TEXT = "goToText";
        static final String GO_TO_TEXT_ID = "goToTextId";
    }

    private static class Urls {
        static final String APP_NAME = "uk.co.quarator.android.sportdomestic";
        static final String APP_STORE_URL = "market://details?id=uk.co.quarator.android.sportdomestic";
    }

    /**
     * Adds this view after its children, so the promo as a whole can take focus as well as any
     * focusable child.
     */
    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        super.addFocusables(views, direction, focusableMode);
        views.add(this);
    }
}
