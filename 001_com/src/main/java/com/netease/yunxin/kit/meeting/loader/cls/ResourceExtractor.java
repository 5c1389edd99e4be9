package com.netease.yunxin.kit.meeting.loader.cls;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;

import com.netease.yunxin.kit.meeting.utils.LogUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Copies the named assets into a data directory on a background thread. A stamp file named after
 * the app's version code and last update time marks a finished copy, so an unchanged install is
 * not copied again; an assets entry that does not exist is skipped.
 */
public class ResourceExtractor {
    private static final String TAG = "ResourceExtractor";
    private static final String TIMESTAMP_PREFIX = "res_timestamp-";

    private final String dataDirPath;
    private final String packageName;
    private final PackageManager packageManager;
    private final AssetManager assetManager;
    /**
     * LinkedHashSet drops duplicate names and copies in the order added.
     */
    private final Set<String> resources = new LinkedHashSet<>();
    private Thread task;

    public ResourceExtractor(String dataDirPath, String packageName, PackageManager packageManager,
                             AssetManager assetManager) {
        this.dataDirPath = dataDirPath;
        this.packageName = packageName;
        this.packageManager = packageManager;
        this.assetManager = assetManager;
    }

    public ResourceExtractor addResource(String resource) {
        resources.add(resource);
        return this;
    }

    public ResourceExtractor start() {
        // Only the first call starts a thread; later calls do nothing.
        if (task == null) {
            task = new Thread(this::extract, TAG);
            task.start();
        }
        return this;
    }

    public void waitForCompletion() {
        // Returns at once when start was never called.
        if (task == null) {
            return;
        }
        try {
            task.join();
        } catch (InterruptedException e) {
            // The interrupt flag is restored; the method can then return before the copy has
            // finished.
            Thread.currentThread().interrupt();
        }
    }

    private void extract() {
        File dataDir = new File(dataDirPath);
        String timestamp = expectedTimestamp();
        // Checked before the directory is created; a missing directory simply means no stamp.
        if (new File(dataDir, timestamp).exists()) {
            LogUtils.i(TAG, "resources up to date");
            return;
        }
        if (!dataDir.isDirectory() && !dataDir.mkdirs()) {
            LogUtils.e(TAG, "cannot create " + dataDirPath);
            return;
        }
        // Old stamps are removed before copying, so a copy that fails part way leaves no stamp and
        // runs again on the next start.
        File[] stale = dataDir.listFiles((dir, name) -> name.startsWith(TIMESTAMP_PREFIX));
        if (stale != null) {
            for (File file : stale) {
                file.delete();
            }
        }
        // 16 * 1024 = 16384-byte copy buffer.
        byte[] buffer = new byte[16 * 1024];
        for (String resource : resources) {
            File output = new File(dataDir, resource);
            File temp = new File(dataDir, resource + ".tmp");
            // Names may contain subdirectories; their folders are created under dataDir.
            temp.getParentFile().mkdirs();
            // Writing to a .tmp file and then renaming means output is never a half-written file.
            try (InputStream in = assetManager.open(resource);
                 OutputStream out = new FileOutputStream(temp)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } catch (FileNotFoundException e) {
                LogUtils.i(TAG, "no asset " + resource);
                // A missing asset also removes any earlier copy of it.
                output.delete();
                continue;
            } catch (IOException e) {
                LogUtils.e(TAG, "extract " + resource + " failed", e);
                temp.delete();
                // No stamp is written after a failure, so the whole copy is retried next time.
                return;
            }
            if (!temp.renameTo(output)) {
                LogUtils.e(TAG, "cannot move " + temp);
                return;
            }
        }
        try {
            // Written last, so it exists only when every resource was copied or skipped.
            new File(dataDir, timestamp).createNewFile();
        } catch (IOException e) {
            LogUtils.e(TAG, "cannot write stamp", e);
        }
    }

    private String expectedTimestamp() {
        try {
            PackageInfo info = packageManager.getPackageInfo(packageName, 0);
            // e.g. res_timestamp-42-123; an update or reinstall changes it and forces a new copy.
            return TIMESTAMP_PREFIX + info.versionCode + "-" + info.lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            return TIMESTAMP_PREFIX;
        }
    }
}
