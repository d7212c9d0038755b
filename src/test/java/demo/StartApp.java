/*
 * Runs the app under Robolectric and prints the screens to standard output. game starts the
 * launcher, lets two seconds of looper time pass, and then builds whichever activity the
 * launcher's intent names, passing it that same intent. sdkDemo starts the SDK demo activity
 * directly. For each screen, show prints the view tree of its window and, if the latest dialog is
 * still showing, that dialog's tree as well.
 */
package demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: Robolectric is the host. Not a test that surefire runs by default; start it with
 * {@code mvn -q test -Dtest=StartApp#game} or {@code mvn -q test -Dtest=StartApp#sdkDemo}.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /** Starts the launcher, lets its countdown run and starts the activity it opens. */
    @Test
    public void game() throws Exception {
        Activity launcher = Robolectric.buildActivity(LogActivity.class).setup().get();
        show(launcher);
        // Two seconds is longer than the launcher's delay, so its next intent is already recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(launcher).getNextStartedActivity();
        show(Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get());
    }

    @Test
    public void sdkDemo() {
        // The fully qualified name selects the SDK demo activity rather than this package's
        // MainActivity.
        show(Robolectric.buildActivity(com.example.xoallsdk.MainActivity.class).setup().get());
    }

    private static void show(Activity activity) {
        System.out.println("== screen: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView(), "  ");
        // This is the latest dialog created in this run; one that has already been dismissed is
        // not printed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog: " + dialog.getClass().getName());
            print(dialog.getWindow().getDecorView(), "  ");
        }
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE is skipped together with its whole subtree, whether it is
        // INVISIBLE or GONE.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Each line shows the class's simple name, the id's entry name if any, and the quoted text
        // of a TextView. Each level of children is indented by two more spaces.
        System.out.println(indent + view.getClass().getSimpleName() + " " + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
