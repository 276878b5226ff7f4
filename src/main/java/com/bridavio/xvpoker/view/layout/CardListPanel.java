/*
 * A region built from four ints that also keeps an untyped list, held by reference and null until
 * setItems runs.
 */
package com.bridavio.xvpoker.view.layout;

import java.util.List;

public class CardListPanel extends Bounds {
	
	private List items;
	
	public CardListPanel(int x, int y, int width, int height) {
		super(x, y, width, height);
	}
	
	public List getItems() {
		return items;
	}
	
	public void setItems(List items) {
		this.items = items;
	}
	
}
