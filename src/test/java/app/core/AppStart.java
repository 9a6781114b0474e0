/*
 * Launches the app once against local services for manual inspection. It then prints a depth-first
 * walk of the window's views, listing each visible TextView by class name.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.stub.NvrStandIn;

/**
 * Starts the app: both stand-ins on loopback, the launcher activity in Robolectric, and prints
 * the texts that the screen shows. Run with `mvn -B test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        TestSupport.startAccountService();
        NvrStandIn nvr = new NvrStandIn(0, "admin", "admin");
        System.out.println("account service stand-in at " + o.Ἰ.baseUrl + ", NVR stand-in at 127.0.0.1:" + nvr.getPort());
        StartActivity activity = TestSupport.start();
        TestSupport.waitFor(() -> true);
        print(activity.getWindow().getDecorView());
        nvr.close();
    }

    private static void print(View view) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            TextView text = (TextView) view;
            // An empty TextView is printed as its hint in brackets; when there is no hint either,
            // string concatenation prints [null].
            System.out.println(view.getClass().getSimpleName() + ": "
                    + (text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]"));
        }
        // Recursion visits the children of every ViewGroup, hidden ones included; only each
        // TextView's own visibility is checked, not its parents'.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
