package com.evritro.jxy.start;

import android.view.View;
import android.widget.RadioButton;

import com.evritro.jxy.AppCase;
import com.evritro.jxy.R;
import com.evritro.jxy.main.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartActivityTest extends AppCase {

    @Test
    public void startShowsTheAdThenTheMainScreen() {
        StartActivity start = host.launch(StartActivity.class);
        assertTrue(host.runUntil(() -> start.isGetAD, 10000));
        host.run(4500);
        assertEquals(View.VISIBLE, start.findViewById(R.id.iv_ad).getVisibility());
        assertTrue(host.runUntil(() -> host.top() instanceof MainActivity, 8000));
    }

    @Test
    public void startWithoutAdGoesToTheMeTab() {
        backend.list("startupAds").clear();
        StartActivity start = host.launch(StartActivity.class);
        assertTrue(host.runUntil(() -> host.top() instanceof MainActivity, 8000));
        assertEquals(View.GONE, start.findViewById(R.id.iv_ad).getVisibility());
        assertTrue(((RadioButton) host.top().findViewById(R.id.rb_me)).isChecked());
    }
}
