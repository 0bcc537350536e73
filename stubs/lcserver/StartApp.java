/*
 * The test reads the launched activity's tab labels, marking the selected one, and then the name
 * view of every row in the all_spec list; launch first idles the main looper so that work posted
 * during setup finishes beforehand.
 */
package lcserver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.design.widget.TabLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * The host's part of a phone, under Robolectric: starts the server stand-in, resolves the
 * activity that the manifest names MAIN/LAUNCHER, starts it and prints what its screen shows.
 * Run by the README's start command (mvn test -Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /** Starts the launcher activity as a phone's home screen does. */
    public static Activity launch() throws Exception {
        ProveServer.start();
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        System.out.println("== " + activity.getTitle());
        TabLayout tabs = (TabLayout) activity.findViewById(com.obvomex.specialitalc.R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++)
            System.out.println("[" + tabs.getTabAt(i).getText() + "]" + (tabs.getTabAt(i).isSelected() ? " *" : ""));
        ListView list = (ListView) activity.findViewById(com.obvomex.specialitalc.R.id.all_spec);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView name = (TextView) list.getAdapter().getView(i, null, list)
                    .findViewById(com.obvomex.specialitalc.R.id.specName);
            System.out.println("  " + name.getText());
        }
    }
}
