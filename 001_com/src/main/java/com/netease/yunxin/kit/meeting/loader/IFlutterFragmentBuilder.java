/*
 * Fluent base for building a fragment: each setter stores one public field and returns this so
 * calls chain, and a subclass's build() creates the fragment and can read those fields. The loader
 * in this document gets a subclass by loading it through its own class loader, sets the engine id,
 * engine lifetime and transparency, and then calls build().
 */
package com.netease.yunxin.kit.meeting.loader;

import android.os.Bundle;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;

@Keep
public abstract class IFlutterFragmentBuilder {

    public Bundle extraArgs;
    public String engineId;
    /**
     * Defaults keep the engine alive after the fragment goes and attach it to the activity;
     * engineId, extraArgs and both modes stay null until set.
     */
    public boolean destroyEngineWithFragment = false;
    public boolean shouldAttachEngineToActivity = true;
    public RenderMode renderMode;
    public TransparencyMode transparencyMode;

    @Keep
    public enum RenderMode {
        surface,
        texture,
        image
    }

    @Keep
    public enum TransparencyMode {
        opaque,
        transparent
    }

    /**
     * Each call is expected to return a new fragment built from the fields set so far.
     */
    @Keep
    public abstract Fragment build();

    @Keep
    public IFlutterFragmentBuilder withEngineId(String engineId) {
        this.engineId = engineId;
        return this;
    }

    @Keep
    public IFlutterFragmentBuilder renderMode(RenderMode renderMode) {
        this.renderMode = renderMode;
        return this;
    }

    @Keep
    public IFlutterFragmentBuilder transparencyMode(TransparencyMode transparencyMode) {
        this.transparencyMode = transparencyMode;
        return this;
    }

    @Keep
    public IFlutterFragmentBuilder destroyEngineWithFragment(boolean destroyEngineWithFragment) {
        this.destroyEngineWithFragment = destroyEngineWithFragment;
        return this;
    }

    @Keep
    public IFlutterFragmentBuilder shouldAttachEngineToActivity(boolean shouldAttachEngineToActivity) {
        this.shouldAttachEngineToActivity = shouldAttachEngineToActivity;
        return this;
    }

    @Keep
    public IFlutterFragmentBuilder extraArgs(Bundle extraArgs) {
        this.extraArgs = extraArgs;
        return this;
    }
}
