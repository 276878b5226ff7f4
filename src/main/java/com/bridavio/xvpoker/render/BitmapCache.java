/*
 * Keeps decoded bitmaps in one LruCache so each resource or asset image is decoded once and then
 * reused. Every getter checks the cache by key, decodes on a miss and stores the result through
 * putCached. Resource IDs are keyed by their decimal string and asset files by their name, all in
 * one shared key space.
 */
package com.bridavio.xvpoker.render;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;

/**
 * 图片缓存
 * 
 */
@TargetApi(12)
public class BitmapCache {
	/** 所用图片缓存 */
	private LruCache cache;
	/** 图片工具实例 */
	public BitmapCache() {
		initCache();
	}

	/**
	 * 根据ID取得资源图片
	 * @param resId 图片资源ID
	 * @param context 上下文
	 * @return 图片资源
	 */
	public Bitmap getResourceBitmap(int resId, Context context) {
		Bitmap bmp = null;
		if (getCached(resId + "") != null) {
			bmp = getCached(resId + "");
		} else {
			bmp = BitmapFactory.decodeResource(context.getResources(), resId);
			putCached(resId + "", bmp);
		}
		return bmp;
	}

	/**
	 * 根据ID取得资源图片
	 *
	 * @return 图片资源
	 */
    public Bitmap getResourceBitmapWithConfig(int resId, Context context, Bitmap.Config config) {
		Bitmap bmp = null;
		// Shares its key with getResourceBitmap, so once either method has cached an ID, the
		// config passed here has no effect for that ID.
		if (getCached(resId + "") != null) {
			bmp = getCached(resId + "");
		} else {
			BitmapFactory.Options opt = new BitmapFactory.Options();
            InputStream is = context.getResources().openRawResource(resId);
			opt.inPurgeable = true;
			opt.inPreferredConfig = config;
			bmp = BitmapFactory.decodeStream(is, null, opt);
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			putCached(resId + "", bmp);
		}
		return bmp;
	}

	/**
	 * 根据键值取得缓存图片
	 */
	public Bitmap getCached(String key) {
		return (Bitmap) cache.get(key);
	}

	/**
	 * 根据assets文件名称取得Bitmap
	 * @param filename 文件名
	 * @param context 上下文
	 * @return 图片资源
	 */
	public Bitmap getAssetBitmap(String filename, Context context) {
		Bitmap bmp = null;
		if (getCached(filename) != null) {
			bmp = getCached(filename);
		} else {
			bmp = AssetsUtil.loadAssetBitmap(context, filename);
			putCached(filename, bmp);
		}
		return bmp;
	}

	/**
	 * 初始化图片缓存
	 */
	public void initCache() {
		int maxMemory = (int) Runtime.getRuntime().maxMemory();
		// One eighth of the runtime heap limit, e.g. 268435456 gives 33554432, passed to
		// BitmapLruCache together with this instance.
		int cacheSize = maxMemory / 8;
        cache = new BitmapLruCache(this, cacheSize);
	}

	/**
	 * 放置图片缓存
	 */
	public void putCached(String key, Bitmap value) {
		// A null decode result is not stored, so a failed load is tried again on the next call,
		// and an existing entry is never replaced.
		if (getCached(key) == null && value != null) {
			cache.put(key, value);
		}
	}
}
