/*
 * Checks that each layout inflates, running once per public field of R.layout. The fields are
 * found by reflection and each run is named after its field. Each layout is inflated against a
 * fresh activity with a throwaway FrameLayout parent. The splash layout must also have an
 * ImageView splash_image.
 */
package com.eltalin.xys;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;

/** Every layout of src/main/res inflates through the R that aapt makes, with the views the code looks up. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class LayoutInflationTest {

    @Parameters(name = "{0}")
    public static List<Object[]> layouts() throws IllegalAccessException {
        List<Object[]> layouts = new ArrayList<>();
        // The fields are static ints, so getInt takes null instead of an instance.
        for (Field field : R.layout.class.getFields()) {
            layouts.add(new Object[] {field.getName(), field.getInt(null)});
        }
        return layouts;
    }

    private final String name;
    private final int layoutId;

    public LayoutInflationTest(String name, int layoutId) {
        this.name = name;
        this.layoutId = layoutId;
    }

    @Test
    public void inflates() {
        // A fresh, fully set-up activity supplies a themed context for each run.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The parent lets the root's layout params resolve. Passing false returns the layout's own
        // root without attaching it.
        View root = LayoutInflater.from(activity).inflate(layoutId, new FrameLayout(activity), false);
        assertNotNull(name, root);
        // Only the splash layout gets a check on a view inside it.
        if (layoutId == R.layout.activity_splash) {
            assertTrue(root.findViewById(R.id.splash_image) instanceof ImageView);
        }
    }
}
