package com.evritro.jxy.desc;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.evritro.jxy.AppCase;
import com.evritro.jxy.R;
import com.evritro.jxy.main.MainActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The disciples tab as the app opens it, and what its tests share. */
abstract class DescCase extends AppCase {
    final Application app = RuntimeEnvironment.getApplication();
    MainActivity main;

    /** Logs in and opens the disciples tab as the app does (MainActivity.start(ctx, 2)). */
    void openTab() {
        login("token-10001");
        main = host.launch(MainActivity.class, new Intent(app, MainActivity.class).putExtra("position", 2));
        assertTrue(host.runUntil(() -> text(R.id.tv_code).contains("A10001"), 10000));
        host.run(300);
    }

    String text(int id) {
        return text(host.top().findViewById(id));
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    void click(int id) {
        click(main.findViewById(id));
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The picture the app handed to the system share sheet. */
    Uri sharedPicture() {
        assertTrue(host.runUntil(() -> !host.external.isEmpty(), 10000));
        Intent chooser = host.external.remove(0);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getParcelableExtra(Intent.EXTRA_STREAM);
    }
}
