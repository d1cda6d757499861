/*
 * Loads every generated view-binding class stored beside ActivityMainBinding and calls its static
 * inflate with a themed inflater and a throwaway parent. The root cause of each failure is
 * collected, so one run reports every broken layout rather than only the first.
 */
package com.bravomex.illumihome.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.bravomex.illumihome.R;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every binding class inflates its own layout under the app theme and finds each view it binds. */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    @Test
    public void everyLayoutInflatesAndBindsThroughItsBinding() throws Exception {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The classes are found by listing the directory that holds ActivityMainBinding's class
        // file, which works only when the classes lie on disk, not in a jar.
        File dir = new File(ActivityMainBinding.class.getResource("ActivityMainBinding.class").toURI()).getParentFile();
        List<String> failures = new ArrayList<>();
        int bound = 0;
        for (String file : dir.list()) {
            Class<?> type = Class.forName(getClass().getPackage().getName() + "." + file.replace(".class", ""));
            // Nested classes and anything that is not a ViewBinding are skipped.
            if (file.contains("$") || !ViewBinding.class.isAssignableFrom(type)) continue;
            try {
                ViewBinding binding;
                try {
                    binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                            .invoke(null, inflater, new FrameLayout(context), false);
                } catch (NoSuchMethodException e) {
                    // a <merge> layout inflates into the parent it is given (the footer is a RelativeLayout)
                    binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class, ViewGroup.class)
                            .invoke(null, inflater, new RelativeLayout(context));
                }
                assertTrue(binding.getRoot() != null);
                bound++;
            } catch (InvocationTargetException e) {
                // Reflection wraps the inflation error, so the innermost cause is what gets
                // reported.
                Throwable cause = e;
                while (cause.getCause() != null) cause = cause.getCause();
                failures.add(type.getSimpleName() + ": " + cause);
            }
        }
        // Comparing with an empty list prints every failure in the assertion message.
        assertEquals(new ArrayList<String>(), failures);
        // Keeps the test from passing when the listing finds no binding classes.
        assertTrue(bound > 50);
    }
}
