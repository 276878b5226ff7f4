/*
 * Draws poker-table graphics onto an Android Canvas. It composes card faces from a background and
 * horizontal image strips, cuts bitmaps into equal-width slices for partly covered cards, and
 * paints seat status badges. Bitmaps come from a caller's BitmapCache keyed by asset name, and
 * getBoundsRect turns Bounds areas into Rects. Most drawing paths end in drawBitmapInRects, which
 * uses the full image when the source Rect is null and the target's bounds when the destination
 * Rect is null. Slice widths are the bitmap width divided by the slice count, with the remainder
 * dropped.
 */
package com.bridavio.xvpoker.render;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bridavio.xvpoker.model.Suit;
import com.bridavio.xvpoker.model.SuitCount;
import com.bridavio.xvpoker.view.layout.Bounds;
import com.bridavio.xvpoker.view.layout.SlotPanel;

/**
 * 牌桌游戏图片绘制组件
 *
 */
@SuppressLint("NewApi")
public class CardDrawer {

    /**
     * 翻转图片上下
     *
     */
    public static Bitmap flipVertical(Bitmap originBmp) {
        Matrix matrix = new Matrix();
        // Scaling y by -1 mirrors the rows; createBitmap applies the matrix to a new bitmap with
        // filtering on, and reassigning the parameter only changes the local variable.
        matrix.postScale(1f, -1f);
        originBmp = Bitmap.createBitmap(originBmp, 0, 0, originBmp.getWidth(), originBmp.getHeight(), matrix, true);
        return originBmp;
    }

    /**
     * 合成组件图片
     */
    public static Bitmap composeCard(Bitmap origin, Bitmap suit,
                                     int suitsIndex, int suitCard, Bitmap value, int valueIndex, int valueCard) {
        int ow = origin.getWidth(), oh = origin.getHeight();
        // The result is a new ARGB_8888 bitmap the size of the background, so the background must
        // not be null.
        Bitmap newBmp = Bitmap.createBitmap(ow, oh, Bitmap.Config.ARGB_8888);
        Canvas g = new Canvas(newBmp);
        int w = ow, h = oh;
        // Flag bits 3 in Paint are anti-aliasing plus bitmap filtering, added to every draw on
        // this canvas, which smooths the strip slices as they are scaled.
        PaintFlagsDrawFilter paintFlagsDrawFilter = new PaintFlagsDrawFilter(
                0, 3);
        g.setDrawFilter(paintFlagsDrawFilter);
        g.drawBitmap(origin, 0, 0, null);

        // The value slice fills the middle half horizontally and the upper part vertically; e.g. a
        // 120×150 background gives the value area (30,10)-(90,75) and the suit area just below it
        // (30,75)-(90,140).
        Rect vRect = new Rect(w / 4, h / 15, w / 4 * 3, h / 2);
        // valueIndex is passed as the number of slices in the strip and valueCard as the 1-based
        // slice to take; suitsIndex and suitCard play the same roles for the suit strip.
        Rect vFrom = getSliceRect(value, valueIndex, valueCard);
        g.drawBitmap(value, vFrom, vRect, null);

        Rect sRect = new Rect(w / 4, h / 2, w / 4 * 3, h / 15 * 14);
        Rect sFrom = getSliceRect(suit, suitsIndex, suitCard);
        g.drawBitmap(suit, sFrom, sRect, null);

        g.save(Canvas.ALL_SAVE_FLAG);
        g.restore();

        return newBmp;
    }

    /**
     * 合成牌面图片
     *
     * @param targetCombo 目标牌
     * @param bmpCache    BITMAP缓存
     * @return 合成的牌图
     */
    public static Bitmap buildCardBitmap(SuitCount targetCombo,
                                         BitmapCache bmpCache, Context context) {
        Bitmap bg, small, huge;
        String color;
        Bitmap composed = null;
        if (targetCombo != null) {
            // Ranks up to 15 are composed from strips, while 16 and 17 are whole pre-drawn images;
            // any other rank, or a null combo, returns null.
            int rank = targetCombo.getCount();
            Suit targetSuit = targetCombo.getSuit();
            if (rank <= 15) {
                bg = bmpCache.getAssetBitmap("poke_r.png", context);
                small = bmpCache.getAssetBitmap("suit_m.png", context);
                // The red value strip is picked only when the suit's color string equals "red";
                // every other color uses the other strip.
                if (targetSuit.getColor().equals("red")) {
                    huge = bmpCache.getAssetBitmap("card_value_r_l.png",
                            context);
                } else {
                    huge = bmpCache.getAssetBitmap("card_value_b_l.png",
                            context);
                }
                // The suit strip is cut into 4 slices indexed by the suit's code, and the value
                // strip into 13 slices indexed by rank - 2. So rank 3 takes slice 1 (the leftmost)
                // and rank 15 takes slice 13 (the rightmost).
                composed = CardDrawer.composeCard(bg,
                        small, 4, targetSuit.getCode(), huge, 13, rank - 2);
            } else if (rank == 16) {
                // 小王
                composed = bmpCache.getAssetBitmap("xiaowang_big.png", context);
            } else if (rank == 17) {
                // 大王
                composed = bmpCache.getAssetBitmap("dawang_big.png", context);
            }
        }
        return composed;
    }

