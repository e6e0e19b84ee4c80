/*
 * Starts the backend and resolves the manifest's launcher activity. It then builds each activity
 * in the chain of started screens until one starts no other. After each screen it runs the main
 * looper so that server replies can arrive. At the end it prints the last screen's visible view
 * tree, one indented line per view, with the view's app resource name and its text.
 */
package com.android.chengcheng.rider;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a user would: the backend stand-in comes up, the manifest's launcher activity opens,
 * every activity it starts in turn is opened too, and what the last screen shows is printed.
 * Run with the README's start command (it is left out of the plain test run).
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        Backend.start();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Only the first match is used, and an app without a launcher activity stops here at
        // get(0).
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        // setClassName changes main itself and returns it, which turns the query intent into an
        // explicit intent for the launcher activity.
        Intent next = main.setClassName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name);
        Activity activity = null;
        while (next != null) {
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            // 300 ms of real time lets backend replies reach the screen before the intent it
            // started is read.
            AppTest.idle(300);
            System.out.println("== " + activity.getClass().getSimpleName());
            // Takes the intent this screen started. A null result ends the loop and leaves
            // activity as the last screen.
            next = shadowOf(activity).getNextStartedActivity();
        }
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // Views that are not visible are skipped, together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String line = view.getClass().getSimpleName();
        // Only ids in the app's own package space (top byte 0x7f) are given an entry name.
        // Framework ids and unset ids are printed without one.
        if (view.getId() > 0 && (view.getId() >>> 24) == 0x7f) {
            line += " #" + view.getResources().getResourceEntryName(view.getId());
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            line += " \"" + text.getText() + "\"";
            // Hints are printed only for edit fields, and only when a hint is set.
            if (view instanceof EditText && text.getHint() != null) {
                line += " hint \"" + text.getHint() + "\"";
            }
        }
        System.out.println(indent + line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
