package com.selvavex.trap;

/**
 * Store flavour of the build. HomeScreen.initStoreType (called by HomeScreen and the launcher) sets
 * one flag from storetype.txt; until then all are false.
 */
public class StoreType {

	public static boolean GOOGLE, SAMSUNG, AMAZON, OTHERS;

}
