package com.ralvevik.analytics;

public final class R {
    private R() {}
}
