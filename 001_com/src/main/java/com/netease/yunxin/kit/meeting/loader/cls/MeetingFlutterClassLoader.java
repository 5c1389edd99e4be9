/*
 * Dex class loader over a given archive that, when its own lookup fails, looks the class up in the
 * app's class loader taken from the supplied context.
 */
package com.netease.yunxin.kit.meeting.loader.cls;

import android.content.Context;
import android.util.Log;

import dalvik.system.BaseDexClassLoader;

import java.io.File;

public class MeetingFlutterClassLoader extends BaseDexClassLoader {
    private static final String TAG = "MeetingFlutterClassLoad";
    private final ClassLoader appClassLoader;

    public MeetingFlutterClassLoader(Context context, String dexPath, File optimizedDirectory, String librarySearchPath, ClassLoader parent) {
        super(dexPath, optimizedDirectory, librarySearchPath, parent);
        appClassLoader = context.getClassLoader();
    }

    /**
     * Runs only after parent delegation has failed, so the lookup order is the parent loader, then
     * this archive, then the app loader. If both this archive and the app loader miss, the app
     * loader's exception becomes the cause of the ClassNotFoundException thrown here, which names
     * the requested class.
     */
    @Override
    public Class<?> findClass(String name) throws ClassNotFoundException{
        ClassNotFoundException error = null;
        Class<?> target = null;
        try{
            target = super.findClass(name);
        }catch (ClassNotFoundException classNotFoundException) {
            error = classNotFoundException;
        }
        if(target == null){
            try {
                target = appClassLoader.loadClass(name);
            } catch (ClassNotFoundException e){
                error = e;
            }
        }
        if(target == null){
            Log.e(TAG, "class not found: "+name);
            throw new ClassNotFoundException(name, error);
        }else{
            return target;
        }
    }
}
