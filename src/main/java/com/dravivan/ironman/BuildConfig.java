package com.dravivan.ironman;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
