/*
 * Stores an untyped item list for a region given by four ints. The list is the caller's own object
 * and starts null.
 */
package com.bridavio.xvpoker.view.layout;

import java.util.List;

public class ItemListPanel extends Bounds {
	
	private List items;
	
	public ItemListPanel(int x, int y, int width, int height) {
		super(x, y, width, height);
	}
	
	public List getItems() {
		return this.items;
	}
	
	public void setItems(List value) {
		this.items = value;
	}
	
}
