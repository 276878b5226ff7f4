/*
 * Reads files from the app's assets folder through the context's AssetManager. It hands back
 * either a buffered stream that the caller reads and closes, or a Bitmap decoded here whose stream
 * is closed afterwards. Both paths turn an IOException into a null result and print the stack
 * trace.
 */
package com.bridavio.xvpoker.render;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * assets资源文件读取工具类
 */
public class AssetsUtil {
	/** 调试标识 */
	private static String TAG = "AssetsUtil";

	/**
	 * 打开assets上的资源文件
	 */
	public static BufferedInputStream openAsset(Context ctx, String name) {
		AssetManager asm = ctx.getAssets();
		BufferedInputStream bis = null;

		try {
			// The caller owns this stream and must close it; a missing or unreadable asset makes
			// the method return null instead of throwing.
			bis = new BufferedInputStream(asm.open(name));
		} catch (IOException e) {
			bis = null;
			e.printStackTrace();
		}

		return bis;
	}
	/**
	 * 获取assets下的bitmap文件
	 * 
	 * @param fileName
	 *            文件名
	 * @param ctx
	 *            上下文
	 */
	public static Bitmap loadAssetBitmap(Context ctx, String fileName) {
		Bitmap reBitmap = null;
		InputStream assetInput = null;
		AssetManager am;
		am = ctx.getAssets();
		try {
			if (fileName != null && ctx != null) {
				assetInput = am.open(fileName);
				reBitmap = BitmapFactory.decodeStream(assetInput);
			} else {
				Logger.logError(TAG, "fileName or context is null");
			}
		} catch (IOException e) {
			Logger.logError(TAG, "getAssetsBitmap method error");
			e.printStackTrace();
		} finally {
			if (assetInput != null) {
				try {
					assetInput.close();
				} catch (IOException e) {
					Logger.logError(TAG, "getAssetsBitmap method error");
					e.printStackTrace();
				}
			}
		}
		return reBitmap;
	}
}
