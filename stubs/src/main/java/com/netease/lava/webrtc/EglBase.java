// Stand-in for the RTC engine's EGL holder (com.netease.lava.webrtc.EglBase): a plain holder of the
// current EGL context; create() takes the place of the engine's factory.
package com.netease.lava.webrtc;

import android.opengl.EGL14;

public class EglBase {
    public static class Context {
        private final Object eglContext;

        Context(Object eglContext) { this.eglContext = eglContext; }

        public Object getEglContext() { return eglContext; }
    }

    private Context context;

    /**
     * Webrtc's create() makes a new context; this stub takes the current one.
     */
    public static EglBase create() {
        EglBase base = new EglBase();
        Object current = null;
        try {
            current = EGL14.eglGetCurrentContext();
        } catch (Throwable ignored) {
            // no GL on this host
        }
        base.context = new Context(current);
        return base;
    }

    public Context getEglBaseContext() {
        if (context == null) throw new IllegalStateException("EglBase released");
        return context;
    }

    public void release() { context = null; }
}
