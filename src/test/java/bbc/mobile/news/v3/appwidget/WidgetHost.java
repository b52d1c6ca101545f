package bbc.mobile.news.v3.appwidget;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.RemoteViewsAdapter;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.android.internal.widget.IRemoteViewsFactory;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.WidgetConfigureActivity;
import bbc.mobile.news.v3.testing.Program;

/**
 * The home screen's and the system's part in the widget jobs: places a widget (binds an id, tells
 * the provider its first widget is there, opens the configure screen the provider names), shows
 * what the widget shows, fires the app's alarm and runs the services that the app, its alarm and
 * its widget buttons start. Robolectric hands an explicit broadcast to every receiver of its
 * action, the system only to the one it names: the other widget providers are taken off.
 */
public final class WidgetHost {

    /** Widget ids stay apart across the tests of a run: the headline provider keeps a holder per id. */
    private static int nextWidgetId = 1000;

    private final Context context = RuntimeEnvironment.getApplication();
    private final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

    public int place(Class<? extends BaseViewWidgetProvider> provider, String configureActivity) {
        for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (wrapper.broadcastReceiver instanceof BaseViewWidgetProvider && !provider.isInstance(wrapper.broadcastReceiver)) {
                context.unregisterReceiver(wrapper.broadcastReceiver);
            }
        }
        int widgetId = nextWidgetId++;
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(context, provider);
        info.configure = new ComponentName(context, configureActivity);
        shadowOf(appWidgetManager).addBoundWidget(widgetId, info);
        context.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED).setComponent(info.provider));
        context.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(info.provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{widgetId}));
        Program.settle(() -> true, 0);
        return widgetId;
    }

    /**
     * Opens the widget's configure screen and picks the topic; returns the finished screen.
     */
    public Activity configure(int widgetId, String topic) throws IOException {
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .setComponent(appWidgetManager.getAppWidgetInfo(widgetId).configure)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        ActivityController<WidgetConfigureActivity> controller = Program.launch(WidgetConfigureActivity.class, intent);
        Activity activity = controller.get();
        AdapterView<?> topics = activity.findViewById(R.id.list_view);
        Program.settle(() -> Program.screenText(activity).contains(topic), 20000);
        for (int i = 0; i < topics.getChildCount(); i++) {
            View row = topics.getChildAt(i);
            if (row.getId() == R.id.text && topic.equals(((TextView) row).getText().toString())) {
                row.performClick();
            }
        }
        Program.settle(() -> true, 0);
        return activity;
    }

    public View view(int widgetId) {
        return shadowOf(appWidgetManager).getViewFor(widgetId);
    }

    public String text(int widgetId, int viewId) {
        View view = view(widgetId).findViewById(viewId);
        return ((TextView) view).getText().toString();
    }

    /**
     * The launcher's part in a collection widget's list: it loads the list when it shows the
     * widget (a widget just placed has no topic, so nothing), and again each time the app tells it
     * that the list's data changed.
     */
    @Implements(AppWidgetManager.class)
    public static class Launcher extends ShadowAppWidgetManager {
        static final Map<Integer, Integer> notices = new ConcurrentHashMap<>();

        @Implementation
        protected void notifyAppWidgetViewDataChanged(int appWidgetId, int viewId) {
            notices.merge(appWidgetId, 1, Integer::sum);
        }
    }

    private final Map<Integer, Integer> noticesLoaded = new HashMap<>();
    private final Map<Integer, List<View>> shown = new HashMap<>();

    /**
     * The rows of the widget's list as the launcher shows them (tests that use this run with the
     * Launcher shadow).
     */
    public List<View> rows(int widgetId, int listId) {
        Integer notice = Launcher.notices.get(widgetId);
        if (notice != null && !notice.equals(noticesLoaded.put(widgetId, notice))) {
            shown.put(widgetId, load(widgetId, listId));
        }
        return shown.getOrDefault(widgetId, new ArrayList<>());
    }

    /**
     * Loads the widget's list as the launcher does: it binds the service the list names, has the
     * service's factory load its data and makes each row's view.
     */
    private List<View> load(int widgetId, int listId) {
        AdapterView<?> list = view(widgetId).findViewById(listId);
        RemoteViewsAdapter adapter = ReflectionHelpers.getField(list, list instanceof AbsListView ? "mRemoteAdapter" : "mRemoteViewsAdapter");
        Intent intent = adapter.getRemoteViewsServiceIntent();
        RemoteViewsService service;
        try {
            service = Robolectric.buildService(Class.forName(intent.getComponent().getClassName()).asSubclass(RemoteViewsService.class), intent).create().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        IRemoteViewsFactory factory = IRemoteViewsFactory.Stub.asInterface(service.onBind(intent));
        List<View> rows = new ArrayList<>();
        try {
            factory.onDataSetChanged();
            for (int i = 0; i < factory.getCount(); i++) {
                rows.add(factory.getViewAt(i).apply(context, list));
            }
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }

    /**
     * A tap on a row of the widget's list, handed to the list as the launcher does.
     */
    public void tapRow(int widgetId, int listId, View row, int position) {
        AdapterView<?> list = view(widgetId).findViewById(listId);
        // the launcher's list holds the row
        ReflectionHelpers.callInstanceMethod(row, "assignParent", ReflectionHelpers.ClassParameter.from(ViewParent.class, list));
        list.getOnItemClickListener().onItemClick(list, row, position, position);
    }

    /**
     * The alarm the app has set goes off.
     */
    public void fireAlarm() throws PendingIntent.CanceledException {
        shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().operation.send();
        runStartedServices();
    }

    /**
     * Runs each intent service started so far, as the system would deliver its intent.
     */
    public void runStartedServices() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            try {
                Class<?> service = Class.forName(intent.getComponent().getClassName());
                if (IntentService.class.isAssignableFrom(service)) {
                    Robolectric.buildIntentService(service.asSubclass(IntentService.class), intent).create().handleIntent().destroy();
                }
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
