/*
 * True for null, empty, or the text "null" in any case.
 */
package com.selvavex.basegameutils;

public class ValidationsUtils {

	public static boolean isNullOrBlank(String param){
        return param == null || "null".equalsIgnoreCase(param) || param.isEmpty();
    }
}
