/*
 * Computes a box centred on screen and, inside it, a row with left and right widths and an inner
 * strip. Everything scales by ScreenSize.height over 640, and widths come from scaled heights. The
 * results are public static fields refreshed by layoutAll. Of the three steps only computeBox is
 * public, so the row and inner values change only through layoutAll.
 */
package com.bridavio.xvpoker.view.layout;

import com.bridavio.xvpoker.display.ScreenSize;

public class WheelDialogLayout 
{
	public static int boxX, topY, boxWidth, boxHeight;
	public static int rowY, rightWidth, leftWidth, rowHeight;
	public static int innerY, innerX, innerWidth, innerHeight;
	
	private static int designHeight = 640;
	private static int topYUnits = 55;
	private static int boxWidthUnits = 527;
	private static int boxHeightUnits = 546;
	private static int rowYUnits = 357;
	private static int rowHeightUnits = 81;
	private static int leftWidthUnits = 140;
	private static int rightWidthUnits = 230;
	private static int innerYUnits = 450;
	private static int innerHeightUnits = 31;
	private static int innerWidthUnits = 270;
	
	public static void layoutAll() 
	{
		computeBox();
		computeRows();
		computeInner();
	}
	
	public static void computeBox()
	{
		topY = ScreenSize.height * topYUnits / designHeight;
		boxHeight = ScreenSize.height * boxHeightUnits / designHeight;
		boxWidth = boxWidthUnits * boxHeight / boxHeightUnits;
		boxX = (ScreenSize.width - boxWidth) / 2;
	}
	
	private static void computeRows()
	{
		rowY = ScreenSize.height * rowYUnits / designHeight;
		rowHeight = ScreenSize.height * rowHeightUnits / designHeight;
		leftWidth = leftWidthUnits * rowHeight / rowHeightUnits;
		rightWidth = rightWidthUnits * rowHeight / rowHeightUnits;
	}
	
	private static void computeInner()
	{
		innerY = ScreenSize.height * innerYUnits / designHeight;
		innerHeight = ScreenSize.height * innerHeightUnits / designHeight;
		innerWidth = innerWidthUnits * innerHeight / innerHeightUnits;
		// innerX is relative to the box's left edge, not the screen, and it needs boxWidth from
		// computeBox: (527 - 270)/2 = 128 at height 640.
		innerX = (boxWidth - innerWidth) / 2;
	}
}
