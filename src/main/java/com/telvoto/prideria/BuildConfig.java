package com.telvoto.prideria;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
