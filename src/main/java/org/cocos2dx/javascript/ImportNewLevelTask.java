/*
 * Runs the download on AsyncTask's background thread and the result callback on the main thread.
 * doInBackground streams the HTTP body straight into unzip without saving the archive, and turns a
 * non-200 status or any exception into false. onPostExecute then passes the name stored in
 * bundleName to the activity's success or failure method. Only the first name given to execute is
 * used.
 */
package org.cocos2dx.javascript;

import android.os.AsyncTask;
import android.util.Log;

import com.restaurantgames.cookingmart.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** Downloads a level bundle, <name>.zip from the bundle server, and unpacks it into the activity's assets folder. */
public class ImportNewLevelTask extends AsyncTask<String, Void, Boolean> {
    private static final String TAG = "ImportNewLevelTask";
    private final AppActivity activity;
    private final String serverUrl;
    /**
     * Written in doInBackground and read in onPostExecute, which AsyncTask runs after it, so the
     * callback reports the same name.
     */
    private String bundleName;

    public ImportNewLevelTask(AppActivity activity) {
        this.activity = activity;
        this.serverUrl = activity.getString(R.string.bundle_server_url);
    }

    @Override
    protected Boolean doInBackground(String... names) {
        bundleName = names[0];
        try {
            // The name is appended with no separator, so a server URL ending in / and the name
            // kitchen request .../kitchen.zip.
            HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl + bundleName + ".zip").openConnection();
            try {
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return false;
                }
                try (ZipInputStream zip = new ZipInputStream(connection.getInputStream())) {
                    unzip(zip, new File(activity.assetsDirectoryPath));
                }
            } finally {
                // Also runs on the early return for a non-200 status and when unzipping throws.
                connection.disconnect();
            }
            return true;
        } catch (Exception e) {
            Log.e(TAG, "Bundle download failed: " + bundleName, e);
            return false;
        }
    }

    private static void unzip(ZipInputStream zip, File folder) throws Exception {
        byte[] buffer = new byte[8192];
        for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
            File file = new File(folder, entry.getName());
            if (entry.isDirectory()) {
                file.mkdirs();
                continue;
            }
            // Archives need not list directory entries, so the parent is created before each file
            // is written; an existing file is overwritten.
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                // read returns -1 at the end of the current entry, which ends this loop before the
                // next entry is taken.
                for (int n = zip.read(buffer); n > 0; n = zip.read(buffer)) {
                    out.write(buffer, 0, n);
                }
            }
        }
    }

    @Override
    protected void onPostExecute(Boolean downloaded) {
        if (downloaded) {
            activity.bundleDownloaded(bundleName);
        } else {
            activity.bundleDownloadFail(bundleName);
        }
    }
}
