/*
 * Loads the meeting runtime from a dex archive that ResourceExtractor places in the app's code
 * cache, then obtains the meeting kit, Flutter settings and fragment builders by reflection
 * through a dedicated class loader. Callers first get a placeholder kit, and its initialize call
 * runs createSDKInstance. That method extracts resources, creates the class loader once, applies
 * the Flutter settings, wraps the loaded messenger in a MeetingKitInstance and makes it the
 * placeholder's delegate. The context, the class loader and the real kit are shared state set
 * during that first creation, and settings and builder lookups return null until the class loader
 * exists.
 */
package com.netease.yunxin.kit.meeting.loader.cls;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;

import androidx.fragment.app.Fragment;

import com.netease.yunxin.kit.meeting.impl.MeetingKitInstance;
import com.netease.yunxin.kit.meeting.loader.IFlutterFragmentBuilder;
import com.netease.yunxin.kit.meeting.loader.IFlutterMessenger;
import com.netease.yunxin.kit.meeting.loader.IFlutterSettings;
import com.netease.yunxin.kit.meeting.loader.IMeetingKitLoader;
import com.netease.yunxin.kit.meeting.sdk.NECallback;
import com.netease.yunxin.kit.meeting.sdk.NEMeetingError;
import com.netease.yunxin.kit.meeting.sdk.NEMeetingKit;
import com.netease.yunxin.kit.meeting.sdk.NEMeetingKitConfig;
import com.netease.yunxin.kit.meeting.utils.LogUtils;

import java.io.File;
import java.lang.reflect.Method;

public class ClassloaderBasedSDKLoader implements IMeetingKitLoader {

    private static final String MEETING_DATA_CACHE_PATH = "ne_meeting";
    private static final String MEETING_FLUTTER_SETTINGS_IMPLEMENTATION = "com.netease.meeting.runtime.flutter.MeetingFlutterEngineInitializer";
    private static final String MEETING_DEX_ARCHIVE_NAME = "ne_meeting_rt.zip";
    private static final String ENGINE_SO_NAME = "ne_meeting_engine";
    private static final String AOT_APP_SO_NAME = "ne_meeting_app";
    private static final String MEETING_FRAGMENT_BUILDER_IMPLEMENTATION = "com.netease.meeting.runtime.flutter.MeetingFlutterFragmentBuilder";
    private static final String MEETING_FLUTTER_MESSENGER_IMPLEMENTATION = "com.netease.meeting.runtime.flutter.MeetingFlutterMessenger";
    /**
     * Handed out by getNeMeetingKit until the real kit exists, so callers get a usable object
     * right away.
     */
    private final NEMeetingKit sdkPlaceHolder = new SDKPlaceHolder();
    /**
     * Volatile so that the unsynchronized fast-path reads in createSDKInstance and getNeMeetingKit
     * see a kit published inside the synchronized block.
     */
    private volatile NEMeetingKit sdkRealImpl;
    private MeetingFlutterClassLoader classLoader;
    private Context context;

