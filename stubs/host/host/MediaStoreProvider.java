/*
 * Stand-in for the system's media store, as far as the app reaches it: when the app starts the
 * camera with a file to write, the system asks the media store to file that picture.
 */
package host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;

public class MediaStoreProvider extends ContentProvider {

    @Override
    public Bundle call(String method, String path, Bundle extras) {
        Bundle filed = new Bundle();
        filed.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        return filed;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
