/*
 * Holds four slot regions in fixed order, first to fourth, inside a region given by x, y, width
 * and height. The constructor fills only that region, and each slot stays null until its setter
 * stores one.
 */
package com.bridavio.xvpoker.view.layout;

public class QuadSlotPanel extends Bounds {
	
	private SlotPanel first;
	private SlotPanel second;
	private SlotPanel third;
	private SlotPanel fourth;
	
	public QuadSlotPanel(int x, int y, int width, int height) {
		super(x, y, width, height);
	}
	
	public SlotPanel getFirst() {
		return this.first;
	}
	
	public void setFirst(SlotPanel value) {
		this.first = value;
	}
	
	public void setSecond(SlotPanel value) {
		this.second = value;
	}
	
	public void setThird(SlotPanel value) {
		this.third = value;
	}
	
	public void setFourth(SlotPanel value) {
		this.fourth = value;
	}
	
	public SlotPanel getSecond() {
		return second;
	}
	
	public SlotPanel getThird() {
		return third;
	}
	
	public SlotPanel getFourth() {
		return fourth;
	}
	
}