    /**
     * 取得图片横向切割位置
     */
    public static Rect getSliceRect(Bitmap target, int slices, int index) {
        Rect result;
        if (target != null) {
            result = new Rect();
            // Index is 1-based: a 530-pixel strip with 13 slices gives eachWidth 40, and index 3
            // covers x 80 to 120; the 10 leftover pixels on the right are never selected.
            int eachWidth = target.getWidth() / slices;
            result.left = (index - 1) * eachWidth;
            result.right = (index) * eachWidth;
            result.top = 0;
            result.bottom = target.getHeight();
        } else {
            result = null;
        }
        return result;
    }

    /**
     * 取得图片横向切割位置(指定方向)
     */
    public static Rect getSliceRectDirected(Bitmap target, int slices,
                                            int index, boolean isForward) {
        Rect result;
        if (target != null) {
            result = new Rect();
            int width = target.getWidth();
            int eachWidth = width / slices;
            // Forward keeps the first index slices from the left edge, and backward keeps the last
            // index slices up to the full width. With width 405, 10 slices and index 3, forward is
            // 0-120 and backward 280-405, so backward also takes the 5 remainder pixels.
            if (isForward) {
                result.right = (index) * eachWidth;
                result.left = 0;
            } else {
                result.right = width;
                result.left = (slices - index) * eachWidth;
            }
            result.top = 0;
            result.bottom = target.getHeight();
        } else {
            result = null;
        }
        return result;
    }

    /**
     * 取得区域的边界
     */
    public static Rect getBoundsRect(Bounds bounds) {
        Rect result;
        if (bounds != null) {
            result = new Rect();
            result.left = bounds.getX();
            result.top = bounds.getY();
            // Bounds holds an origin plus a size, while Rect wants right and bottom edges, so e.g.
            // x 10 with width 50 gives left 10 and right 60.
            result.right = bounds.getX() + bounds.getWidth();
            result.bottom = bounds.getY() + bounds.getHeight();
        } else {
            result = null;
        }
        return result;
    }

    /**
     * 绘制牌切片
     *
     * @param sliceIndex 牌切面索引
     * @param cardView   绘制目标
     * @param g          画布
     */
    public static void drawSliceAt(int slices, int sliceIndex, int offset,
                                   Bounds cardView, Bitmap cardBmp, Paint p, Canvas g,
                                   boolean isForward) {
        if (cardBmp != null && cardView != null) {
            Rect fromBmp = getSliceRectDirected(cardBmp, slices, sliceIndex,
                    isForward);

            int left = cardView.getX();
            int width = cardView.getWidth();
            // The destination width is counted in the card view's own slices: width 200, 10 slices
            // and sliceIndex 4 give 80 pixels.
            int oneWidth = width / slices;
            int cardWidth = oneWidth * sliceIndex;
            // A backward slice is right-aligned in the view so that the shown part sits against
            // the right edge; with the numbers above and x 0, left moves to 120.
            if (!isForward) {
                left += (width - cardWidth);
            }
            Bounds targetBnds;
            // A positive offset moves the slice up by that many pixels and a negative one moves it
            // down; the height is unchanged.
            if (offset != 0) {
                targetBnds = new Bounds(left, cardView.getY() - offset, cardWidth,
                        cardView.getHeight());
            } else {
                targetBnds = new Bounds(left, cardView.getY(), cardWidth,
                        cardView.getHeight());
            }

            drawBitmapInRects(targetBnds, cardBmp, fromBmp,
                    getBoundsRect(targetBnds), p, g);
        }
    }

