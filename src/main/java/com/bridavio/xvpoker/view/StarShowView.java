/*
 * Android view that plays a short reveal animation. First a background image grows by 1.2 times
 * per draw until one more step would overflow the view's width or height. Then a stretched strip
 * and a star appear, and the star is scaled and rotated over numbered frames. After that a white
 * star, a people image, an optional text image and a yellow number are drawn on top. A thread
 * started in the constructor waits for startShow, polls the begin listener, advances frameIndex,
 * calls postInvalidate and finally notifies the over listener, while onDraw on the UI thread reads
 * those same fields and draws nothing until onLayout has set ready.
 */
package com.bridavio.xvpoker.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.bridavio.xvpoker.R;

public class StarShowView extends View implements Runnable {

	/**
	 * Divisor that turns design-unit ratios into pixels by screen height, e.g. a 1280-pixel-high
	 * screen gives starTop = 1280 * 100 / 640 = 200.
	 */
	private static int designWidth = 640;
	private Bitmap backgroundBitmap;
	private Bitmap textBitmap;
	private Bitmap starBitmap;
	private Bitmap whiteStarBitmap;
	private Bitmap peopleBitmap;
	private Bitmap stripBitmap;
	private int frameIndex = 0;
	private int countValue = 0;
	/**
	 * Loop condition of the animation thread; once the sequence ends it is cleared, and only init
	 * starts a thread, so the view cannot replay.
	 */
	public boolean running = true;
	private boolean scaling = true;
	private boolean animating = true;
	private Matrix backgroundMatrix = new Matrix();
	private Matrix textMatrix = new Matrix();
	private Matrix starMatrix = new Matrix();
	private Matrix whiteStarMatrix = new Matrix();
	private Matrix peopleMatrix = new Matrix();
	private Context context;
	private Resources resources;
	private int starTopRatio = 100;
	private int stripRatio = 22;
	private int peopleOffset = 18;
	private int textOffset = 116;
	private int numberOffsetX = 15;
	private int numberOffsetY = 73;
	private int numberSize = 23;
	private float scaleX = 1;
	private float scaleY = 1;
	public boolean ready;
	private int viewWidth;
	private int viewHeight;
	private int backgroundWidth;
	private int backgroundHeight;
	private int starTop;
	private int starWidth;
	private int starHeight;
	private int stripTop;
	private int stripDrawHeight;
	private int stripBitmapHeight;
	private int peopleHeight;
	private int peopleWidth;
	private int textWidth;
	private int screenHeight;
	private boolean needsLayout;
	private boolean showingStrip;
	private int lastFrame;
	private boolean whiteStarVisible;
	private boolean peopleVisible;
	private boolean textVisible;
	private boolean stripVisible;
	/**
	 * Written by startShow and cleared by the worker thread; the loop does no work until it is
	 * true.
	 */
	public volatile boolean started;
	public OnShowBeginListener beginListener;
	public OnShowOverListener overListener;

	/**
	 * 重写父类构造器
	 * 
	 * @param context
	 */
	public StarShowView(Context context) {
		super(context);
		init(context);
	}

	/**
	 * Screen height must be read before loadBitmaps, because starTop and stripTop are derived from
	 * it there.
	 */
	private void init(Context context) {
		this.context = context;
		readScreenSize(context);
		loadBitmaps();
		// 开启动时线程
		new Thread(this).start();
		this.frameIndex = 0;
		this.running = true;
		this.needsLayout = true;
	}

	private void loadBitmaps() {
		this.resources = this.context.getResources();
		this.backgroundBitmap = BitmapFactory.decodeStream(this.resources.openRawResource(R.drawable.new_wheeldialog_bg));
		this.backgroundWidth = this.backgroundBitmap.getWidth();
		this.backgroundHeight = this.backgroundBitmap.getHeight();
		this.textBitmap = BitmapFactory.decodeStream(this.resources.openRawResource(R.drawable.wheel_text));
		this.textWidth = this.textBitmap.getWidth();
		this.starBitmap = BitmapFactory.decodeStream(this.resources.openRawResource(R.drawable.new_wheeldialog_star));
		this.starWidth = this.starBitmap.getWidth();
		this.starHeight = this.starBitmap.getHeight();
		this.starTop = this.screenHeight * this.starTopRatio / designWidth;
		this.whiteStarBitmap = BitmapFactory.decodeStream(this.resources.openRawResource(R.drawable.new_wheeldialog_white_start));
		this.peopleBitmap = BitmapFactory.decodeStream(this.resources.openRawResource(R.drawable.new_wheeldialog_peole));
		this.peopleHeight = this.peopleBitmap.getHeight();
		this.peopleWidth = this.peopleBitmap.getWidth();
		this.stripBitmap = BitmapFactory.decodeStream(this.resources.openRawResource(R.drawable.new_wheel_corses));
		this.stripBitmapHeight = this.stripBitmap.getHeight();
		this.stripTop = this.screenHeight * this.stripRatio / designWidth;
	}

