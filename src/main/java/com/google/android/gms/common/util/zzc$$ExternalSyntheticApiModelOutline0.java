/*
 * Thin static forwarders around platform and library calls (a read, three constructors, a cast and
 * a setter), distinguished only by parameter lists, plus two empty no-argument methods.
 */
package com.google.android.gms.common.util;

import android.content.res.loader.ResourcesLoader;
import android.media.MediaParser;
import android.media.RouteDiscoveryPreference;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

import dalvik.system.DelegateLastClassLoader;

import java.util.List;

// Outlined calls to newer platform APIs, kept apart so older runtimes can verify the callers.
public final class zzc$$ExternalSyntheticApiModelOutline0 {
    public static int m(MediaParser.InputReader inputReader, byte[] buffer, int offset, int length)
            throws java.io.IOException {
        // Returns whatever count the reader reports and lets its IOException propagate.
        return inputReader.read(buffer, offset, length);
    }

    public static ResourcesLoader m() {
        return new ResourcesLoader();
    }

    public static MediaParser.InputReader m(Object obj) {
        // Plain cast: a non-null object of another type throws ClassCastException here.
        return (MediaParser.InputReader) obj;
    }

    public static RouteDiscoveryPreference.Builder m(List list, boolean activeScan) {
        return new RouteDiscoveryPreference.Builder(list, activeScan);
    }

    public static DelegateLastClassLoader m(String dexPath, ClassLoader parent) {
        // The resulting loader searches dexPath before delegating to parent.
        return new DelegateLastClassLoader(dexPath, parent);
    }

    public static void m_3() {
    }

    public static void m(DefaultTimeBar defaultTimeBar, List list) {
        // Hands the list straight to the view's gesture-exclusion setter.
        defaultTimeBar.setSystemGestureExclusionRects(list);
    }

    public static void m$1() {
    }
}
