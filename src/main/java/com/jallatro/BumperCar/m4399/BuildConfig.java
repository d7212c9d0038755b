package com.jallatro.BumperCar.m4399;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
