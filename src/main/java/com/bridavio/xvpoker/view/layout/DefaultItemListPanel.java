/*
 * Keeps an untyped item list that is null until setItems runs. Besides the four-int constructor,
 * it offers a no-argument one that relies on the Bounds constructor.
 */
package com.bridavio.xvpoker.view.layout;

import java.util.List;

public class DefaultItemListPanel extends Bounds {
	
	private List items;
	
	public DefaultItemListPanel() {
	}
	
	public DefaultItemListPanel(int x, int y, int width, int height) {
		super(x, y, width, height);
	}
	
	public List getItems() {
		return this.items;
	}
	
	public void setItems(List items) {
		this.items = items;
	}
	
}