    /**
     * 绘制可以露出边框的牌切片
     *
     * @param sliceIndex 牌切面索引
     * @param cardView   绘制目标
     * @param g          画布
     */
    public static void drawSliceOffset(int slices, int sliceIndex,
                                       Bounds cardView, Bitmap cardBmp, Paint p, Canvas g, int offset) {
        if (cardBmp != null && cardView != null) {
            Bounds cloneBnds;
            if (offset != 0) {
                cloneBnds = new Bounds(cardView.getX(), cardView.getY() - offset,
                        cardView.getWidth(), cardView.getHeight());
            } else {
                // With no offset, the caller's Bounds object is used as it is; it is only read.
                cloneBnds = cardView;
            }

            // Unlike drawSliceAt, one 1-based slice of the bitmap is stretched over the whole card
            // area, which may be shifted.
            drawBitmapInRects(cloneBnds, cardBmp, getSliceRect(cardBmp, slices,
                    sliceIndex), getBoundsRect(cloneBnds), p, g);
        }
    }

    /**
     * 绘制玩家状态图
     *
     * @param playerStatus 玩家状态
     * @param seat         目标座位
     * @param p            画笔
     * @param g            画布
     */
    public static void drawPlayerStatus(int playerStatus, SlotPanel seat,
                                        Paint p, Canvas g, BitmapCache bmpCache, Context context) {
        Bitmap iconBmp = null, statusBmp = null;
        if (g != null) {
            // Statuses 1, 2 and 3 each choose an icon and a status image; any other value leaves
            // both null, so drawSeatPair draws nothing.
            if (playerStatus == 1) {
                iconBmp = bmpCache.getAssetBitmap("green_01.png", context);
                statusBmp = bmpCache.getAssetBitmap("rep_03.png", context);
            } else if (playerStatus == 2) {
                iconBmp = bmpCache.getAssetBitmap("green_04.png", context);
                statusBmp = bmpCache.getAssetBitmap("rep_03.png", context);
            } else if (playerStatus == 3) {
                iconBmp = bmpCache.getAssetBitmap("rep_01.png", context);
                statusBmp = bmpCache.getAssetBitmap("grey_rep.png", context);
            }
            // seat is a SlotPanel passed on where drawBitmapInRects takes a Bounds, so both
            // bitmaps are stretched over the seat's whole area.
            drawSeatPair(iconBmp, statusBmp, seat, p, g);
        }
    }

    /**
     * 设置背景图
     */
    public static void setBackgroundFromAsset(Context context, View targetBg,
                                              String bgFileName) {
        // Loads straight from assets without BitmapCache, so each call decodes the file again; a
        // missing file passes a null bitmap to the drawable.
        Bitmap bgmap_bg = AssetsUtil.loadAssetBitmap(context, bgFileName);
        Drawable drawable_bg = new BitmapDrawable(context.getResources(),
                bgmap_bg);
        targetBg.setBackgroundDrawable(drawable_bg);
    }

    /**
     * 绘制座位相关信息
     *
     * @param iconBmp  绘制图片
     * @param statusBg 绘制背景
     * @param slot     目标座位
     * @param p        画笔
     * @param g        画板
     */
    public static void drawSeatPair(Bitmap iconBmp, Bitmap statusBg,
                                    SlotPanel slot, Paint p, Canvas g) {
        if (slot != null && g != null) {
            if (iconBmp != null) {
                // The icon is drawn first and the status image second, so the status image lies on
                // top where they overlap. Passing null Rects makes drawBitmapInRects use each full
                // image and the slot's bounds.
                drawBitmapInRects(slot, iconBmp, null, null, p, g);
            }
            if (statusBg != null) {
                drawBitmapInRects(slot, statusBg, null, null, p, g);
            }
        }
    }

    /**
     * 绘制靠中间的切面
     *
     * @param viewBnds 目标绘制区域
     * @param g        画布
     */
    public static void drawCenteredSlice(Bounds viewBnds, Bitmap tobeDrawn,
                                         Canvas g, int index, int slices, Paint p) {
        if (tobeDrawn != null && viewBnds != null) {
            int width = viewBnds.getWidth();
            int oneWidth = width / slices;
            // index counts the slices removed in total, split evenly between both sides: width
            // 300, 10 slices and index 4 give a 180-pixel-wide area starting 60 pixels in. The
            // whole bitmap is scaled into it.
            int cardWidth = oneWidth * index;
            int left = viewBnds.getX() + cardWidth / 2;
            Bounds targetBnds = new Bounds(left, viewBnds.getY(), width
                    - cardWidth, viewBnds.getHeight());

            drawBitmapInRects(targetBnds, tobeDrawn, null,
                    getBoundsRect(targetBnds), p, g);
        }
    }

