/*
 * Lottery wheel view. It draws a fixed wheel, one of two light overlays in turn, a pointer image
 * rotated about the centre, a button background, and a begin image that turns grey while spinning.
 * applyLayoutParams must run before drawing, because it sets the sizes, rescales the bitmaps and
 * positions the begin area. A tap inside that area asks the begin listener for a prize index and
 * sets six ticks per index at 3 degrees each, so index n turns the pointer 18 * n degrees further
 * from where it last stopped. A thread started in the constructor advances the ticks on a timed
 * curve, calls postInvalidate and notifies the over listener when the ticks run out.
 */
package com.bridavio.xvpoker.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bridavio.xvpoker.R;

@SuppressLint("NewApi") 
public class WheelView extends View implements Runnable {

	private Bitmap wheelBitmap;
	private Bitmap pointerBitmap;
	private Bitmap beginBitmap;
	private Bitmap beginGreyBitmap;
	private Bitmap buttonBitmap;
	private Context context;
	private Resources resources;
	private Bitmap lightOneBitmap;
	private Bitmap lightTwoBitmap;
	/**
	 * Overwritten by loadBitmaps with the pointer image's real height; used as the reference for
	 * scaling.
	 */
	private int refHeight = 455;
	private int refBeginHeight = 196;
	private int refBeginWidth = 127;
	private int refButtonSize = 152;
	private Matrix pointerMatrix = new Matrix();
	private Matrix wheelMatrix = new Matrix();
	private Matrix beginMatrix = new Matrix();
	private Matrix buttonMatrix = new Matrix();
	private int layoutWidth;
	private int layoutHeight;
	/**
	 * Degrees the pointer turns per spin tick.
	 */
	private int spinStep = 3;
	private int totalTicks = 0;
	/**
	 * Incremented every worker tick; its parity picks which light overlay is drawn.
	 */
	private int frameCount = 0;
	private int remainingTicks = 0;
	private int rotation = 0;
	/**
	 * Set on the UI thread by a tap and cleared by the worker thread.
	 */
	private volatile boolean spinning = false;
	public boolean running = true;
	private int beginHeight;
	private int centerY;
	private int centerX;
	private int originX;
	private int originY;
	private int beginWidth;
	private int pointerX;
	private int pointerY;
	private int buttonSize;
	private int buttonX;
	public OnWheelBeginListener beginListener;
	public OnWheelOverListener overListener;
	private int buttonY;
	private int hitWidth;
	private int hitHeight;
	private int hitLeft;
	private int hitTop;

	/**
	 * 重写父类构造器
	 * 
	 * @param context
	 */
	public WheelView(Context context) {
		super(context);
		init(context);
	}

	/**
	 * 图片放大
	 * 
	 * @param paramBitmap
	 * @param newWidth
	 * @param newHeight
	 */
	private static Bitmap scaleBitmap(Bitmap paramBitmap, int newWidth,
			int newHeight) {
		int w = paramBitmap.getWidth();
		int h = paramBitmap.getHeight();
		// 计算缩放比例
		float scaleWidth = ((float) newWidth) / w;
		float scaleHeight = ((float) newHeight) / h;
		// 取得想要缩放的matrix参数
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		// 得到新的图片
		Bitmap bitmap = Bitmap.createBitmap(paramBitmap, 0, 0, w, h, matrix,
				true);
		// createBitmap may hand back the same bitmap, which must not be recycled.
		if (bitmap != paramBitmap)
			paramBitmap.recycle();
		return bitmap;
	}

	/**
	 * 图片赋值
	 */
	private void loadBitmaps() {
		this.resources = this.context.getResources();
		this.wheelBitmap = BitmapFactory.decodeStream(this.resources
				.openRawResource(R.drawable.wheel_red));
		this.pointerBitmap = BitmapFactory.decodeStream(this.resources
				.openRawResource(R.drawable.share_lottery));
		this.refHeight = this.pointerBitmap.getHeight();
		this.beginBitmap = BitmapFactory.decodeStream(this.resources
				.openRawResource(R.drawable.wheel_begin));
		this.refBeginHeight = this.beginBitmap.getHeight();
		this.refBeginWidth = this.beginBitmap.getWidth();
		this.beginGreyBitmap = BitmapFactory.decodeStream(this.resources
				.openRawResource(R.drawable.wheel_begin_grey));
		this.lightOneBitmap = BitmapFactory.decodeStream(this.resources
				.openRawResource(R.drawable.wheel_deng1));
		this.lightTwoBitmap = BitmapFactory.decodeStream(this.resources
				.openRawResource(R.drawable.wheel_deng2));
		this.buttonBitmap = BitmapFactory.decodeStream(this.resources
				.openRawResource(R.drawable.wheel_button_bg));
		this.refButtonSize = this.buttonBitmap.getHeight();
	}

