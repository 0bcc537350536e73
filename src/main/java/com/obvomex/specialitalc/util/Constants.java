/*
 * Holds fixed string keys and tags, plus one numeric limit, as public static final values; the
 * class has no state and no methods.
 */
package com.obvomex.specialitalc.util;

public class Constants {

	public static final String PARAMS_NAME = "specialitalc";
	
	public static final String LOG_TAG = "SpecialitaLCdebug";
	
	public static final String FIRST_LOAD = "firstload";
	
	public static final String USER_ID = "USERID";
	
	public static final int MAX_USERS = 1000000;
	
	public static final String PROVE_TAG = "PROVE";
	
	public static final String PREFERITE_TAG = "PREFERITE";
	
	public static final String VOTED = "VOTED";
	
}