    /**
     * 绘制位移过的图形
     *
     * @param viewBnds 目标绘制区域
     */
    public static void drawShiftedBitmap(Bounds viewBnds, Bitmap tobeDrawn,
                                  Paint p, Canvas g,
                                  int balance) {
        if (tobeDrawn != null && viewBnds != null) {
            Bounds targetBnds;
            // Uses the same vertical shift as drawSliceOffset, but draws the whole bitmap instead
            // of one slice.
            if (balance != 0) {
                targetBnds = new Bounds(viewBnds.getX(), viewBnds.getY() - balance,
                        viewBnds.getWidth(), viewBnds.getHeight());
            } else {
                targetBnds = viewBnds;
            }

            drawBitmapInRects(targetBnds, tobeDrawn, null,
                    getBoundsRect(targetBnds), p, g);
        }
    }

    /**
     * 按指定区域绘制图片切面
     *
     * @param from      原图切面
     * @param to        目标绘制区域
     */
    public static void drawBitmapInRects(Bounds target, Bitmap tobeDrawn,
                                         Rect from, Rect to, Paint p, Canvas g) {
        // A null source means the full bitmap and a null destination means the target's bounds.
        // The canvas itself is not null-checked, so callers must pass a real one.
        if (from == null && tobeDrawn != null) {
            from = getFullRect(tobeDrawn);
        }
        if (to == null && target != null) {
            to = getBoundsRect(target);
        }
        g.drawBitmap(tobeDrawn, from, to, p);
    }

