package com.dalvetix.support;

/**
 * Makes network names usable as preference file names.
 */
public class CleanString {

    /**
     * Drops "/" and "\" from the text; null stays null.
     */
    public String stringWithoutPathSeperators(String text) {
        if (text == null) {
            return null;
        }
        // A path separator in a preference file name would be read as a directory.
        return text.replace("/", "").replace("\\", "");
    }
}
