/*
 * The app's start, as a device would run it (README's start command): the backend stand-in on
 * the port of the app's base_url setting, StartActivity launched by the Host stand-in, time run
 * on until the main screen shows (the guide's pages tapped through on the way), then what that
 * screen shows printed, and with -Dpng=FILE saved as a picture.
 */
package host;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evritro.jxy.R;
import com.evritro.jxy.guide.GuideActivity;
import com.evritro.jxy.main.MainActivity;
import com.evritro.jxy.start.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void start() throws Exception {
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        Backend backend = new Backend();
        backend.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort());
        try {
            Host host = new Host();
            host.launch(StartActivity.class);
            host.runUntil(() -> host.top() instanceof GuideActivity || host.top() instanceof MainActivity, 20000);
            // A first start shows the guide: its pages are tapped through, as a new user does.
            while (host.top() instanceof GuideActivity) {
                ViewPager pages = host.top().findViewById(R.id.viewpager_content);
                System.out.println("Guide page " + (pages.getCurrentItem() + 1));
                pages.getChildAt(pages.getCurrentItem()).performClick();
                host.run(500);
            }
            host.runUntil(() -> host.top() instanceof MainActivity, 20000);
            host.run(3000);
            Activity screen = host.top();
            System.out.println("Screen: " + screen.getClass().getSimpleName());
            for (String text : host.texts()) {
                System.out.println("  " + text);
            }
            String png = System.getProperty("png");
            if (png != null && !png.isEmpty()) {
                View decor = screen.getWindow().getDecorView();
                Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
                decor.draw(new android.graphics.Canvas(bitmap));
                try (FileOutputStream out = new FileOutputStream(png)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("Saved " + png);
            }
        } finally {
            backend.stop();
        }
    }
}