    /**
     * 将bitmap旋转180度
     *
     * @param origin 图片
     */
    public static Bitmap rotate180(Bitmap origin) {
        Matrix matrix = new Matrix();
        // Rotating by 180 degrees flips both axes, unlike flipVertical, which mirrors the rows
        // only; the result is a new bitmap.
        matrix.postRotate(180);
        origin = Bitmap
                .createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(),
                        matrix, true);
        return origin;
    }

    /**
     * 绘制出牌状态图
     *
     * @param playCardStatus 出牌状态
     * @param seat           目标座位
     * @param p              画笔
     * @param g              画布
     */
    public static void drawPlayCardStatus(int playCardStatus, SlotPanel seat,
                                          Paint p, Canvas g, BitmapCache bmpCache, Context context) {
        Bitmap iconBmp = null, statusBmp = null;
        if (g != null) {
            // Statuses 1 and 2 share one status image and 3 uses a separate one; any other status
            // draws nothing.
            if (playCardStatus == 1) {
                iconBmp = bmpCache.getAssetBitmap("yollow_01.png", context);
                statusBmp = bmpCache.getAssetBitmap("chupai.png", context);
            } else if (playCardStatus == 2) {
                iconBmp = bmpCache.getAssetBitmap("rep_02.png", context);
                statusBmp = bmpCache.getAssetBitmap("chupai.png", context);
            } else if (playCardStatus == 3) {
                iconBmp = bmpCache.getAssetBitmap("rep_01.png", context);
                statusBmp = bmpCache.getAssetBitmap("grey_chupai.png", context);
            }
            drawSeatPair(iconBmp, statusBmp, seat, p, g);
        }
    }

    /**
     * 取得整图切面
     */
    public static Rect getFullRect(Bitmap origin) {
        Rect result;
        if (origin != null) {
            result = new Rect(0, 0, origin.getWidth(), origin.getHeight());
        } else {
            result = null;
        }
        return result;
    }

    /**
     * 绘制黄色正在操作图
     */
    public static void drawYellowStatus(int status, SlotPanel seat, Paint p,
                                        Canvas g, BitmapCache bmpCache, Context context) {
        Bitmap iconBmp = null, statusBmp = null;
        if (g != null) {
            // The status image is loaded on every call, but an icon only for status 1 or 2; any
            // other value draws the status image alone.
            statusBmp = bmpCache.getAssetBitmap("yollow_03.png", context);
            if (status == 1) {
                iconBmp = bmpCache.getAssetBitmap("green_01.png", context);
            } else if (status == 2) {
                iconBmp = bmpCache.getAssetBitmap("yollow_02.png", context);
            }
            drawSeatPair(iconBmp, statusBmp, seat, p, g);
        }
    }

    /**
     * 绘制提示图
     */
    public static void drawTipHint(int tipStatus, SlotPanel seat, Paint p,
                                   Canvas g, BitmapCache bmpCache, Context context) {
        Bitmap iconBmp = null, statusBmp = null;
        if (g != null) {
            // tipStatus 1 to 3 adds an icon drawn beneath the hint image; any other value draws
            // the hint image by itself.
            statusBmp = bmpCache.getAssetBitmap("tishi.png", context);
            if (tipStatus == 1) {
                iconBmp = bmpCache.getAssetBitmap("green_01.png", context);
            } else if (tipStatus == 2) {
                iconBmp = bmpCache.getAssetBitmap("green_04.png", context);
            } else if (tipStatus == 3) {
                iconBmp = bmpCache.getAssetBitmap("rep_01.png", context);
            }
            drawSeatPair(iconBmp, statusBmp, seat, p, g);
        }
    }

    /**
     * 绘制不叫标记
     */
    public static void drawNoBidBadge(int status, SlotPanel seat, Paint p,
                               Canvas g, BitmapCache bmpCache, Context context) {
        Bitmap iconBmp = null, statusBmp = null;
        if (g != null) {
            statusBmp = bmpCache.getAssetBitmap("bujiao.png", context);
            if (status == 1) {
                iconBmp = bmpCache.getAssetBitmap("yollow_l.png", context);
            } else if (status == 2) {
                iconBmp = bmpCache.getAssetBitmap("yollow_02.png", context);
            }
            drawSeatPair(iconBmp, statusBmp, seat, p, g);
        }
    }

    /**
     * 绘制叫地主
     */
    public static void drawBidLandlord(int status, SlotPanel seat, Paint p,
                                Canvas g, BitmapCache bmpCache, Context context) {
        Bitmap iconBmp = null, statusBmp = null;
        if (g != null) {
            statusBmp = bmpCache.getAssetBitmap("jiaodizhu.png", context);
            if (status == 1) {
                iconBmp = bmpCache.getAssetBitmap("blue_l.png", context);
            } else if (status == 2) {
                iconBmp = bmpCache.getAssetBitmap("green_04.png", context);
            }
            drawSeatPair(iconBmp, statusBmp, seat, p, g);
        }
    }

    /**
     * 绘制不抢
     */
    public static void drawNoGrabBadge(int status, SlotPanel seat, Paint p,
                                Canvas g, BitmapCache bmpCache, Context context) {
        Bitmap iconBmp = null, statusBmp = null;
        if (g != null) {
            statusBmp = bmpCache.getAssetBitmap("buqiang.png", context);
            if (status == 1) {
                iconBmp = bmpCache.getAssetBitmap("yollow_l.png", context);
            } else if (status == 2) {
                iconBmp = bmpCache.getAssetBitmap("yollow_02.png", context);
            }
            drawSeatPair(iconBmp, statusBmp, seat, p, g);
        }
    }

    /**
     * 绘制抢地主
     */
    public static void drawGrabLandlord(int status, SlotPanel seat, Paint p,
                                        Canvas g, BitmapCache bmpCache, Context context) {
        Bitmap iconBmp = null, statusBmp = null;
        if (g != null) {
            statusBmp = bmpCache.getAssetBitmap("qiangdiz.png", context);
            if (status == 1) {
                iconBmp = bmpCache.getAssetBitmap("blue_l.png", context);
            } else if (status == 2) {
                iconBmp = bmpCache.getAssetBitmap("green_04.png", context);
            }
            drawSeatPair(iconBmp, statusBmp, seat, p, g);
        }
    }

    /**
     * 绘制准备
     */
    public static void drawReadyBadge(int status, SlotPanel seat, Paint p,
                               Canvas g, BitmapCache bmpCache, Context context) {
        Bitmap iconBmp = null, statusBmp = null;
        if (g != null) {
            statusBmp = bmpCache.getAssetBitmap("zhunbei.png", context);
            if (status == 1) {
                iconBmp = bmpCache.getAssetBitmap("blue_l.png", context);
            } else if (status == 2) {
                iconBmp = bmpCache.getAssetBitmap("rep_04.png", context);
            }
            drawSeatPair(iconBmp, statusBmp, seat, p, g);
        }
    }
}
