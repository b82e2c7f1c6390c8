package com.example.m8launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class HomeScreenTest {

    private MainActivity start() throws Exception {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void opensOnRecommendTabWithFourPagesAndSavedShortcuts() throws Exception {
        Box.install("com.android.browser", "com.android.music", "com.android.gallery3d");
        new PreferencesUtils(Box.app()).saveSelections(Arrays.asList("com.android.music"));

        MainActivity home = start();

        assertTrue(home.findViewById(R.id.category_recommend).isFocused());
        ViewFlipper flipper = (ViewFlipper) home.findViewById(R.id.viewFlipper);
        assertEquals(4, flipper.getChildCount());
        assertEquals(0, flipper.getDisplayedChild());
        // browser is permanent, music saved, gallery3d neither
        assertEquals(View.VISIBLE, home.findViewById(R.id.main_appone).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.main_apptwo).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.main_appthree).getVisibility());
        assertNull(((android.widget.ImageView) home.findViewById(R.id.image_three)).getDrawable());
    }
}
