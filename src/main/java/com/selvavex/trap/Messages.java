/*
 * Looks up display strings by key in a resource bundle that is loaded once, when the class
 * initializes.
 */
package com.selvavex.trap;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {

	 private static final String BUNDLE_NAME = "com.tree24.wordsearch_sam.string";

	    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	    private Messages() {
	    }

	    public static String getString(String key) {
	        String string;
	        try {
	            string = RESOURCE_BUNDLE.getString(key);
	        } catch (MissingResourceException e) {
	            // A missing key yields the key between exclamation marks, so key title returns
	            // !title!.
	            string = '!' + key + '!';
	        }
	        return string;
	    }

}
