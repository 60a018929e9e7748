package com.fendavel.stadium.classes;

/**
 * Pairs video category names with keys by list index, as NewsCategoryItems does for news.
 */
public class VideoCategoryItems extends NewsCategoryItems {
}
