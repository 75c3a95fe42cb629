package com.qq.e.ads.interstitial2;

/** Stands in for the GDT ad load parameters. */
public class LoadAdParams {
    public String scene;
}
