/*
 * Stand-in for Universal Image Loader's old API, written for this project from the calls its
 * adapters make (see README). Not the library's own code.
 */
package com.nostra13.universalimageloader.core;

/**
 * How a fetched image is decoded. MEMORY_SAVING scales it down by powers of two until it fits the
 * configured maximum width and height.
 */
public enum DecodingType {
	/**
	 * The library also has FAST; this stub has only MEMORY_SAVING.
	 */
	MEMORY_SAVING
}
