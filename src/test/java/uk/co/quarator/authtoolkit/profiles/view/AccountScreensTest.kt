/*
 * Opens each account fragment in a bare themed activity and reads its header, profile list, footer
 * and container views. open must run before any view lookup, because it commits the fragment and
 * drains the main looper so the fragment's views exist. The two fragments get separate activities.
 */
package uk.co.quarator.authtoolkit.profiles.view

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import bbc.mobile.news.v3.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import uk.co.quarator.news.app.App

/**
 * The sign-in toolkit's account screens, from App's start, with sign-in a service this build can't
 * have: they open showing that nobody is signed in, and close.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class AccountScreensTest {

    /**
     * The theme is set on the activity before setup creates it, so it is in place when the views
     * are made. commitNow adds the fragment at once, and idling the main looper then runs any work
     * it posted.
     */
    private fun open(fragment: Fragment): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_Chrysalis_Settings)
        val activity = controller.setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Counts the profile list's items. A list with no adapter throws here.
     */
    private fun View.profiles() = findViewById<RecyclerView>(R.id.profile_selection_recycler).adapter!!.itemCount

    @Test
    fun theAccountScreensShowNobodySignedInAndClose() {
        val management = AccountManagementFragment()
        val activity = open(management)
        val view = management.requireView()
        assertEquals("Your account", view.text(R.id.account_header_title))
        assertEquals(0, view.profiles())
        assertEquals(View.GONE, view.findViewById<View>(R.id.sign_out_footer).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.account_header_close_button).visibility)
        // The close button must finish the activity with RESULT_CANCELED, the result an activity
        // reports unless one is set.
        view.findViewById<View>(R.id.account_header_close_button).performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)

        val picker = ProfilePickerFragment()
        open(picker)
        assertEquals("Who's using the app?", picker.requireView().text(R.id.account_header_title))
        assertEquals(0, picker.requireView().profiles())
        assertEquals(View.VISIBLE, picker.requireView().findViewById<View>(R.id.picker_container_view).visibility)
    }
}
