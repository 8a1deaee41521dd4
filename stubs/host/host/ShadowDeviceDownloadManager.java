/*
 * Stand-in for the answers of the system's download manager where Robolectric's differ from a
 * device's: an enqueued request is running with its total size unknown (-1), not 0, and the
 * query's cursor reads its sizes with getInt too, as a device's database cursor does. The Host
 * stand-in runs the download itself on its clock. Registered in robolectric.properties.
 */
package host;

import android.app.DownloadManager;
import android.database.Cursor;
import android.database.CursorWrapper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDownloadManager;

import static org.robolectric.Shadows.shadowOf;

@Implements(DownloadManager.class)
public class ShadowDeviceDownloadManager extends ShadowDownloadManager {

    @Implementation
    @Override
    protected long enqueue(DownloadManager.Request request) {
        long id = super.enqueue(request);
        shadowOf(request).setStatus(DownloadManager.STATUS_RUNNING);
        shadowOf(request).setTotalSize(-1);
        return id;
    }

    @Implementation
    @Override
    protected Cursor query(DownloadManager.Query query) {
        return new CursorWrapper(super.query(query)) {
            @Override
            public int getInt(int columnIndex) {
                // Robolectric's cursor answers getInt for the status alone.
                return columnIndex == getColumnIndex(DownloadManager.COLUMN_STATUS) ? super.getInt(columnIndex) : (int) getLong(columnIndex);
            }
        };
    }
}
