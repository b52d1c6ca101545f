package bbc.mobile.news.v3.testing;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.database.DatabaseManager;
import bbc.mobile.news.v3.common.executors.ExecutorManager;
import bbc.mobile.news.v3.common.managers.FollowManager;
import bbc.mobile.news.v3.model.app.FollowModel;

/**
 * For the tests of My News and its topics: the followed topics the app starts a test with, and the
 * parts of a screen they look at.
 */
public final class Topics {

    private Topics() {
    }

    /**
     * Once the app has read its followed topics, follows just these, given as name and id pairs.
     */
    public static FollowManager follow(String... namesAndIds) {
        ExecutorManager.getExecutor().prestartAllCoreThreads();
        FollowManager followManager = CommonManager.get().getFollowManager();
        Program.settle(Topics::backgroundWorkDone, 5000);
        for (FollowModel followed : new ArrayList<>(followManager.getFollowed())) {
            followManager.unfollow(followed);
        }
        for (int i = 0; i < namesAndIds.length; i += 2) {
            followManager.follow(new FollowModel(namesAndIds[i], namesAndIds[i + 1]));
        }
        Program.settle(Topics::backgroundWorkDone, 5000);
        return followManager;
    }

    public static List<String> followedIds() {
        List<String> ids = new ArrayList<>();
        for (FollowModel followed : CommonManager.get().getFollowManager().getFollowed()) {
            ids.add(followed.getId());
        }
        return ids;
    }

    /**
     * The database the app opened belongs to this test's files: the next test's app opens its own.
     */
    public static void forgetDatabase() throws Exception {
        Program.settle(Topics::backgroundWorkDone, 5000);
        Field instance = DatabaseManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static long tasksSeen = -1;

    /**
     * The app's pool has finished all it was given, and nothing new came in since the last look (a
     * task handed to a thread that is still starting is counted only once the thread runs).
     */
    private static boolean backgroundWorkDone() {
        long tasks = ExecutorManager.getExecutor().getTaskCount();
        boolean done = tasks == tasksSeen && ExecutorManager.getExecutor().getCompletedTaskCount() == tasks;
        tasksSeen = tasks;
        return done;
    }

    /** The shown text view with exactly this text, or null. */
    public static TextView text(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the shown text views under the given view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The list row (the child of a list) that holds the given view. */
    public static View row(View view) {
        while (!(view.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The added fragment of this class anywhere in the activity's fragment tree, or null. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        return fragment(activity.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment == null || !fragment.isAdded()) {
                continue;
            }
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            T found = fragment(fragment.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
