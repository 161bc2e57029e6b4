package com.evlavio.main.tn;

/**
 * The reward-interstitial config that RewardAdListener fetches: init 1 turns it on, way 1 loads an
 * interstitial for pid, way 2 shows the auto-loaded one. init stays 0 until fetched.
 */
public class RewardInterstitialParams {
    public static int init;
    public static int way;
    public static String pid;
}
