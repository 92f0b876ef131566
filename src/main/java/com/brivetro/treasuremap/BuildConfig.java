package com.brivetro.treasuremap;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
