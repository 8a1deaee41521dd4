package com.evritro.jxy.me;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;

import com.alibaba.fastjson.JSONObject;
import com.evritro.jxy.AppCase;
import com.evritro.jxy.R;
import com.evritro.jxy.main.MainActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The me tab's screens, opened as the seeded user 10001 from the app's main screen. */
public abstract class MeCase extends AppCase {

    /** Opens the main screen on the me tab, waits for the home page and the config, returns the tab. */
    protected View meTab() {
        login("token-10001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        MainActivity main = host.launch(MainActivity.class);
        View me = main.getSupportFragmentManager().findFragmentByTag("me").getView();
        await(() -> !text(me, R.id.tv_add_qq).isEmpty() && me.findViewById(R.id.view_share_activity).getVisibility() == View.VISIBLE);
        return me;
    }

    /** Clicks the view and waits for the screen it opens. */
    protected <T extends Activity> T open(View view, Class<T> screen) {
        click(view);
        await(() -> screen.isInstance(host.top()));
        return screen.cast(host.top());
    }

    /** Clicks a view and returns what the app started, before the host starts it. */
    protected String opened(View view) {
        click(view);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? "" : intent.toUri(0);
    }

    /** Clicks a view and checks that the app started what the pattern describes (Intent.toUri form). */
    protected void assertOpens(String pattern, View view) {
        String intent = opened(view);
        assertTrue(pattern + " / " + intent, intent.matches(".*" + pattern + ".*"));
    }

    protected View row(int recyclerId, int position) {
        RecyclerView list = (RecyclerView) view(recyclerId);
        list.scrollToPosition(position);
        host.advance(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected View menu(int position) {
        return row(R.id.rcy_menu, position);
    }

    /** Presses the positive button of the alert now shown. */
    protected void confirm() {
        Dialog alert = dialog();
        click(alert instanceof AlertDialog ? ((AlertDialog) alert).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((android.support.v7.app.AlertDialog) alert).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    protected String text(int id) {
        return text(host.top().getWindow().getDecorView(), id);
    }

    protected View view(int id) {
        return host.top().findViewById(id);
    }

    protected void await(BooleanSupplier condition) {
        assertTrue(host.runUntil(condition, 8000));
    }

    protected void awaitToast(String toast) {
        await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The last dialog of this kind that was shown, or null. */
    protected Dialog shown(Class<? extends Dialog> kind) {
        Dialog last = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            last = kind.isInstance(d) ? d : last;
        }
        return last;
    }

    /** Turns the wheels of the picker dialog now shown to these values, as by hand, and submits it. */
    protected void pick(int... values) {
        Deque<View> views = new ArrayDeque<>(Collections.singleton(dialog().getWindow().getDecorView()));
        View submit = null;
        for (int next = 0; !views.isEmpty(); ) {
            View v = views.poll();
            if (v instanceof NumberPicker && next < values.length) {
                NumberPicker wheel = (NumberPicker) v;
                int old = wheel.getValue();
                wheel.setValue(values[next++]);
                if (shadowOf(wheel).getOnValueChangeListener() != null) {
                    shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, wheel.getValue());
                }
            } else if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    views.add(((ViewGroup) v).getChildAt(i));
                }
            }
            submit = v instanceof Button && "确定".contentEquals(((Button) v).getText()) ? v : submit;
        }
        click(submit);
    }

    protected JSONObject user() {
        return backend.find("users", "uid", "10001");
    }

    protected JSONObject income(String key) {
        return backend.data.getJSONObject("income").getJSONObject(key);
    }
}
