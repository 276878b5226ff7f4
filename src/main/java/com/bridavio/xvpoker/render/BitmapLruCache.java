package com.bridavio.xvpoker.render;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * BitmapCache's store: the budget is in bytes, so each entry weighs its bitmap's byte count.
 */
class BitmapLruCache extends LruCache<String, Bitmap> {
	BitmapLruCache(BitmapCache owner, int maxSize) {
		super(maxSize);
	}

	@Override
	protected int sizeOf(String key, Bitmap value) {
		return value.getByteCount();
	}
}
