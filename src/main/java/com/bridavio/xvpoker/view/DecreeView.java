/*
 * Draws a banner made of a left cap, a middle strip and a right cap, which opens outward from the
 * screen's center a little on each draw. Setup reads the screen width, loads the three asset
 * images, scales them to the layout's sizes and works out the step. Each onDraw widens offset by
 * step up to half the center width, then builds a fresh banner bitmap of left plus twice offset
 * plus right, draws it at bannerTop and recycles it. isFinished turns true once the whole middle
 * strip shows.
 */
package com.bridavio.xvpoker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.bridavio.xvpoker.render.AssetsUtil;
import com.bridavio.xvpoker.view.layout.LevelDecreeLayout;

public class DecreeView extends View {

	private Bitmap leftBitmap;

	private Bitmap centerBitmap;

	private Bitmap rightBitmap;

	private Bitmap bannerBitmap;

	private int screenWidth;

	private int leftWidth;

	private int rightWidth;

	private int centerWidth;

	private int bannerHeight;

	/**
	 * Half the width of the middle strip shown so far. It starts at 0 and onDraw caps it at
	 * centerWidth / 2.
	 */
	public int offset;

	/**
	 * Number of draws the opening should take. It is used only through updateStep.
	 */
	private int moveCount = 100;

	/**
	 * Pixels added to offset on each onDraw, never less than 1.
	 */
	private int step;

	public DecreeView(Context context) {
		super(context);
		setup(context);
	}

