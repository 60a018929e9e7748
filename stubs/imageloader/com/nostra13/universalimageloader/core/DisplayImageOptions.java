/*
 * Stand-in for Universal Image Loader's old API, written for this project from the calls its
 * adapters make (see README). Not the library's own code.
 */
package com.nostra13.universalimageloader.core;

/**
 * What ImageLoader shows while an image loads and for an empty URL, and whether the result is kept
 * in memory.
 */
public final class DisplayImageOptions {

	final int stubImage;
	final int imageForEmptyUrl;
	final boolean cacheInMemory;
	final DecodingType decodingType;

	private DisplayImageOptions(Builder builder) {
		stubImage = builder.stubImage;
		imageForEmptyUrl = builder.imageForEmptyUrl;
		cacheInMemory = builder.cacheInMemory;
		decodingType = builder.decodingType;
	}

	/** Options that show nothing meanwhile, cache nothing and decode at full size. */
	public static DisplayImageOptions createSimple() {
		return new Builder().build();
	}

	public static class Builder {
		private int stubImage = 0;
		private int imageForEmptyUrl = 0;
		private boolean cacheInMemory = false;
		private DecodingType decodingType = null;

		public Builder showStubImage(int stubImageRes) {
			stubImage = stubImageRes;
			return this;
		}

		public Builder showImageForEmptyUrl(int imageRes) {
			imageForEmptyUrl = imageRes;
			return this;
		}

		public Builder cacheInMemory() {
			cacheInMemory = true;
			return this;
		}

		/** Accepted for the callers; this stand-in keeps no disc cache. */
		public Builder cacheOnDisc() {
			return this;
		}

		public Builder decodingType(DecodingType type) {
			decodingType = type;
			return this;
		}

		public DisplayImageOptions build() {
			return new DisplayImageOptions(this);
		}
	}
}
