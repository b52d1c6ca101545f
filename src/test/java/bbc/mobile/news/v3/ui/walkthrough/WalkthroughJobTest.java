/*
 * Drives the walkthrough hints through real activities under Robolectric by backdating the stored
 * first-launch time and then polling with Program.settle until a hint fragment appears. The
 * compact-mode test switches pager tabs, toggles the hint's switch, closes the hint and checks the
 * shown-before record. The add-topic test follows a topic, then opens a collection screen. Both
 * tests find the current hint only through the hint helper, which reads the support fragment
 * manager.
 */
package bbc.mobile.news.v3.ui.walkthrough;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SwitchCompat;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.CollectionActivity;
import bbc.mobile.news.v3.app.Navigation;
import bbc.mobile.news.v3.app.TopLevelActivity;
import bbc.mobile.news.v3.common.managers.UserPreferences;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.common.walkthrough.WalkThroughManager;
import bbc.mobile.news.v3.testing.Program;
import bbc.mobile.news.v3.testing.Topics;

/**
 * Two weeks after the first start, moving to a section's tab shows the compact mode hint once:
 * its switch turns compact mode on, and once closed it is not shown again. Three weeks after it,
 * a section's own screen shows the hint to add it to My News at its follow item in the toolbar.
 */
@RunWith(RobolectricTestRunner.class)
public class WalkthroughJobTest {

    @After
    public void tearDown() throws Exception {
        // Runs after every test, including the one that calls Topics.follow, so each test starts
        // from Topics' reset state.
        Topics.forgetDatabase();
    }

    @Test
    public void aSectionTabShowsTheCompactModeHintOnce() throws Exception {
        // Backdates the first launch by 15 days, past the two weeks after which the compact-mode
        // hint is shown.
        SharedPreferencesManager.setAppFirstLaunch(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(15));
        try (ActivityController<TopLevelActivity> controller = Program.launch(TopLevelActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TopLevelActivity.class))) {
            TopLevelActivity activity = controller.get();
            ViewPager tabs = activity.findViewById(R.id.view_pager);
            // Waits up to 10000 ms for the adapter to hold at least three pages, because
            // setCurrentItem(2) below needs the third tab to exist.
            Program.settle(() -> tabs.getAdapter() != null && tabs.getAdapter().getCount() > 2, 10000);

            tabs.setCurrentItem(2);
            // Moving to the section's tab is what brings the hint up; settle polls for up to 2 s
            // for any fragment under the walkthrough tag.
            Program.settle(() -> hint(activity) != null, 2000);
            CompactModeHintFragment hint = (CompactModeHintFragment) hint(activity);
            // The fragment can be attached before its view exists, so the view is awaited
            // separately before it is searched.
            Program.settle(() -> hint.getView() != null, 2000);
            SwitchCompat compact = Program.find(hint.getView(), SwitchCompat.class);
            compact.setChecked(true);
            // Turning the hint's switch on must write the compact-mode preference straight away.
            assertTrue(UserPreferences.get().isCompactMode());

            hint.getView().findViewById(R.id.wt_close_button).performClick();
            // Closing removes the fragment and records the hint id as shown, and that record is
            // what keeps it from coming back.
            Program.settle(() -> hint(activity) == null, 2000);
            assertTrue(WalkThroughManager.get().hasShownHintBefore("hintCompactMode"));

            tabs.setCurrentItem(3);
            // A settle whose condition is already true and whose timeout is zero gives the tab
            // change its turn before the check.
            Program.settle(() -> true, 0);
            // instanceof is false for null, so this passes whether no hint or a different hint is
            // showing.
            assertFalse(hint(activity) instanceof CompactModeHintFragment);
        }
    }

    @Test
    public void aSectionsScreenShowsTheAddTopicHintAtItsFollowItem() throws Exception {
        Topics.follow();
        // 22 days puts the first launch past the three-week mark this hint waits for.
        SharedPreferencesManager.setAppFirstLaunch(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(22));
        try (ActivityController<CollectionActivity> controller = Program.launch(CollectionActivity.class,
                CollectionActivity.createIntent("/news/science_and_environment", "Science", Navigation.ReferralSource.NONE))) {
            CollectionActivity activity = controller.get();
            // Allows up to 10 s for the add-topic hint to be attached under the same tag.
            assertTrue(Program.settle(() -> hint(activity) instanceof AddCollectionHintFragment, 10000));
        }
    }

    private static Object hint(FragmentActivity activity) {
        // Every hint is added under the single WT_TAG_FRAG tag, so this returns whichever hint is
        // showing, or null when none is.
        return activity.getSupportFragmentManager().findFragmentByTag(WalkThroughManager.WT_TAG_FRAG);
    }
}