	public DecreeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setup(context);
	}

	public DecreeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setup(context);
	}

	/**
	 * Recycles origin, unless an identity scale returns it as is, so the passed bitmap must not be
	 * used after this call.
	 */
	private Bitmap scale(Bitmap origin, int newWidth, int newHeight) {
		int oldWidth = origin.getWidth();
		int oldHeight = origin.getHeight();
		Matrix m = new Matrix();
		m.postScale((newWidth + 0.0f) / oldWidth, (newHeight + 0.0f)
				/ oldHeight);
		Bitmap newb = Bitmap.createBitmap(origin, 0, 0, oldWidth, oldHeight, m,
				true);
		if (newb != origin)
			origin.recycle();
		return newb;
	}

	/**
	 * The order matters: getNewBitMap scales the loaded bitmaps and sets centerWidth, and
	 * updateStep then divides centerWidth.
	 */
	private void setup(Context context) {
		readScreenWidth(context);
		loadBitmaps(context);
		getNewBitMap();
		updateStep();
	}

	private void composeBanner(Bitmap leftBitmap, Bitmap centerBitmap,
			Bitmap rightBitmap) {
		if (centerBitmap != null) {
			// Example: caps of 40 px and an offset of 50 give w = 180, with the middle drawn into
			// the 100 px between the caps.
			int w = leftWidth + offset * 2 + rightWidth;
			this.bannerBitmap = Bitmap.createBitmap(w, bannerHeight,
					Bitmap.Config.ARGB_4444);
			Canvas c2 = new Canvas(this.bannerBitmap);
			c2.setDrawFilter(new PaintFlagsDrawFilter(0,
					Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
			c2.drawBitmap(leftBitmap, null, new Rect(0, 0, leftWidth,
					bannerHeight), null);
			// Takes the central 2 * offset columns of the middle strip, so the shown part grows
			// from its center and the strip is not stretched.
			c2.drawBitmap(centerBitmap,
					computeSourceRect(centerBitmap, centerWidth, offset),
					new Rect(leftWidth, 0, w - rightWidth, bannerHeight), null);
			c2.drawBitmap(rightBitmap, null, new Rect(w - rightWidth, 0, w,
					bannerHeight), null);
			c2.save(Canvas.ALL_SAVE_FLAG);
			c2.restore();
		}
	}

	/**
	 * The destination width equals the composed banner's width, so only the height is stretched.
	 * It stretches to LevelDecreeLayout.bannerHeight rather than to the field, which may have
	 * fallen back to the image height.
	 */
	private void drawBanner(Canvas c, Bitmap banner, Paint paint) {
		// Centered horizontally on the screen and placed from bannerTop down to bannerTop plus
		// bannerHeight.
		Rect dstRect = new Rect(screenWidth / 2 - offset - leftWidth,
				LevelDecreeLayout.bannerTop, screenWidth / 2 + offset + rightWidth, LevelDecreeLayout.bannerTop + LevelDecreeLayout.bannerHeight);
		c.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
				| Paint.FILTER_BITMAP_FLAG));
		c.drawBitmap(banner, null, dstRect, paint);
	}

	/**
	 * Returns a full-height slice that reaches viewWidth to each side of the center, clamped to
	 * the bitmap. Example: totalWidth 400 and viewWidth 50 give columns 150 to 250, and viewWidth
	 * 250 gives 0 to 400. A null bitmap gives null.
	 */
	private Rect computeSourceRect(Bitmap full, int totalWidth, int viewWidth) {
		Rect rect = null;
		if (full != null) {
			rect = new Rect();
			int left = totalWidth / 2 - viewWidth;
			if (left >= 0)
				rect.left = left;
			else
				rect.left = 0;
			int right = totalWidth / 2 + viewWidth;
			if (right <= totalWidth)
				rect.right = right;
			else
				rect.right = totalWidth;
			rect.top = 0;
			rect.bottom = full.getHeight();
		}
		return rect;
	}

	private void updateStep() {
		// Integer division. A centerWidth of 400 and moveCount of 100 give 2 px per frame, so the
		// banner is full after 100 frames. If centerWidth is under 2*moveCount, the step is 1.
		this.step = Math.max(1, centerWidth / this.moveCount / 2);
	}

	private void loadBitmaps(Context context) {
		this.leftBitmap = AssetsUtil.loadAssetBitmap(context,
				"decree_left.png");
		this.centerBitmap = AssetsUtil.loadAssetBitmap(context,
				"decree_center.png");
		this.rightBitmap = AssetsUtil.loadAssetBitmap(context,
				"decree_right.png");
	}

	// used to decide the bitmap display size
	private void readLayoutSizes() {
		// computeBanner fills LevelDecreeLayout's static sizes, so it has to run before they are
		// read.
		LevelDecreeLayout.computeBanner();
		this.leftWidth = LevelDecreeLayout.bannerLeftWidth;
		this.bannerHeight = LevelDecreeLayout.bannerHeight;
		this.rightWidth = LevelDecreeLayout.bannerRightWidth;
		this.centerWidth = LevelDecreeLayout.bannerCenterWidth;
	}

	private void readScreenWidth(Context context) {
		DisplayMetrics metric = new DisplayMetrics();
		((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getMetrics(metric);
		// Full display width in pixels, which drawBanner uses to find the center.
		this.screenWidth = metric.widthPixels;
	}

	// get a new bitmaps respect to the origin one
	private void getNewBitMap() {
		readLayoutSizes();
		// A zero or negative layout size falls back to the image's own size. The height falls back
		// to the middle image's height.
		if (this.leftWidth <= 0) {
			this.leftWidth = leftBitmap.getWidth();
		}
		if (this.centerWidth <= 0) {
			this.centerWidth = centerBitmap.getWidth();
		}
		if (this.rightWidth <= 0) {
			this.rightWidth = rightBitmap.getWidth();
		}
		if (this.bannerHeight <= 0) {
			this.bannerHeight = centerBitmap.getHeight();
		}

		// scale recycles each original, so from here the fields hold only the scaled copies.
		if (this.leftBitmap != null)
			this.leftBitmap = scale(this.leftBitmap, this.leftWidth,
					this.bannerHeight);
		if (this.centerBitmap != null)
			this.centerBitmap = scale(this.centerBitmap, this.centerWidth,
					this.bannerHeight);
		if (this.rightBitmap != null)
			this.rightBitmap = scale(this.rightBitmap, this.rightWidth,
					this.bannerHeight);
	}

	public boolean isFinished() {
		// Integer half: a centerWidth of 401 finishes at offset 200, the same cap that onDraw
		// applies.
		return this.offset >= (this.centerWidth / 2);
	}

	@Override
	public void onDraw(Canvas canvas) {
		// offset moves once per draw call, so the opening speed follows how often the view is
		// redrawn.
		offset += this.step;
		if (offset >= (this.centerWidth / 2)) {
			offset = this.centerWidth / 2;
		}
		// A new banner bitmap is built on every frame and recycled after drawing, so none is kept
		// between draws.
		composeBanner(this.leftBitmap, this.centerBitmap, this.rightBitmap);
		drawBanner(canvas, this.bannerBitmap, null);
		super.onDraw(canvas);
		if (this.bannerBitmap != null) {
			this.bannerBitmap.recycle();
		}
	}

	public void setMoveCount(int moveCount) {
		// Recomputes step for later draws; the current offset is kept.
		this.moveCount = moveCount;
		updateStep();
	}
}
