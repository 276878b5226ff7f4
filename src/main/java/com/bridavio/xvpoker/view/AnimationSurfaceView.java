/*
 * Draws short card-table animations and a round-result panel on a transparent SurfaceView that
 * sits above the rest of the window. Each of the callback overrides onBegin, onTouch, onResult,
 * onPause and onResume starts a new thread given this view. The public play methods run frame
 * loops: they call a draw frame method once per step and sleep through pause between steps, which
 * blocks whatever thread runs them. Every frame method locks the canvas from holder, clears it to
 * transparent, draws that step's images and posts the result, so nothing carries over between
 * frames. holder is set only by surfaceCreated, and draw calls made before that are skipped.
 * Sprite images come from the shared BitmapCache, while the result panel and the feiji image are
 * decoded directly with BitmapFactory.
 */
package com.bridavio.xvpoker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.bridavio.xvpoker.CardApplication;
import com.bridavio.xvpoker.R;
import com.bridavio.xvpoker.activity.GameActivity;
import com.bridavio.xvpoker.display.ScreenSize;
import com.bridavio.xvpoker.data.ComponentRegistry;
import com.bridavio.xvpoker.data.SoundSettings;
import com.bridavio.xvpoker.hand.GameLogic;
import com.bridavio.xvpoker.callback.GameCallback;
import com.bridavio.xvpoker.render.BitmapCache;
import com.bridavio.xvpoker.view.layout.OpenLevelLayout;

import java.util.List;

/**
 * Implements SurfaceHolder.Callback so it can capture the holder, and GameCallback so game events
 * can start animations. It registers itself for the surface callbacks only in the two-argument
 * constructor.
 */