    /**
     * Uses double-checked creation: a quick unlocked return when the kit already exists, then a
     * second check under the lock so that concurrent first calls build it only once. Returns null
     * if the messenger class cannot be loaded or is not an IFlutterMessenger.
     */
    private NEMeetingKit createSDKInstance(Context context) {
        if (sdkRealImpl != null) {
            return sdkRealImpl;
        }

        // The first caller's context is narrowed to its application context and stored, because
        // getDexArchivePath and getDexCacheDir read this field and must not run before it is set.
        if (this.context == null) {
            context = context.getApplicationContext();
            this.context = context;
        }
        final Context appContext = context;

        synchronized (this) {
            if (sdkRealImpl != null) {
                return sdkRealImpl;
            }

            // The class loader is built only once; a later call after a failed messenger load
            // reuses it and retries only the reflection step.
            if (classLoader == null) {
                LogUtils.i(LOG_TAG, "init resources start");
                // Blocks the calling thread until the extraction started in initResources reports
                // completion, before the archive path is looked up below.
                initResources(appContext).waitForCompletion();
                LogUtils.i(LOG_TAG, "init resources end");

                // The dex path is null when the archive file is absent. The parent is the loader
                // that defined Context, not the app's own loader, and app classes are reached
                // through the fallback in MeetingFlutterClassLoader.findClass.
                classLoader = new MeetingFlutterClassLoader(
                        appContext,
                        getDexArchivePath(),
                        getDexCacheDir(),
                        appContext.getApplicationInfo().nativeLibraryDir,
                        Context.class.getClassLoader()
                );
                LogUtils.i(LOG_TAG, "init classloader succeed");
            }
            try {
                // newInstance needs a public no-argument constructor on the loaded class, and any
                // reflection failure is caught below, leaving sdkRealImpl null.
                Object instance = classLoader.loadClass(MEETING_FLUTTER_MESSENGER_IMPLEMENTATION).newInstance();
                if (IFlutterMessenger.class.isInstance(instance)) {
                    // Runs here because configFlutterSettings does nothing until classLoader is
                    // set; its return value is ignored, since only the side effect of setting the
                    // options is needed.
                    configFlutterSettings();
                    sdkRealImpl = new MeetingKitInstance(IFlutterMessenger.class.cast(instance));
                } else {
                    LogUtils.e(LOG_TAG, "createSDKInstance failed");
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                LogUtils.e(LOG_TAG, "createSDKInstance failed", throwable);
            }

            // Null here means creation failed, and the placeholder's initialize turns that into an
            // error callback.
            return sdkRealImpl;
        }
    }

    /**
     * Returns null rather than a missing path when the extracted archive is not on disk.
     */
    private String getDexArchivePath() {
        String path = context.getCodeCacheDir().getAbsolutePath() + File.separator + MEETING_DATA_CACHE_PATH + File.separator + MEETING_DEX_ARCHIVE_NAME;
        File file = new File(path);
        return file.exists() ? path : null;
    }

    /**
     * Creates the ne_meeting directory under the code cache when needed; it serves both as the
     * extraction target and as the optimized dex directory.
     */
    private File getDexCacheDir() {
        File dir = new File(context.getCodeCacheDir(), MEETING_DATA_CACHE_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Registers the single archive with the extractor and starts it, returning the extractor so
     * that the caller can wait for it.
     */
    private ResourceExtractor initResources(Context context) {
        final String dataDirPath = getDexCacheDir().getAbsolutePath();
        final String packageName = context.getPackageName();
        final PackageManager packageManager = context.getPackageManager();

        final AssetManager assetManager = context.getResources().getAssets();
        final ResourceExtractor extractor =
                new ResourceExtractor(dataDirPath, packageName, packageManager, assetManager);
        return extractor.addResource(MEETING_DEX_ARCHIVE_NAME).start();
    }

    @Override
    public IFlutterSettings configFlutterSettings() {
        // Returns null until createSDKInstance has built the class loader, and also when the
        // reflection or a setter throws.
        if (classLoader != null) {
            try {
                // Calls the static getInstance of the settings class through reflection, with
                // setAccessible allowing a non-public method.
                Method getInstanceMethod = classLoader.loadClass(MEETING_FLUTTER_SETTINGS_IMPLEMENTATION).getDeclaredMethod("getInstance");
                getInstanceMethod.setAccessible(true);
                // Sets the engine id, custom loader flag, both native library names and the
                // default args on the returned settings object, and returns the object the last
                // setter gives back.
                return IFlutterSettings.class.cast(getInstanceMethod.invoke(null))
                        .setEngineId(MEETING_FLUTTER_ENGINE_ID)
                        .useCustomLoader(true)
                        .setEngineLibraryName(ENGINE_SO_NAME)
                        .setAotLibraryName(AOT_APP_SO_NAME)
                        .setArgs(getDefaultFlutterEngineArgs());
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                LogUtils.e(LOG_TAG, "initFlutterConfig failed", throwable);
            }
        }
        return null;
    }

    @Override
    public Fragment createDefaultMeetingFlutterFragment() {
        // Gives null when no builder can be made, for example before the kit has been initialized.
        IFlutterFragmentBuilder fragmentBuilder = createMeetingFlutterFragmentBuilder();
        if (fragmentBuilder == null) {
            return null;
        }
        return fragmentBuilder
                .withEngineId(MEETING_FLUTTER_ENGINE_ID)
                .destroyEngineWithFragment(false)
                .transparencyMode(IFlutterFragmentBuilder.TransparencyMode.opaque)
                .build();
    }

    @Override
    public IFlutterFragmentBuilder createMeetingFlutterFragmentBuilder() {
        // A new builder is made on each call, and null is returned before the class loader exists
        // or when the class cannot be loaded or cast.
        if (classLoader != null) {
            try {
                return IFlutterFragmentBuilder.class.cast(classLoader.loadClass(MEETING_FRAGMENT_BUILDER_IMPLEMENTATION).newInstance());
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                LogUtils.e(LOG_TAG, "getFragmentBuilder error", throwable);
            }
        }
        return null;
    }

    @Override
    public ClassLoader getClassLoader() {
        return classLoader;
    }

    /**
     * Returns the placeholder until the real kit exists, so the first initialize on that object is
     * what triggers loading.
     */
    @Override
    public NEMeetingKit getNeMeetingKit() {
        if (sdkRealImpl != null) {
            return sdkRealImpl;
        } else {
            return sdkPlaceHolder;
        }
    }

    /**
     * Mediator whose delegate starts as null; initialize fills it with the real kit, after which
     * every call is forwarded.
     */
    public class SDKPlaceHolder extends MeetingKitMediator {

        private SDKPlaceHolder() {
        }

        @Override
        public void initialize(Context context, NEMeetingKitConfig config, NECallback<Void> callback) {
            // isInitialized is also false when a delegate exists but is not yet initialized; in
            // that case createSDKInstance returns the cached kit at once and the same delegate is
            // set again.
            if (!isInitialized()) {
                NEMeetingKit kit = createSDKInstance(context);
                if (kit != null) {
                    setDelegation(kit);
                } else {
                    // Creation failed, so the caller is told here since no delegation can answer.
                    if (callback != null) {
                        callback.onResult(NEMeetingError.ERROR_CODE_FAILED, "createSDKInstance failed", null);
                    }
                    return;
                }
            }
            super.initialize(context, config, callback);
        }
    }
}