	private void readScreenSize(Context context) {
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		display.getMetrics(metrics);
		this.screenHeight = metrics.heightPixels;
	}

	/**
	 * Centres the background; the star sits 50 pixels below stripTop until the scaling branch of
	 * onDraw replaces its matrix.
	 */
	private void layoutMatrices() {
		this.backgroundMatrix.setTranslate((this.viewWidth - this.backgroundWidth) / 2, (this.viewHeight - this.backgroundHeight) / 2);
		this.starMatrix.setTranslate((this.viewWidth - this.starWidth) / 2, this.stripTop + 50);
	}

	public void startShow() {
		started = true;
	}

	@Override
	protected void onDraw(Canvas canvas) {

		// False until the first onLayout, so no drawing uses a zero view size.
		if (ready) {
			// Grows the background once per draw. For example, a 400-wide image in a 720-wide view
			// steps 1, 1.2, 1.44, 1.728, then stops because 1.728 * 1.2 * 400 = 829 > 720.
			if (scaling) {
				if (scaleX * 1.2 * backgroundWidth > viewWidth) {
					this.scaling = false;
					this.stripVisible = true;
					this.showingStrip = true;
				} else if (scaleY * 1.2 * backgroundHeight > viewHeight) {
					this.scaling = false;
					this.stripVisible = true;
					this.showingStrip = true;
				} else {
					this.scaleX *= 1.2;
					this.scaleY *= 1.2;
					// Scaled background top, (viewHeight - scaleY * backgroundHeight) / 2, plus
					// starTop gives the star's centre, around which it is enlarged 2.5 times.
					int k = (int) (starTop + (viewHeight - scaleY * backgroundHeight) / 2);
					starMatrix.setTranslate(viewWidth / 2 - starWidth / 2, k - starHeight / 2);
					starMatrix.postScale(2.5f, 2.5f, viewWidth / 2, k);
					backgroundMatrix.setTranslate((viewWidth - backgroundWidth) / 2, (viewHeight - backgroundHeight) / 2);
					backgroundMatrix.postScale(scaleX, scaleY, viewWidth / 2, viewHeight / 2);
				}
			} else {
				// After growth ends the matrix is rebuilt each draw with the final scale.
				backgroundMatrix.setTranslate((viewWidth - backgroundWidth) / 2, (viewHeight - backgroundHeight) / 2);
				backgroundMatrix.postScale(scaleX, scaleY, viewWidth / 2, viewHeight / 2);
			}
			canvas.drawBitmap(backgroundBitmap, backgroundMatrix, null);
			if (stripVisible) {
				// The strip's top is stripTop below the scaled background's top; it is stretched
				// to the full view width.
				int k = stripTop + (int) (viewHeight / 2 - scaleY * backgroundHeight / 2);
				Rect localRect = new Rect(0, k, viewWidth, k + this.stripDrawHeight);
				canvas.drawBitmap(stripBitmap, null, localRect, null);
			}
			if (showingStrip) {
				// Each case composes onto the current star matrix instead of resetting it, so the
				// pose builds up over frames 1 to 6; frames 0, 7 and 8 add nothing.
				if (this.animating) {
					int i = viewWidth / 2;
					int j = (int) (starTop + (viewHeight - scaleY * backgroundHeight) / 2);
					if (frameIndex == 1) {
						starMatrix.postScale(0.95f, 0.95f, i, j);
						starMatrix.postRotate(40, i, j);
					} else if (frameIndex == 2) {
						starMatrix.postScale(0.95f, 0.95f, i, j);
						starMatrix.postRotate(300, i, j);
					} else if (frameIndex == 3) {
						starMatrix.postScale(0.95f, 0.95f, i, j);
						starMatrix.postRotate(25, i, j);
					} else if (frameIndex == 4) {
						starMatrix.postScale(0.95f, 0.95f, i, j);
						starMatrix.postRotate(40, i, j);
					} else if (frameIndex == 5) {
						starMatrix.postScale(1.2f, 1.2f, i, j);
					} else if (frameIndex == 6) {
						starMatrix.postScale(0.8f, 0.8f, i, j);
					}

					// From frame 2 on, the white star and people image appear and stay visible.
					if (this.lastFrame >= 2) {
						this.whiteStarVisible = true;
						this.peopleVisible = true;
					}
				}
				canvas.drawBitmap(starBitmap, starMatrix, null);
			}

			if (this.peopleVisible) {
				// Scaled like the background and centred horizontally, with its bottom
				// peopleOffset scaled units above the view's centre.
				peopleMatrix.setScale(scaleX, scaleY);
				int k = (int) (scaleX * peopleWidth);
				int m = (int) (scaleY * peopleHeight);
				peopleMatrix.postTranslate((viewWidth - k) / 2, viewHeight / 2 - scaleY * peopleOffset - m);
				canvas.drawBitmap(peopleBitmap, peopleMatrix, null);
			}

			if (this.whiteStarVisible) {
				// Uses the background's transform so the overlay lines up with it.
				whiteStarMatrix.setTranslate((viewWidth - backgroundWidth) / 2, (viewHeight - backgroundHeight) / 2);
				whiteStarMatrix.postScale(scaleX, scaleY, viewWidth / 2, viewHeight / 2);
				canvas.drawBitmap(whiteStarBitmap, whiteStarMatrix, null);
			}

			if (this.textVisible) {
				textMatrix.setScale(scaleX, scaleY);
				int j = (int) (scaleX * textWidth);
				textMatrix.postTranslate((viewWidth - j) / 2, viewHeight / 2 + scaleY * textOffset);
				canvas.drawBitmap(textBitmap, textMatrix, null);
			}

			// Drawn on every ready draw, even before startShow, so 0 shows until the listener
			// supplies a count.
			Paint numberPaint = new Paint();
			numberPaint.setColor(Color.rgb(249, 247, 2));
			numberPaint.setTextSize(this.numberSize * scaleX);
			int j = (int) (viewWidth / 2 - scaleX * numberOffsetX / 2);
			int k = (int) (viewHeight / 2 + scaleY * numberOffsetY + this.numberSize * scaleX);
			canvas.drawText(countValue + "", j, k, numberPaint);
		}
		super.onDraw(canvas);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		System.out.println("onLayout");
		// This runs once, on the first layout pass, which gives the view's width and height.
		if (this.needsLayout) {
			this.viewWidth = right - left;
			this.viewHeight = bottom - top;
			// Strip height scales by screen height, e.g. a 40-pixel strip on a 1280-pixel screen
			// gives 1280 * 40 / 640 = 80.
			stripDrawHeight = this.screenHeight * this.stripBitmapHeight / designWidth;
			layoutMatrices();
			this.needsLayout = false;
			this.ready = true;
		}
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	public void run() {
		try {
			while (running)// 让game在程序运行中一直循环.
			{
				if (started) {
					if (beginListener != null) {
						// Read on the worker thread and stored in plain fields that onDraw reads
						// on the UI thread.
						this.countValue = beginListener.getCountValue();
						this.textVisible = beginListener.isTextVisible();
					}

					// About 20 ms per tick during growth, and 45 ms per frame once the strip
					// shows.
					Thread.sleep(20);
					if (this.showingStrip) {
						Thread.sleep(25);
						this.frameIndex++;
						this.lastFrame = frameIndex;
						// The sequence ends when frameIndex reaches 8; the over listener then runs
						// on this worker thread, not the UI thread.
						if (frameIndex > 7) {
							this.animating = false;
							this.started = false;
							this.running = false;
							if (overListener != null){
								overListener.onShowOver();
							}
						}
					}
					// Each tick schedules one onDraw, which during growth also enlarges the
					// background one more step.
					postInvalidate();
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void setOnShowBeginListener(OnShowBeginListener pListener) {
		this.beginListener = pListener;
	}

	public void setOnShowOverListener(OnShowOverListener pListener) {
		this.overListener = pListener;
	}

}
