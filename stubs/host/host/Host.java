/*
 * Stand-in for the Android system's part in running the app under Robolectric, which starts
 * nothing by itself: it creates the activities that the app starts, delivers a new intent to a
 * running singleTask activity, resumes the activity below one that finishes, answers a permission
 * request as a user who allows it, and lets the main looper's clock run while the app's network
 * calls are answered by the backend stand-in. It starts the services that the app starts, and
 * plays the download manager on its clock (see download()).
 * Intents for other programs (browser, WeChat, camera) are kept in `external`.
 */
package host;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

public class Host {
    private static final long STEP = 20;

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    public final List<Intent> external = new ArrayList<>();
    private final List<ShadowActivity.PermissionsRequest> answered = new ArrayList<>();
    /** Per download id: when the download began on the clock, and the file once fetched. */
    private final Map<Long, Long> downloadStarts = new HashMap<>();
    private final Map<Long, byte[]> downloaded = new HashMap<>();

    public Host() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    public <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    public <T extends Activity> T launch(Class<T> cls, Intent intent) {
        pauseTop();
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        stack.add(controller);
        controller.setup();
        return controller.get();
    }

    /** Closes every activity still open, last first, as when the app's task is removed. */
    public void closeAll() {
        boolean resumed = true;
        while (!stack.isEmpty()) {
            close(stack.remove(stack.size() - 1), resumed);
            resumed = false;
        }
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Lets time pass as on a device: the looper's clock follows the real one. */
    public void run(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            step(STEP);
        }
    }

    /** Runs like run() until the condition holds; false when it did not within millis. */
    public boolean runUntil(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            step(STEP);
        }
        return true;
    }

    /** Moves the looper's clock on at once, e.g. past a timer, without waiting for real time. */
    public void advance(long millis) {
        for (long t = 0; t < millis; t += 1000) {
            shadowOf(Looper.getMainLooper()).idleFor(Math.min(1000, millis - t), TimeUnit.MILLISECONDS);
            dispatch();
        }
    }

    private void step(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
        dispatch();
    }

    /** Starts what the app started and closes what it finished, handing back its result. */
    private void dispatch() {
        download();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        boolean changed = true;
        while (changed) {
            changed = false;
            Intent intent = app.getNextStartedActivity();
            if (intent != null) {
                start(intent);
                changed = true;
            }
            Intent service = app.getNextStartedService();
            if (service != null) {
                startService(service);
                changed = true;
            }
            if (!stack.isEmpty() && allow(top())) {
                changed = true;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                Activity activity = stack.get(i).get();
                if (activity.isFinishing()) {
                    boolean wasTop = i == stack.size() - 1;
                    close(stack.remove(i), wasTop);
                    if (wasTop && !stack.isEmpty()) {
                        ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
                        try {
                            shadowOf(below.get()).receiveResult(activity.getIntent(),
                                    shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                        } catch (RuntimeException notForResult) {
                            // started without asking for a result
                        }
                        below.restart().resume();
                    }
                    changed = true;
                }
            }
        }
    }

    /**
     * Starts a service of the app as the system does, with the intent as sent, and ends it when
     * it stops itself.
     */
    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        Class<? extends Service> cls = (Class<? extends Service>) ourClass(intent);
        if (cls == null) {
            return;
        }
        ServiceController<? extends Service> controller = Robolectric.buildService(cls, intent).create();
        controller.startCommand(0, 1);
        if (shadowOf(controller.get()).isStoppedBySelf()) {
            controller.destroy();
        }
    }

    /**
     * The download manager, as a device runs it while the clock goes on: an enqueued request
     * (running, size unknown: ShadowDeviceDownloadManager) waits half a second, then its URL is
     * fetched and the total size known; every half second a quarter more of the bytes is reported,
     * and at the end the file is written to the request's destination and the request succeeds.
     */
    private void download() {
        ShadowDownloadManager manager = shadowOf(RuntimeEnvironment.getApplication().getSystemService(DownloadManager.class));
        long now = SystemClock.uptimeMillis();
        for (long id = 0; id < manager.getRequestCount(); id++) {
            ShadowDownloadManager.ShadowRequest request = shadowOf(manager.getRequest(id));
            if (request.getStatus() != DownloadManager.STATUS_RUNNING) {
                continue;
            }
            long quarters = (now - downloadStarts.computeIfAbsent(id, key -> now)) / 500;
            if (quarters == 0) {
                continue;
            }
            try {
                if (!downloaded.containsKey(id)) {
                    try (InputStream in = new URL(request.getUri().toString()).openStream()) {
                        downloaded.put(id, in.readAllBytes());
                    }
                }
                byte[] file = downloaded.get(id);
                request.setTotalSize(file.length);
                request.setBytesSoFar(file.length * Math.min(4, quarters - 1) / 4);
                if (request.getBytesSoFar() == file.length) {
                    File destination = new File(request.getDestination().getPath());
                    destination.getParentFile().mkdirs();
                    Files.write(destination.toPath(), file);
                    request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
                }
            } catch (IOException e) {
                request.setStatus(DownloadManager.STATUS_FAILED);
            }
        }
    }

    /** The app's own class that an intent names, or null when it is for another program (kept in external). */
    private Class<?> ourClass(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component != null && RuntimeEnvironment.getApplication().getPackageName().equals(component.getPackageName())) {
            try {
                return Class.forName(component.getClassName());
            } catch (ClassNotFoundException e) {
                // not one of the app's classes: for another program
            }
        }
        external.add(intent);
        return null;
    }

    /** Allows what the activity asked for, as the user would in the system's dialog. */
    private boolean allow(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || answered.contains(request)) {
            return false;
        }
        answered.add(request);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length]; // all PERMISSION_GRANTED (0)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return true;
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        Class<? extends Activity> cls = (Class<? extends Activity>) ourClass(intent);
        if (cls == null) {
            return;
        }
        try {
            ActivityInfo info = app.getPackageManager().getActivityInfo(intent.getComponent(), 0);
            if (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
                for (int i = 0; i < stack.size(); i++) {
                    if (stack.get(i).get().getClass() == cls) {
                        // singleTask: what lies above it closes, and it gets the new intent.
                        boolean resumed = true;
                        while (stack.size() > i + 1) {
                            close(stack.remove(stack.size() - 1), resumed);
                            resumed = false;
                        }
                        stack.get(i).newIntent(intent);
                        if (!resumed) {
                            stack.get(i).restart().resume();
                        }
                        return;
                    }
                }
            }
            launch(cls, intent);
        } catch (PackageManager.NameNotFoundException e) {
            external.add(intent);
        }
    }

    /** Ends an activity; only the one in front is still resumed, the others are stopped. */
    private static void close(ActivityController<? extends Activity> c, boolean resumed) {
        if (resumed) {
            c.pause().stop();
        }
        c.destroy();
    }

    private void pauseTop() {
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause().stop();
        }
    }

    /** The texts the top activity shows, one per visible TextView, in screen order. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        collect(top().getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