	/**
	 * 初始化
	 * 
	 * @param context
	 */
	private void init(Context context) {
		this.context = context;
		loadBitmaps();
		this.spinStep = 3;
		// 开启动时线程
		new Thread(this).start();
		
	}
	
	/**
	 * Centres the begin image and button in the layout box; the tap area is a beginWidth-sided
	 * square around the same centre.
	 */
	private void layoutViews() {
		this.pointerX = this.originX + this.layoutWidth / 2 - this.beginWidth
				/ 2;
		this.pointerY = this.originY + this.layoutHeight / 2 - this.beginHeight
				/ 2;
		this.buttonX = this.originX + this.layoutWidth / 2 - this.buttonSize
				/ 2;
		this.buttonY = this.originY + this.layoutHeight / 2 - this.buttonSize
				/ 2;

		this.hitWidth = beginWidth;
		this.hitHeight = beginWidth;
		this.hitLeft = this.originX + this.layoutWidth / 2 - this.hitWidth / 2;
		this.hitTop = this.originY + this.layoutHeight / 2 - this.hitHeight / 2;

		if (beginMatrix != null) {
			beginMatrix.setTranslate(this.pointerX, this.pointerY);
		}
		if (buttonMatrix != null) {
			// 奇怪，这里需要给X多加上2
			buttonMatrix.setTranslate(this.buttonX + 2, this.buttonY);
		}

	}

	/**
	 * 设置动画参数
	 * 
	 * @param pLayoutParams
	 */
	public void applyLayoutParams(ViewGroup.LayoutParams pLayoutParams) {
		// A height of 0 or less, such as a wrap or match constant, keeps the natural bitmap sizes.
		// Otherwise sizes follow layoutHeight / refHeight, e.g. a height of 910 against 455
		// doubles a 196-high begin image to 392.
		boolean needScale = false;
		this.layoutHeight = pLayoutParams.height;
		if (this.layoutHeight <= 0) {// 原始不变
			if (pointerBitmap != null) {
				this.layoutHeight = pointerBitmap.getHeight();
			}
			if (beginBitmap != null) {
				this.beginHeight = beginBitmap.getHeight();
			}
			if (buttonBitmap != null) {
				this.buttonSize = buttonBitmap.getHeight();
			}
		} else {// 放大
			this.beginHeight = this.refBeginHeight * this.layoutHeight
					/ this.refHeight;
			this.buttonSize = this.refButtonSize * this.layoutHeight
					/ this.refHeight;
			needScale = true;
		}

		centerY = this.layoutHeight / 2;

		layoutWidth = pLayoutParams.width;
		if (layoutWidth <= 0) {
			if (pointerBitmap != null) {
				layoutWidth = pointerBitmap.getWidth();
			}
			if (beginBitmap != null) {
				beginWidth = beginBitmap.getWidth();
			}
		} else {
			// Width also follows the height ratio, which keeps the begin image's aspect.
			this.beginWidth = this.refBeginWidth * this.layoutHeight
					/ this.refHeight;
			needScale = true;
		}

		centerX = this.layoutWidth / 2;

		// 放大图片
		if (needScale) {
			if (pointerBitmap != null) {
				pointerBitmap = scaleBitmap(pointerBitmap, layoutWidth,
						this.layoutHeight);
			}
			if (beginBitmap != null) {
				beginBitmap = scaleBitmap(beginBitmap, this.beginWidth,
						this.beginHeight);
			}
			if (beginGreyBitmap != null) {
				beginGreyBitmap = scaleBitmap(beginGreyBitmap, this.beginWidth,
						this.beginHeight);
			}
			if (wheelBitmap != null) {
				wheelBitmap = scaleBitmap(wheelBitmap, layoutWidth,
						this.layoutHeight);
			}
			if (lightOneBitmap != null) {
				lightOneBitmap = scaleBitmap(lightOneBitmap, layoutWidth,
						this.layoutHeight);
			}
			if (lightTwoBitmap != null) {
				lightTwoBitmap = scaleBitmap(lightTwoBitmap, layoutWidth,
						this.layoutHeight);
			}
			if (buttonBitmap != null) {
				buttonBitmap = scaleBitmap(buttonBitmap, this.buttonSize,
						this.buttonSize);
			}
		}
		// 重新布局
		this.layoutViews();
	}

