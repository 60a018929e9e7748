/*
 * Stand-in for Universal Image Loader's old API, written for this project from the calls its
 * adapters make (see README). Not the library's own code.
 */
package com.nostra13.universalimageloader.core;

import android.content.Context;

import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;

/**
 * Settings for ImageLoader: decoding bounds, HTTP timeouts, the thread pool and the memory cache.
 */
public final class ImageLoaderConfiguration {

	final int maxImageWidth;
	final int maxImageHeight;
	final int connectTimeout;
	final int readTimeout;
	final int threadPoolSize;
	final int threadPriority;
	final UsingFreqLimitedMemoryCache memoryCache;
	final DisplayImageOptions defaultOptions;

	private ImageLoaderConfiguration(Builder builder) {
		maxImageWidth = builder.maxImageWidth;
		maxImageHeight = builder.maxImageHeight;
		connectTimeout = builder.connectTimeout;
		readTimeout = builder.readTimeout;
		threadPoolSize = builder.threadPoolSize;
		threadPriority = builder.threadPriority;
		memoryCache = builder.memoryCache;
		defaultOptions = builder.defaultOptions;
	}

	public static class Builder {
		private int maxImageWidth = 480;
		private int maxImageHeight = 800;
		private int connectTimeout = 5000;
		private int readTimeout = 20000;
		private int threadPoolSize = 3;
		private int threadPriority = Thread.NORM_PRIORITY - 1;
		private UsingFreqLimitedMemoryCache memoryCache = new UsingFreqLimitedMemoryCache(2000000);
		private DisplayImageOptions defaultOptions = DisplayImageOptions.createSimple();

		/**
		 * The context is ignored; the library keeps it to find its disc cache folder, which this
		 * stub lacks.
		 */
		public Builder(Context context) {
		}

		public Builder maxImageWidthForMemoryCache(int width) {
			maxImageWidth = width;
			return this;
		}

		public Builder maxImageHeightForMemoryCache(int height) {
			maxImageHeight = height;
			return this;
		}

		public Builder httpConnectTimeout(int millis) {
			connectTimeout = millis;
			return this;
		}

		public Builder httpReadTimeout(int millis) {
			readTimeout = millis;
			return this;
		}

		public Builder threadPoolSize(int size) {
			threadPoolSize = size;
			return this;
		}

		public Builder threadPriority(int priority) {
			threadPriority = priority;
			return this;
		}

		/** The cache is keyed by URL alone, so it never holds two sizes of one image anyway. */
		public Builder denyCacheImageMultipleSizesInMemory() {
			return this;
		}

		public Builder memoryCache(UsingFreqLimitedMemoryCache cache) {
			memoryCache = cache;
			return this;
		}

		public Builder defaultDisplayImageOptions(DisplayImageOptions options) {
			defaultOptions = options;
			return this;
		}

		public ImageLoaderConfiguration build() {
			return new ImageLoaderConfiguration(this);
		}
	}
}
