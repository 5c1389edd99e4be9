// Stand-in for MMKV (com.tencent:mmkv), whose store is a native library that can't load on the JVM:
// a key-value store with the members the app calls, kept in the app's SharedPreferences (one file per
// mmap id), Parcelables stored as marshalled bytes.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

public class MMKV {
    private static final String DEFAULT_ID = "mmkv.default";
    private static Context context;
    private final String id;
    private final SharedPreferences prefs;

    private MMKV(String id) {
        if (context == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
        this.id = id;
        this.prefs = context.getSharedPreferences(id, Context.MODE_PRIVATE);
    }

    public static String initialize(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        return context.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static MMKV defaultMMKV() { return new MMKV(DEFAULT_ID); }

    public static MMKV mmkvWithID(String mmapID) { return new MMKV(mmapID); }

    public String mmapID() { return id; }

    /**
     * These always return true, as apply() reports no failure; MMKV returns false when a write
     * fails.
     */
    public boolean encode(String key, boolean value) { prefs.edit().putBoolean(key, value).apply(); return true; }
    public boolean encode(String key, int value) { prefs.edit().putInt(key, value).apply(); return true; }
    public boolean encode(String key, long value) { prefs.edit().putLong(key, value).apply(); return true; }
    public boolean encode(String key, float value) { prefs.edit().putFloat(key, value).apply(); return true; }
    public boolean encode(String key, double value) {
        prefs.edit().putLong(key, Double.doubleToRawLongBits(value)).apply();
        return true;
    }
    public boolean encode(String key, String value) {
        if (value == null) return remove(key);
        prefs.edit().putString(key, value).apply();
        return true;
    }
    public boolean encode(String key, Parcelable value) {
        if (value == null) return remove(key);
        Parcel p = Parcel.obtain();
        try {
            value.writeToParcel(p, 0);
            prefs.edit().putString(key, Base64.encodeToString(p.marshall(), Base64.NO_WRAP)).apply();
        } finally {
            p.recycle();
        }
        return true;
    }

    /**
     * A getter of another type than the key was stored with throws ClassCastException from
     * SharedPreferences; MMKV keeps no types and does not throw.
     */
    public boolean decodeBool(String key, boolean def) { return prefs.getBoolean(key, def); }
    public int decodeInt(String key, int def) { return prefs.getInt(key, def); }
    public long decodeLong(String key, long def) { return prefs.getLong(key, def); }
    public float decodeFloat(String key, float def) { return prefs.getFloat(key, def); }
    public double decodeDouble(String key, double def) {
        return prefs.contains(key) ? Double.longBitsToDouble(prefs.getLong(key, 0)) : def;
    }

    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> cls, T def) {
        String s = prefs.getString(key, null);
        if (s == null) return def;
        byte[] bytes = Base64.decode(s, Base64.NO_WRAP);
        Parcel p = Parcel.obtain();
        try {
            p.unmarshall(bytes, 0, bytes.length);
            p.setDataPosition(0);
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) cls.getField("CREATOR").get(null);
            return creator.createFromParcel(p);
        } catch (ReflectiveOperationException e) {
            return def;
        } finally {
            p.recycle();
        }
    }

    public String getString(String key, String def) { return prefs.getString(key, def); }

    public boolean contains(String key) { return prefs.contains(key); }

    public boolean remove(String key) { prefs.edit().remove(key).apply(); return true; }

    public void clear() { prefs.edit().clear().apply(); }
}
