/*
 * Inflates the main activity layout with no parent under Robolectric and checks that the view with
 * id top_level is present in the resulting tree.
 */
package bbc.mobile.news.v3.res;

import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bbc.mobile.news.v3.R;

@RunWith(RobolectricTestRunner.class)
public class LayoutInflationTest {

    @Test
    public void mainLayoutInflatesWithTheTopLevelContainer() {
        Context context = RuntimeEnvironment.getApplication();
        View root = LayoutInflater.from(context).inflate(R.layout.activity_main, null);
        // findViewById also checks the root itself, so this passes whether top_level is the root
        // or a view below it.
        assertNotNull(root.findViewById(R.id.top_level));
    }
}