	@Override
	protected void onDraw(Canvas canvas) {

		// Pivots at the layout box centre, so the pointer spins in place; rotation keeps growing
		// across spins.
		pointerMatrix.setRotate(rotation, centerX, centerY);

		canvas.drawBitmap(wheelBitmap, wheelMatrix, null);
		// Lights blink every worker tick: every 100 ms when idle, faster while spinning.
		if ((frameCount % 2 == 0)) {
			canvas.drawBitmap(lightOneBitmap, wheelMatrix, null);
		} else {
			canvas.drawBitmap(lightTwoBitmap, wheelMatrix, null);
		}

		canvas.drawBitmap(pointerBitmap, pointerMatrix, null);

		canvas.drawBitmap(buttonBitmap, buttonMatrix, null);

		if (spinning) {
			canvas.drawBitmap(beginGreyBitmap, beginMatrix, null);
		} else {
			canvas.drawBitmap(beginBitmap, beginMatrix, null);
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		// Strict bounds, so taps on the square's edges are ignored.
		if(x > this.hitLeft && x < this.hitLeft + this.hitWidth && y > this.hitTop && y<this.hitTop + this.hitHeight){
			//点击了begin
			if(!spinning)
			if (beginListener != null) {
				// Ignored while spinning or without a listener; index 0 gives zero ticks, so no
				// spin starts and the over listener is not called.
				remainingTicks = beginListener.getPrizeIndex() * 6;
				totalTicks = remainingTicks;
				if(remainingTicks != 0){
					spinning = true;
				}
			}	
		}
		// Returns the base View result whether or not the tap started a spin.
		return super.onTouchEvent(event);
	}

	@Override
	public void run() {
		try {
			while (running)// 让game在程序运行中一直循环.
			{
				int num;
				if (spinning) {
					rotation = rotation + spinStep;
					remainingTicks--;

					// The over listener runs on this worker thread as soon as the ticks reach
					// zero.
					if (remainingTicks <= 0) {
						if (overListener != null) {
							overListener.onWheelOver();
						}
						spinning = false;
					}

					this.frameCount = this.frameCount + 1;

					// The first matching branch wins. After k ticks it sleeps 2k ms for the first
					// 11 ticks, then 3 ms while 26 or more ticks remain, then along a tangent
					// curve. With remaining 25 it sleeps tan(3°) * 30 = 1, giving 5 ms; with
					// remaining 1 it sleeps tan(75°) * 30 = 111, giving 225 ms. For spins of 12
					// ticks or fewer, every tick takes the first branch.
					if (this.remainingTicks > this.totalTicks - 12) {
						// 启动
						Thread.sleep((totalTicks - remainingTicks) * 2);
					} else if (this.remainingTicks >= 26) {
						// 匀速
						Thread.sleep(3);
					} else if (this.remainingTicks > 0) {
						// 减速
						num = (int) (Math
								.tan((26 - remainingTicks) * 3 * 3.14159265358979323846 / 180) * 30);
						System.out.println("num:" + num);
						Thread.sleep(num * 2 + 3);
					}
				} else {
					// When idle, only the lights advance, every 100 ms.
					this.frameCount = this.frameCount + 1;
					Thread.sleep(100);
				}
				postInvalidate();
			}
		} catch (InterruptedException ex) {
			ex.printStackTrace();
		}
	}

	public void setWheelBeginListener(OnWheelBeginListener pListener) {
		this.beginListener = pListener;
	}

	public void setWheelOverListener(OnWheelOverListener pListener) {
		this.overListener = pListener;
	}

}