public class AnimationSurfaceView extends SurfaceView implements
		SurfaceHolder.Callback, GameCallback {
	/**
	 * Set only in surfaceCreated and never cleared. Every draw method returns without drawing
	 * while it is still null.
	 */
	private SurfaceHolder holder;
	/**
	 * Assigned only in the two-argument constructor, as are the fields below. Every resource
	 * lookup in this class needs context and bitmapLoader.
	 */
	private Context context;

	// 数据管理

	BitmapCache bitmapLoader;
	/**
	 * Registry looked up once in the constructor and used only to fetch dataHolder.
	 */
	private ComponentRegistry dataManager;
	/**
	 * Source of the "vibrates" flag that playHuoAnimation and playZhadanAnimation check before
	 * vibrating.
	 */
	private SoundSettings dataHolder;
	/**
	 * System vibrator service, used only when the "vibrates" flag is on.
	 */
	private Vibrator vibrator;

	/**
	 * Only calls super. It does not register the surface callback, so holder stays null and the
	 * frame methods draw nothing.
	 */
	public AnimationSurfaceView(Context paramContext) {
		super(paramContext);
	}

	/**
	 * The (Context, AttributeSet) constructor used for XML inflation. context must be stored
	 * before any bitmap lookup, and the surface callback registered here is what later supplies
	 * holder.
	 */
	public AnimationSurfaceView(Context paramContext,
			AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
		context = paramContext;
		// Resource id 0 clears the view's background drawable.
		setBackgroundResource(0);
		// Runs OpenLevelLayout.layoutAll() once for each view constructed, before any drawing.
		loadResources();
		// 设置surfaceview背景透明
		setZOrderOnTop(true);
		// With Z-order on top and a transparent pixel format, areas cleared with PorterDuff CLEAR
		// show the window content underneath, so only the drawn sprites appear over the game.
		getHolder().setFormat(PixelFormat.TRANSPARENT);
		getHolder().addCallback(this);
		bitmapLoader = CardApplication.getBitmapCache();
		dataManager = ComponentRegistry.getInstance();
		// The registry entry under "setData" is cast to SoundSettings; any other type stored there
		// throws ClassCastException at this point.
		dataHolder = (SoundSettings) dataManager.get("setData");
		vibrator = (Vibrator) paramContext
				.getSystemService(Context.VIBRATOR_SERVICE);
	}

	public AnimationSurfaceView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	private void loadResources() {
		OpenLevelLayout.layoutAll();
	}

	/**
	 * Maps a single-digit string to its number_ image by exact match. Every other string,
	 * including "0", multi-character strings such as "12" and the empty string, falls through to
	 * number_0, and null throws NullPointerException from equals.
	 */
	public Bitmap getNumberBitmap(String paramString) {
		if (paramString.equals("1")) {
			return bitmapLoader.getResourceBitmap(R.drawable.number_1, context);
		}
		if (paramString.equals("2")) {
			return bitmapLoader.getResourceBitmap(R.drawable.number_2, context);
		}
		if (paramString.equals("3")) {
			return bitmapLoader.getResourceBitmap(R.drawable.number_3, context);
		}
		if (paramString.equals("4")) {
			return bitmapLoader.getResourceBitmap(R.drawable.number_4, context);
		}
		if (paramString.equals("5")) {
			return bitmapLoader.getResourceBitmap(R.drawable.number_5, context);
		}
		if (paramString.equals("6")) {
			return bitmapLoader.getResourceBitmap(R.drawable.number_6, context);
		}
		if (paramString.equals("7")) {
			return bitmapLoader.getResourceBitmap(R.drawable.number_7, context);
		}
		if (paramString.equals("8")) {
			return bitmapLoader.getResourceBitmap(R.drawable.number_8, context);
		}
		if (paramString.equals("9")) {
			return bitmapLoader.getResourceBitmap(R.drawable.number_9, context);
		}
		return bitmapLoader.getResourceBitmap(R.drawable.number_0, context);
	}

	@Override
	public void onBegin() {
		// Starts a fresh RocketAnimationThread on every call, so a second call before the first
		// thread finishes starts a second thread.
		new RocketAnimationThread(this).start();
	}

	/**
	 * 
	 * @param paramInt
	 *            毫秒
	 */
	public void pause(int paramInt) {
		// Sleeps the calling thread for the given number of milliseconds. An interrupt ends the
		// wait early with a printed stack trace, and the caller's loop carries on with its next
		// frame.
		try {
			Thread.sleep(paramInt);
			return;
		} catch (InterruptedException localInterruptedException) {
			localInterruptedException.printStackTrace();
		}
	}

	@Override
	public void onTouch(int paramInt1, int paramInt2) {
		// Hands the two coordinates from the touch event to a new SequenceAnimationThread.
		new SequenceAnimationThread(this, paramInt1, paramInt2).start();
	}

	/**
	 * Plays liandui frames 0 through paramInt3 inclusive at a fixed top-left (x, y), holding each
	 * one for 80 ms. With paramInt3 = 10, the value playShunAnimation passes, that is 11 frames,
	 * and index 10 only clears the surface: about 880 ms of sleep in total. The liandui5 bitmap is
	 * fetched, but the frame method picks its own image by index.
	 */
	public void playLianduiAnimation(int x, int y, int paramInt3) {
		Bitmap bitmap = bitmapLoader.getResourceBitmap(R.drawable.liandui5,
				context);
		for (int i = 0; i <= paramInt3; i++) {
			drawLianduiFrame(x, y, i, bitmap);
			pause(80);
		}
	}

	/**
	 * Moves the shun sprite paramInt4 pixels right per frame and bobs it vertically: in each block
	 * of ten frames, the first five add paramInt5 to y and the next five subtract it. Frame i is
	 * drawn at its position before that frame's step. With start (340, 860), dx 8 and dy 4, frames
	 * 0–4 sit at y 860, 864, 868, 872, 876, frame 5 sits at 880 and frame 10 is back at 860, while
	 * x is 340 + 8i. Timing comes from drawShunFrame's own pause.
	 */
	public void slideFrames(int paramInt1, int paramInt2, int paramInt3,
			int paramInt4, int paramInt5) {
		for (int i = 0; i <= paramInt3; i++) {
			drawShunFrame(paramInt1, paramInt2, i);
			paramInt1 += paramInt4;
			if (i % 10 < 5) {
				paramInt2 += paramInt5;
			} else if (i % 10 >= 5) {
				paramInt2 -= paramInt5;
			}
		}
	}

	/**
	 * 绘制连对动画的一帧
	 * 
	 * @param width
	 *            x坐标
	 * @param height
	 *            y坐标
	 * @param index
	 *            绘制第几帧
	 * @param bitmap
	 *            未使用
	 */
	public void drawLianduiFrame(int width, int height, int index,
			Bitmap bitmap) {
		// Locks the whole surface, clears it, draws at most one image and posts it in the finally
		// block, so the canvas is released even when a lookup throws.
		Canvas canvas = null;
		if (holder != null) {
			Bitmap b = null;
			try {
				canvas = holder.lockCanvas();
				if (canvas != null) {
					canvas.drawColor(0, PorterDuff.Mode.CLEAR);
					// Indices 0–9 select liandui1 to liandui10 and index 10 leaves the cleared
					// canvas. Any other index also posts an empty frame, because b stays null.
					switch (index) {
					case 0:
						b = bitmapLoader.getResourceBitmap(
								R.drawable.liandui1, context);
						break;
					case 1:
						b = bitmapLoader.getResourceBitmap(
								R.drawable.liandui2, context);
						break;
					case 2:
						b = bitmapLoader.getResourceBitmap(
								R.drawable.liandui3, context);
						break;
					case 3:
						b = bitmapLoader.getResourceBitmap(
								R.drawable.liandui4, context);
						break;
					case 4:
						b = bitmapLoader.getResourceBitmap(
								R.drawable.liandui5, context);
						break;
					case 5:
						b = bitmapLoader.getResourceBitmap(
								R.drawable.liandui6, context);
						break;
					case 6:
						b = bitmapLoader.getResourceBitmap(
								R.drawable.liandui7, context);
						break;
					case 7:
						b = bitmapLoader.getResourceBitmap(
								R.drawable.liandui8, context);
						break;
					case 8:
						b = bitmapLoader.getResourceBitmap(
								R.drawable.liandui9, context);
						break;
					case 9:
						b = bitmapLoader.getResourceBitmap(
								R.drawable.liandui10, context);
						break;
					case 10:
						canvas.drawColor(0, PorterDuff.Mode.CLEAR);
						break;
					}
					// The image is placed with its top-left corner at (width, height), not centred
					// on it.
					if (b != null) {
						int x = width;
						int y = height;
						canvas.drawBitmap(b, x, y, new Paint());
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (canvas != null) {
					holder.unlockCanvasAndPost(canvas);
				}
			}
		}

	}

	/**
	 * Draws the number_times image at (paramInt1, paramInt2) and then the digit image for
	 * paramString on the same top line. The digit's x is shifted by the digit image's own width,
	 * not by the width of the times image. Because paramString goes through getNumberBitmap, only
	 * one-character strings pick a specific digit.
	 */
	public void drawNumberWithTimes(String paramString, int paramInt1,
			int paramInt2, Canvas paramCanvas, Paint paramPaint) {
		Bitmap localBitmap1 = bitmapLoader.getResourceBitmap(R.drawable.number_times,
				this.context);
		paramCanvas.drawBitmap(localBitmap1, paramInt1, paramInt2, paramPaint);
		if (localBitmap1 != null) {
			Bitmap localBitmap2 = getNumberBitmap(paramString);
			int i = localBitmap2.getWidth();
			paramInt1 += i;
			if (localBitmap2 != null)
				paramCanvas.drawBitmap(localBitmap2, paramInt1, paramInt2,
						paramPaint);
		}
	}

	/**
	 * Draws a plus or minus sign image, chosen by paramBoolean, at (width, height), then one
	 * number_score_ image for each character of paramString. x is advanced by each digit's width
	 * before that digit is drawn. For "120", the 1 starts at width + w1, the 2 at width + w1 + w2
	 * and the 0 at width + w1 + w2 + w0. Characters other than 1–9 draw the 0 image.
	 */
	public void drawScore(String paramString, boolean paramBoolean, int width,
			int height, Canvas paramCanvas, Paint paramPaint) {
		int i = paramString.length();
		Bitmap localBitmap1;
		if (paramBoolean)
			localBitmap1 = bitmapLoader.getResourceBitmap(R.drawable.number_score_plus,
					this.context);
		else
			localBitmap1 = bitmapLoader.getResourceBitmap(R.drawable.number_score_minus,
					this.context);
		paramCanvas.drawBitmap(localBitmap1, width, height, paramPaint);
		if (localBitmap1 != null)
			for (int j = 0; j < i; j++) {
				Bitmap localBitmap2 = getScoreBitmap(paramString.substring(j,
						j + 1));
				int k = localBitmap2.getWidth();
				width += k;
				if (localBitmap2 != null)
					paramCanvas.drawBitmap(localBitmap2, width, height,
							paramPaint);
			}
	}

	@Override
	public void onResult(boolean paramBoolean1, boolean paramBoolean2,
			boolean paramBoolean3, int paramInt1, int paramInt2, int paramInt3) {
		// Passes the three booleans and three ints unchanged to a new ResultAnimationThread.
		new ResultAnimationThread(this, paramBoolean1, paramBoolean2,
				paramBoolean3, paramInt1, paramInt2, paramInt3).start();
	}

	/**
	 * Renders one frame of the result panel. After clearing, it covers the whole surface with
	 * black at alpha 150 of 255, then draws the panel over it. The ints are reordered on the way
	 * into drawResult: paramInt2 becomes its first int, paramInt3 its second and paramInt1 its
	 * third. paramInt4 is the frame index that drives the shaking tow image.
	 */
	public void drawResultFrame(boolean paramBoolean1, boolean paramBoolean2,
			boolean paramBoolean3, int paramInt1, int paramInt2, int paramInt3,
			int paramInt4, List paramList) {
		if (holder != null) {
			Canvas canvas = null;
			try {
				canvas = holder.lockCanvas();
				if (canvas != null) {
					// Anti-aliasing and bitmap filtering are added to every draw on this canvas,
					// whatever flags each Paint carries.
					canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
							Paint.ANTI_ALIAS_FLAG
									| Paint.FILTER_BITMAP_FLAG));
					canvas.drawColor(0, PorterDuff.Mode.CLEAR);
					Paint localPaint = new Paint();
					localPaint.setColor(-16777216);
					localPaint.setAlpha(150);
					canvas.drawPaint(localPaint);
					drawResult(paramBoolean1, paramBoolean2, paramBoolean3,
							paramInt2, paramInt3, paramInt1, canvas, paramInt4);
				}
			} catch (Exception localException) {
				localException.printStackTrace();
			} finally {
				if (canvas != null)
					holder.unlockCanvasAndPost(canvas);
			}
		}
	}

	/**
	 * 绘制结果统计界面
	 * 
	 * @param paramBoolean1
	 *            第一个人本局是输或赢
	 * @param paramBoolean2
	 *            第二个人本局是输或赢
	 * @param paramBoolean3
	 *            第三个人本局是输或赢
	 * @param paramInt1
	 *            赢家得分
	 * @param paramInt2
	 *            输家得分
	 * @param paramInt3
	 *            标识地主号
	 * @param paramCanvas
	 *            画布
	 * @param paramInt4
	 *            标识第几帧
	 */
	public void drawResult(boolean paramBoolean1, boolean paramBoolean2,
			boolean paramBoolean3, int paramInt1, int paramInt2, int paramInt3,
			Canvas paramCanvas, int paramInt4) {
		// Every image in this method is decoded with BitmapFactory on each call instead of coming
		// from bitmapLoader, so each of the 27 result frames decodes them again.
		Bitmap feijitext = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.feijitext);
		Bitmap zhadantext = BitmapFactory.decodeResource(
				context.getResources(), R.drawable.zhadantext);
		Bitmap towBk;
		Bitmap towTop;

		Bitmap gameBg; // 背景
		Bitmap rowBg; // 中间一行
		// paramBoolean1 alone picks the win or lost set for the panel, the middle row and the tow
		// images. It later also decides whether the scores use the normal or the _lose digit
		// images.
		if (paramBoolean1) {
			gameBg = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.game_win); // 游戏赢
			rowBg = BitmapFactory
					.decodeResource(context.getResources(), R.drawable.row_win); // 赢的背景
		} else {
			gameBg = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.game_lost); // 游戏输
			rowBg = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.row_lost); // 输的背景

		}

		// paramInt3 == 1 selects the tow_b images; any other value selects the tow_huo images.
		// Both have win and lost variants chosen by paramBoolean1.
		if (paramInt3 == 1) {
			if (paramBoolean1) {
				towBk = BitmapFactory.decodeResource(context.getResources(),
						R.drawable.tow_b_h_win);
				towTop = BitmapFactory.decodeResource(context.getResources(),
						R.drawable.tow_b_b_win);
			} else {
				towBk = BitmapFactory.decodeResource(context.getResources(),
						R.drawable.tow_b_h_lost);
				towTop = BitmapFactory.decodeResource(context.getResources(),
						R.drawable.tow_b_b_lost);
			}

		} else {
			if (paramBoolean1) {
				towBk = BitmapFactory.decodeResource(context.getResources(),
						R.drawable.tow_huo_h_win);
				towTop = BitmapFactory.decodeResource(context.getResources(),
						R.drawable.tow_huo_win);
			} else {
				towBk = BitmapFactory.decodeResource(context.getResources(),
						R.drawable.tow_huo_h_lost);
				towTop = BitmapFactory.decodeResource(context.getResources(),
						R.drawable.tow_huo_lost);
			}

		}
		// All layout is derived from gameBg, which is centred on ScreenSize. On a 1080×1920 screen
		// with a 900×600 panel, x = 90 and y = 660. rowBg is centred horizontally with its top at
		// (int)(660 + 600 / 2.15) = 939. towBk and towTop are aligned to the panel's right and
		// bottom edges.
		if (gameBg != null) {
			int x = (ScreenSize.width - gameBg.getWidth()) / 2;
			int y = (ScreenSize.height - gameBg.getHeight()) / 2;
			int rowbgx = (ScreenSize.width - rowBg.getWidth()) / 2;
			int rowbgy = (int) (y + gameBg.getHeight() / 2.15);
			int row5x = gameBg.getWidth() + x - towBk.getWidth();
			int row5y = gameBg.getHeight() + y - towTop.getHeight();
			// dis = ScreenSize.width / 450 is 2 px on a 1080-wide screen and 0 on any screen
			// narrower than 450, in which case towBk does not move.
			int dis = ScreenSize.width / 450;

			// 按帧上下晃动
			int towBky;
			// Even frames lift towBk by dis and odd frames drop it by dis. Successive frames
			// therefore alternate between two positions 2·dis apart, while towTop stays put.
			if (paramInt4 % 2 == 0)
				towBky = row5y - dis;
			else
				towBky = row5y + dis;
			Paint localPaint = new Paint();
			paramCanvas.drawBitmap(gameBg, x, y, localPaint);
			paramCanvas.drawBitmap(rowBg, rowbgx, rowbgy, localPaint);

			// The four middle-row items sit at fixed fractions of rowBg's width from its left edge
			// (1/5.8, 1/2.87, 1/1.9 and 1/1.4). All four are centred vertically using feijitext's
			// height, so the number images line up with that text rather than with their own
			// height.
			paramCanvas.drawBitmap(feijitext, (int) (rowbgx + rowBg.getWidth()
					/ 5.8),
					rowbgy + (rowBg.getHeight() - feijitext.getHeight()) / 2,
					localPaint);
			// The counts are turned into strings for drawNumberWithTimes, which maps only
			// single-digit strings to a specific digit image; a count of 10 or more shows the 0
			// image.
			drawNumberWithTimes(GameLogic.planeCount + "", (int) (rowbgx + rowBg.getWidth() / 2.87),
					rowbgy + (rowBg.getHeight() - feijitext.getHeight()) / 2, paramCanvas, localPaint);
			paramCanvas.drawBitmap(zhadantext, (int) (rowbgx +  rowBg.getWidth()/1.9),
					rowbgy + (rowBg.getHeight() - feijitext.getHeight()) / 2, localPaint);
			drawNumberWithTimes(GameLogic.bombCount + "", (int) (rowbgx + rowBg.getWidth() / 1.4),
					rowbgy + (rowBg.getHeight() - feijitext.getHeight()) / 2, paramCanvas, localPaint);
			paramCanvas.drawBitmap(towTop, row5x, row5y, localPaint);
			paramCanvas.drawBitmap(towBk, row5x, towBky, localPaint);

			Bitmap localBitmap3 = BitmapFactory.decodeResource(
					this.context.getResources(), R.drawable.dizhu);
			Bitmap localBitmap4 = BitmapFactory.decodeResource(
					this.context.getResources(), R.drawable.nongmin);

			// Three score rows sit at fixed fractions of the panel height; with a 600-pixel panel
			// they are 359, 408 and 458 pixels below y. n is the icon column, a quarter of the way
			// across the panel, and localObject1 is the score column at its middle.
			int i = (int) ( y + gameBg.getHeight() / 1.67);
			int k = (int) ( y + gameBg.getHeight() / 1.47);
			int tagy = (int) ( y + gameBg.getHeight() / 1.31);
			int n = gameBg.getWidth() / 4 + x;

			int localObject1 = x + gameBg.getWidth() / 2;
			// Win branch: row one always shows paramInt1 with paramBoolean1's sign. When paramInt3
			// == 1, row one gets the dizhu icon and rows two and three get the nongmin icon, both
			// showing paramInt2. Otherwise row one gets nongmin, and each lower row shows
			// paramInt1 with nongmin when its boolean is true, or paramInt2 with dizhu when it is
			// false.
			if (paramBoolean1) {
				if (paramInt3 == 1) {
					paramCanvas.drawBitmap(localBitmap3, n, i, localPaint);
					drawScore(paramInt1 + "", paramBoolean1, localObject1, i,
							paramCanvas, localPaint);
					paramCanvas.drawBitmap(localBitmap4, n, k, localPaint);
					drawScore(paramInt2 + "", paramBoolean2, localObject1, k,
							paramCanvas, localPaint);
					paramCanvas.drawBitmap(localBitmap4, n, tagy, localPaint);
					drawScore(paramInt2 + "", paramBoolean3, localObject1,
							tagy, paramCanvas, localPaint);
				} else {

					paramCanvas.drawBitmap(localBitmap4, n, i, localPaint);
					drawScore(paramInt1 + "", paramBoolean1, localObject1, i,
							paramCanvas, localPaint);

					if (paramBoolean2) {
						drawScore(paramInt1 + "", paramBoolean2, localObject1,
								k, paramCanvas, localPaint);
						paramCanvas.drawBitmap(localBitmap4, n, k, localPaint);
					} else {
						drawScore(paramInt2 + "", paramBoolean2, localObject1,
								k, paramCanvas, localPaint);
						paramCanvas.drawBitmap(localBitmap3, n, k, localPaint);
					}
					if (paramBoolean3) {
						drawScore(paramInt1 + "", paramBoolean3, localObject1,
								tagy, paramCanvas, localPaint);
						paramCanvas.drawBitmap(localBitmap4, n, tagy, localPaint);
					} else {
						drawScore(paramInt2 + "", paramBoolean3, localObject1,
								tagy, paramCanvas, localPaint);
						paramCanvas.drawBitmap(localBitmap3, n, tagy, localPaint);
					}
				}
			} else {
				// Lose branch: the icons are drawn first and the scores afterwards, using the
				// _lose images. When paramInt3 != 1, a lower row gets dizhu when its boolean is
				// true, the reverse of the win branch.
				if (paramInt3 == 1) {
					paramCanvas.drawBitmap(localBitmap3, n, i, localPaint);
					paramCanvas.drawBitmap(localBitmap4, n, k, localPaint);
					paramCanvas.drawBitmap(localBitmap4, n, tagy, localPaint);
				} else {
					paramCanvas.drawBitmap(localBitmap4, n, i, localPaint);
					if (paramBoolean2)
						paramCanvas.drawBitmap(localBitmap3, n, k, localPaint);
					else
						paramCanvas.drawBitmap(localBitmap4, n, k, localPaint);
					if (paramBoolean3)
						paramCanvas.drawBitmap(localBitmap3, n, tagy, localPaint);
					else {
						paramCanvas.drawBitmap(localBitmap4, n, tagy, localPaint);
					}
				}
				// Row one shows paramInt2 whatever paramInt3 is. The lower rows show paramInt1
				// when their boolean is true and paramInt2 otherwise, the same choice the win
				// branch makes.
				drawLoseScore(paramInt2 + "", paramBoolean1, localObject1, i,
						paramCanvas, localPaint);

				if (paramBoolean2)
					drawLoseScore(paramInt1 + "", paramBoolean2, localObject1,
							k, paramCanvas, localPaint);
				else
					drawLoseScore(paramInt2 + "", paramBoolean2, localObject1,
							k, paramCanvas, localPaint);
				if (paramBoolean3)
					drawLoseScore(paramInt1 + "", paramBoolean3, localObject1,
							tagy, paramCanvas, localPaint);
				else
					drawLoseScore(paramInt2 + "", paramBoolean3, localObject1,
							tagy, paramCanvas, localPaint);
			}
		}
	}

	/**
	 * Waits one second, then draws 27 result frames back to back with no pause between them, so
	 * the frame index only drives the tow image's alternating offset. An interrupt during the
	 * initial wait skips all 27 frames and goes straight to the final clearing pass.
	 */
	public void playResultAnimation(boolean paramBoolean1,
			boolean paramBoolean2, boolean paramBoolean3, int paramInt1,
			int paramInt2, int paramInt3, List paramList) {
		try {
			Thread.sleep(1000);
			int i = 0;
			while (i < 27) {

				drawResultFrame(paramBoolean1, paramBoolean2, paramBoolean3,
						paramInt1, paramInt2, paramInt3, i, paramList);

				++i;
			}
		} catch (InterruptedException localInterruptedException) {
			localInterruptedException.printStackTrace();
		}
		// After the frames, one more locked canvas is cleared to transparent and posted in the
		// finally block, which removes the dimmed panel from the surface.
		if (holder != null) {
			Canvas localcanvas = null;
			try {
				localcanvas = holder.lockCanvas();
				if (localcanvas != null) {
					localcanvas.drawColor(0, PorterDuff.Mode.CLEAR);
					Bitmap bm = null;
					Paint cp = new Paint();
					localcanvas.drawBitmap(bm, 0, 0, cp);
				}
			} catch (Exception localException) {
				localException.printStackTrace();
			} finally {
				if (localcanvas != null)
					holder.unlockCanvasAndPost(localcanvas);
			}
		}
	}

	/**
	 * The same exact-match digit lookup as getNumberBitmap, but for the number_score_ images.
	 * drawScore passes one character at a time, and anything other than "1" to "9" maps to
	 * number_score_0.
	 */
	public Bitmap getScoreBitmap(String paramString) {
		if (paramString.equals("1")) {
			return bitmapLoader.getResourceBitmap(R.drawable.number_score_1,
					this.context);
		}
		if (paramString.equals("2")) {
			return bitmapLoader.getResourceBitmap(R.drawable.number_score_2,
					this.context);
		}
		if (paramString.equals("3")) {
			return bitmapLoader.getResourceBitmap(R.drawable.number_score_3,
					this.context);
		}
		if (paramString.equals("4")) {
			return bitmapLoader.getResourceBitmap(R.drawable.number_score_4,
					this.context);
		}
		if (paramString.equals("5")) {
			return bitmapLoader.getResourceBitmap(R.drawable.number_score_5,
					this.context);
		}
		if (paramString.equals("6")) {
			return bitmapLoader.getResourceBitmap(R.drawable.number_score_6,
					this.context);
		}
		if (paramString.equals("7")) {
			return bitmapLoader.getResourceBitmap(R.drawable.number_score_7,
					this.context);
		}
		if (paramString.equals("8")) {
			return bitmapLoader.getResourceBitmap(R.drawable.number_score_8,
					this.context);
		}
		if (paramString.equals("9")) {
			return bitmapLoader.getResourceBitmap(R.drawable.number_score_9,
					this.context);
		}
		return bitmapLoader.getResourceBitmap(R.drawable.number_score_0,
				this.context);
	}

	@Override
	public void onPause() {
		// Prints a log line to standard output, then starts a new BombAnimationThread on every
		// call.
		System.out.println("updateBoomb");
		new BombAnimationThread(this).start();
	}

	/**
	 * Does nothing unless the static GameActivity.renderer is set. paramInt1 == 1 plays the shun
	 * slide, starting with the sprite's bottom-right corner on the screen centre and moving one
	 * sprite width over 25 steps; a 200×100 sprite on a 1080×1920 screen starts at (340, 860) with
	 * dx 8 and dy 4. paramInt1 == 2 plays 11 liandui frames, centred horizontally with their
	 * bottom edge on the centre line. Any other value draws nothing.
	 */
	public void playShunAnimation(int paramInt1, int paramInt2) {
		if (GameActivity.renderer != null) {
			int width = ScreenSize.width / 2;
			int height = ScreenSize.height / 2;
			if (paramInt1 == 1) {
				Bitmap b = bitmapLoader.getResourceBitmap(R.drawable.shun0,
						context);
				int bWidth = b.getWidth();
				int bHeight = b.getHeight();
				slideFrames(width - bWidth, height - bHeight, 25, bWidth / 25,
						bHeight / 25);
			} else if (paramInt1 == 2) {
				Bitmap b = bitmapLoader.getResourceBitmap(R.drawable.liandui1,
						context);
				playLianduiAnimation(width - b.getWidth() / 2, height
						- b.getHeight(), 10);
			}
		}
	}

	/**
	 * Indices 0–24 select shun0 to shun24. Index 25 posts a cleared frame, and larger values do
	 * the same because b stays null. The sprite's top-left corner is placed at (width, height).
	 */
	public void drawShunFrame(int width, int height, int i) {
		Bitmap b = null;
		Canvas localcanvas = null;
		if (holder != null) {
			try {
				localcanvas = holder.lockCanvas();
				if (localcanvas != null) {
					localcanvas.drawColor(0, PorterDuff.Mode.CLEAR);
					switch (i) {
					case 0:
						b = bitmapLoader.getResourceBitmap(R.drawable.shun0,
								this.context);
						break;
					case 1:
						b = bitmapLoader.getResourceBitmap(R.drawable.shun1,
								this.context);
						break;
					case 2:
						b = bitmapLoader.getResourceBitmap(R.drawable.shun2,
								this.context);
						break;
					case 3:
						b = bitmapLoader.getResourceBitmap(R.drawable.shun3,
								this.context);
						break;
					case 4:
						b = bitmapLoader.getResourceBitmap(R.drawable.shun4,
								this.context);
						break;
					case 5:
						b = bitmapLoader.getResourceBitmap(R.drawable.shun5,
								this.context);
						break;
					case 6:
						b = bitmapLoader.getResourceBitmap(R.drawable.shun6,
								this.context);
						break;
					case 7:
						b = bitmapLoader.getResourceBitmap(R.drawable.shun7,
								this.context);
						break;
					case 8:
						b = bitmapLoader.getResourceBitmap(R.drawable.shun8,
								this.context);
						break;
					case 9:
						b = bitmapLoader.getResourceBitmap(R.drawable.shun9,
								this.context);
						break;
					case 10:
						b = bitmapLoader.getResourceBitmap(
								R.drawable.shun10, this.context);
						break;
					case 11:
						b = bitmapLoader.getResourceBitmap(
								R.drawable.shun11, this.context);
						break;
					case 12:
						b = bitmapLoader.getResourceBitmap(
								R.drawable.shun12, this.context);
						break;
					case 13:
						b = bitmapLoader.getResourceBitmap(
								R.drawable.shun13, this.context);
						break;
					case 14:
						b = bitmapLoader.getResourceBitmap(
								R.drawable.shun14, this.context);
						break;
					case 15:
						b = bitmapLoader.getResourceBitmap(
								R.drawable.shun15, this.context);
						break;
					case 16:
						b = bitmapLoader.getResourceBitmap(
								R.drawable.shun16, this.context);
						break;
					case 17:
						b = bitmapLoader.getResourceBitmap(
								R.drawable.shun17, this.context);
						break;
					case 18:
						b = bitmapLoader.getResourceBitmap(
								R.drawable.shun18, this.context);
						break;
					case 19:
						b = bitmapLoader.getResourceBitmap(
								R.drawable.shun19, this.context);
						break;
					case 20:
						b = bitmapLoader.getResourceBitmap(
								R.drawable.shun20, this.context);
						break;
					case 21:
						b = bitmapLoader.getResourceBitmap(
								R.drawable.shun21, this.context);
						break;
					case 22:
						b = bitmapLoader.getResourceBitmap(
								R.drawable.shun22, this.context);
						break;
					case 23:
						b = bitmapLoader.getResourceBitmap(
								R.drawable.shun23, this.context);
						break;
					case 24:
						b = bitmapLoader.getResourceBitmap(
								R.drawable.shun24, this.context);
						break;
					case 25:
						localcanvas.drawColor(0, PorterDuff.Mode.CLEAR);
						break;
					}
					if (b != null) {
						int j = width;
						int k = height;
						localcanvas.drawBitmap(b, j, k, new Paint());
					}
				}
			} catch (Exception localException) {
				localException.printStackTrace();
			} finally {
				if (localcanvas != null)
					holder.unlockCanvasAndPost(localcanvas);
			}
			// The hold comes after the frame is posted, so the frame stays visible during the
			// pause. Frames 0–4 and 21–25 get 40 ms and frames 5–20 get 25 ms, 800 ms over the 26
			// frames slideFrames draws. The pause sits inside the holder check, so with no surface
			// the loop runs without waiting.
			if ((i < 5) || (i > 20)) {
				pause(40);
			} else {
				pause(25);
			}
		}
	}

	/**
	 * Draws the plane bitmap with its top-left at (x, y) and the spray image just to its right,
	 * centred vertically on the plane. With a 120-high plane and a 40-high spray, the spray's top
	 * is 40 pixels below y. paramInt3 values 1–3 choose spray1 to spray3.
	 */
	public void drawSprayFrame(int x, int y, int paramInt3, Bitmap planebmp) {
		Bitmap b = null;
		Canvas localcanvas = null;
		if (holder != null) {
			try {
				localcanvas = holder.lockCanvas();
				localcanvas.setDrawFilter(new PaintFlagsDrawFilter(0,
						Paint.ANTI_ALIAS_FLAG
								| Paint.FILTER_BITMAP_FLAG));
				localcanvas.drawColor(0, PorterDuff.Mode.CLEAR);
				localcanvas.drawBitmap(planebmp, x, y, new Paint());
				// x now marks the plane's right edge, which is where the spray image starts.
				x += planebmp.getWidth();
				switch (paramInt3) {
				case 0:
					localcanvas.drawColor(0, PorterDuff.Mode.CLEAR);
					break;
				case 1:
					b = bitmapLoader.getResourceBitmap(R.drawable.spray1,
							this.context);
					break;
				case 2:
					b = bitmapLoader.getResourceBitmap(R.drawable.spray2,
							this.context);
					break;
				case 3:
					b = bitmapLoader.getResourceBitmap(R.drawable.spray3,
							this.context);
					break;
				}
				y += (planebmp.getHeight() - b.getHeight()) / 2;
				localcanvas.drawBitmap(b, x, y, new Paint());
			} catch (Exception localException) {
				localException.printStackTrace();
			} finally {
				if (localcanvas != null)
					holder.unlockCanvasAndPost(localcanvas);
			}
		}
	}

	/**
	 * Mirrors drawScore using the _lose sign and digit images, with the same per-digit x advance
	 * before each digit is drawn.
	 */
	public void drawLoseScore(String paramString, boolean paramBoolean, int width,
			int height, Canvas paramCanvas, Paint paramPaint) {
		int i = paramString.length();
		Bitmap localBitmap1;
		if (paramBoolean)
			localBitmap1 = bitmapLoader.getResourceBitmap(
					R.drawable.number_score_plus_lose, this.context);
		else
			localBitmap1 = bitmapLoader.getResourceBitmap(
					R.drawable.number_score_minus_lose, this.context);
		paramCanvas.drawBitmap(localBitmap1, width, height, paramPaint);
		if (localBitmap1 != null)
			for (int j = 0; j < i; j++) {
				Bitmap localBitmap2 = getLoseScoreBitmap(paramString.substring(
						j, j + 1));
				int k = localBitmap2.getWidth();
				width += k;
				if (localBitmap2 != null)
					paramCanvas.drawBitmap(localBitmap2, width, height,
							paramPaint);
			}
	}

	/**
	 * Exact-match lookup for the _lose digits; any string other than "1" to "9" returns
	 * number_score_0_lose.
	 */
	public Bitmap getLoseScoreBitmap(String paramString) {
		if (paramString.equals("1")) {
			return bitmapLoader.getResourceBitmap(
					R.drawable.number_score_1_lose, this.context);
		}
		if (paramString.equals("2")) {
			return bitmapLoader.getResourceBitmap(
					R.drawable.number_score_2_lose, this.context);
		}
		if (paramString.equals("3")) {
			return bitmapLoader.getResourceBitmap(
					R.drawable.number_score_3_lose, this.context);
		}
		if (paramString.equals("4")) {
			return bitmapLoader.getResourceBitmap(
					R.drawable.number_score_4_lose, this.context);
		}
		if (paramString.equals("5")) {
			return bitmapLoader.getResourceBitmap(
					R.drawable.number_score_5_lose, this.context);
		}
		if (paramString.equals("6")) {
			return bitmapLoader.getResourceBitmap(
					R.drawable.number_score_6_lose, this.context);
		}
		if (paramString.equals("7")) {
			return bitmapLoader.getResourceBitmap(
					R.drawable.number_score_7_lose, this.context);
		}
		if (paramString.equals("8")) {
			return bitmapLoader.getResourceBitmap(
					R.drawable.number_score_8_lose, this.context);
		}
		if (paramString.equals("9")) {
			return bitmapLoader.getResourceBitmap(
					R.drawable.number_score_9_lose, this.context);
		}
		return bitmapLoader.getResourceBitmap(
				R.drawable.number_score_0_lose, this.context);
	}

	@Override
	public void onResume() {
		// Starts a new PlaneAnimationThread on each call.
		new PlaneAnimationThread(this).start();
	}

	/**
	 * 绘制炸弹下落动画的一帧
	 * 
	 * @param paramInt1
	 *            第几帧（0-2）
	 * @param paramInt2
	 *            x轴坐标
	 * @param paramInt3
	 *            y轴坐标
	 */
	public void drawZhadanFrame(int paramInt1, int paramInt2, int paramInt3) {
		// Draws zhadan1 to zhadan3 centred on (paramInt2, paramInt3) by subtracting half of the
		// bitmap's size. Only indices 0–2 select an image; playZhadanAnimation stays in that range
		// by passing frameIdx % 3.
		Bitmap b = null;
		Canvas localcanvas = null;
		if (holder != null) {
			try {
				localcanvas = holder.lockCanvas();
				if (localcanvas != null) {
					localcanvas.drawColor(0, PorterDuff.Mode.CLEAR);
					if (paramInt1 == 0)
						b = bitmapLoader.getResourceBitmap(R.drawable.zhadan1,
								this.context);
					else if (paramInt1 == 1)
						b = bitmapLoader.getResourceBitmap(R.drawable.zhadan2,
								this.context);
					else if (paramInt1 == 2)
						b = bitmapLoader.getResourceBitmap(R.drawable.zhadan3,
								this.context);
					localcanvas
							.drawBitmap(
									b,
									paramInt2 - (b.getWidth() / 2),
									paramInt3 - (b.getHeight() / 2),
									new Paint());
				}
			} catch (Exception localException) {
				localException.printStackTrace();
			} finally {
				if (localcanvas != null)
					holder.unlockCanvasAndPost(localcanvas);
			}
		}
	}

	/**
	 * Moves the huoj sprite down the centre column from the top edge in 30-pixel steps every 15 ms
	 * until it reaches half the screen height, cycling through its four images. On a 1920-high
	 * screen that is 32 frames, ending with n = 960. It then vibrates if the flag is on and plays
	 * seven huo frames centred at (centre x, n), 100 ms apart; the last of these clears the
	 * surface.
	 */
	public void playHuoAnimation() {
		int i = 0;
		int j = ScreenSize.width / 2;
		int k = ScreenSize.height / 2;
		int m = 0;
		int n = 0;
		while (n < k) {
			drawHuojFrame(m % 4, j, n);
			++m;
			n += 30;
			pause(15);
		}

		System.out.println(dataHolder.readFlag("vibrates"));
		// The pattern {0, 400} with repeat index -1 starts at once, vibrates for 400 ms and does
		// not repeat.
		if (dataHolder.readFlag("vibrates")) {
			long[] arrayOfLong = new long[2];
			arrayOfLong[0] = 0L;
			arrayOfLong[1] = 400L;
			vibrator.vibrate(arrayOfLong, -1);
		}
		while (i < 7) {
			drawHuoFrame(j, n, i);
			++i;
			pause(100);
		}
	}

	/**
	 * Indices 0–2 pick huoj1 to huoj3 and every other value, negatives included, picks huoj4, so
	 * every index selects an image. The image is centred on (paramInt2, paramInt3).
	 */
	public void drawHuojFrame(int paramInt1, int paramInt2, int paramInt3) {
		if (holder != null) {
			Canvas localcanvas = null;
			try {
				localcanvas = holder.lockCanvas();
				Bitmap b;
				if (localcanvas != null) {
					localcanvas.drawColor(0, PorterDuff.Mode.CLEAR);
					if (paramInt1 == 0)
						b = bitmapLoader.getResourceBitmap(
								R.drawable.huoj1, this.context);
					else if (paramInt1 == 1)
						b = bitmapLoader.getResourceBitmap(
								R.drawable.huoj2, this.context);
					else if (paramInt1 == 2)
						b = bitmapLoader.getResourceBitmap(
								R.drawable.huoj3, this.context);
					else
						b = bitmapLoader.getResourceBitmap(
								R.drawable.huoj4, this.context);

					localcanvas.drawBitmap(b, paramInt2 - (b.getWidth() / 2),
							paramInt3 - (b.getHeight() / 2), new Paint());
				}
			} catch (Exception localException) {
				localException.printStackTrace();
			} finally {
				if (localcanvas != null)
					holder.unlockCanvasAndPost(localcanvas);
			}
		}
	}

	/**
	 * 播放炸弹动画
	 */
	public void playZhadanAnimation() {
		// The fall step splits the distance from the top of the screen to its centre, less an
		// eighth of zhadan1's height, into nine parts. On a 1920-high screen with a 160-high
		// sprite, step = (960 - 20) / 9 = 104. Nine falling frames are drawn at y = 0, 104, … 832,
		// 30 ms apart, cycling zhadan1 to zhadan3.
		int i = 0;
		int width = ScreenSize.width / 2;
		int height = ScreenSize.height / 2;
		Bitmap bitmap = bitmapLoader.getResourceBitmap(R.drawable.zhadan1, context);
		int step = (height - bitmap.getHeight() / 8) / 9;
		int frameIdx = 0;
		int y = 0;
		while (frameIdx < 9) {
			drawZhadanFrame(frameIdx % 3, width, y);
			++frameIdx;
			y += step;
			pause(30);
		}
		// y is already 936 after the loop, and this extra step puts the explosion at 1040 in the
		// same example, two steps below the last falling frame.
		y += step;
		System.out.println("震动+" + dataHolder.readFlag("vibrates"));

		// 如果设置打开震动
		if (dataHolder.readFlag("vibrates")) {
			// The pattern {100, 400} waits 100 ms and then vibrates once for 400 ms; -1 means no
			// repeat.
			long[] ls = { 100, 400 };
			vibrator.vibrate(ls, -1);
		}
		// Six explosion frames, 100 ms apart; the sixth only clears the surface.
		while (i < 6) {
			drawZhadanExplosion(width, y, i);
			++i;
			pause(100);
		}
	}

	/**
	 * Indices 0–5 select huo1 to huo6, centred on (width, height). Index 6, like any index outside
	 * 0–5, posts a cleared frame.
	 */
	public void drawHuoFrame(int width, int height, int i) {
		Bitmap b = null;
		Canvas localcanvas = null;
		if (holder != null) {
			try {
				localcanvas = holder.lockCanvas();
				if (localcanvas != null) {
					localcanvas.drawColor(0, PorterDuff.Mode.CLEAR);
					switch (i) {
					case 0:
						b = bitmapLoader.getResourceBitmap(R.drawable.huo1,
								this.context);
						break;
					case 1:
						b = bitmapLoader.getResourceBitmap(R.drawable.huo2,
								this.context);
						break;
					case 2:
						b = bitmapLoader.getResourceBitmap(R.drawable.huo3,
								this.context);
						break;
					case 3:
						b = bitmapLoader.getResourceBitmap(R.drawable.huo4,
								this.context);
						break;
					case 4:
						b = bitmapLoader.getResourceBitmap(R.drawable.huo5,
								this.context);
						break;
					case 5:
						b = bitmapLoader.getResourceBitmap(R.drawable.huo6,
								this.context);
						break;
					case 6:
						localcanvas.drawColor(0, PorterDuff.Mode.CLEAR);
						break;
					}
					if (b != null)
						localcanvas.drawBitmap(b,
								(width - (b.getWidth() / 2)),
								(height - (b.getHeight() / 2)), new Paint());
				}
			} catch (Exception localException) {
				localException.printStackTrace();
			} finally {
				if (localcanvas != null)
					holder.unlockCanvasAndPost(localcanvas);
			}
		}
	}

	/**
	 * 播放飞机动画
	 */
	public void playPlaneAnimation() {
		// cpbmp holds the feiji image and is what drawSprayFrame draws as the moving body.
		// planebmp, the cached spray1 image, is used here only to find the exit point.
		Bitmap cpbmp = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.feiji);
		Bitmap planebmp = bitmapLoader.getResourceBitmap(R.drawable.spray1,
				this.context);
		// x
		int endX = 0 - cpbmp.getWidth() - planebmp.getWidth();
		// The pair starts at the right screen edge and keeps moving until x reaches endX, the
		// negative of their combined width, so both images have left the screen. At 20 px per
		// frame with no pause, a 1080-wide screen with a 300-wide feiji and a 100-wide spray gives
		// 74 frames, with x running from 1080 to -380.
		int x = ScreenSize.width;
		// y
		int y = ScreenSize.height / 3;

		int paramInt3 = 0;
		while ((x > endX)) {
			// 1 + paramInt3 % 3 cycles the spray image index through 1, 2 and 3.
			drawSprayFrame(x, y, 1 + paramInt3 % 3, cpbmp); // 绘制动画
			x -= 20; // 移动飞机
			++paramInt3; // 次数增加
		}
		drawSprayFrame(x, y, 0, cpbmp);
	}

	/**
	 * 绘制炸弹爆炸动画
	 * 
	 * @param paramInt1
	 *            x坐标
	 * @param paramInt2
	 *            y坐标
	 * @param paramInt3
	 *            爆炸第几帧
	 */
	public void drawZhadanExplosion(int paramInt1, int paramInt2, int paramInt3) {
		// Indices 0–4 select zhadan4 to zhadan8, centred on (paramInt1, paramInt2). Index 5, or
		// any other value, posts a cleared frame.
		Bitmap b = null;
		Canvas localcanvas = null;
		if (holder != null) {
			try {
				localcanvas = holder.lockCanvas();
				if (localcanvas != null) {
					localcanvas.drawColor(0, PorterDuff.Mode.CLEAR);
					switch (paramInt3) {
					case 0:
						b = bitmapLoader.getResourceBitmap(R.drawable.zhadan4,
								this.context);
						break;
					case 1:
						b = bitmapLoader.getResourceBitmap(R.drawable.zhadan5,
								this.context);
						break;
					case 2:
						b = bitmapLoader.getResourceBitmap(R.drawable.zhadan6,
								this.context);
						break;
					case 3:
						b = bitmapLoader.getResourceBitmap(R.drawable.zhadan7,
								this.context);
						break;
					case 4:
						b = bitmapLoader.getResourceBitmap(R.drawable.zhadan8,
								this.context);
						break;
					case 5:
						localcanvas.drawColor(0, PorterDuff.Mode.CLEAR);
						break;
					}
					if (b != null)
						localcanvas.drawBitmap(b,
								paramInt1 - (b.getWidth() / 2),
								paramInt2 - (b.getHeight() / 2),
								new Paint());
				}
			} catch (Exception localException) {
				localException.printStackTrace();
			} finally {
				if (localcanvas != null)
					holder.unlockCanvasAndPost(localcanvas);
			}
		}
	}

	/**
	 * Size and format changes are ignored; all positions here come from ScreenSize rather than
	 * from the surface's own dimensions.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder paramSurfaceHolder,
			int paramInt1, int paramInt2, int paramInt3) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder paramSurfaceHolder) {
		System.out.println("Animation:  surfaceCreated");
		// Publishes the holder that every frame method locks; until this runs, they all skip
		// drawing.
		holder = paramSurfaceHolder;
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder paramSurfaceHolder) {
		// Only logs; holder keeps its last value.
		System.out.println("Animation:  surfaceDestroyed");
	}

}
