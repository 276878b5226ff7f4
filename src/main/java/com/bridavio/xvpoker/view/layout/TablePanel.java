/*
 * Describes a table region with a FramePanel header, footer and primary parts typed as plain
 * Bounds, and an untyped item list. The constructor sets only the region. Parts and list are
 * stored as given by their setters and are null until then.
 */
package com.bridavio.xvpoker.view.layout;

import java.util.List;

public class TablePanel extends Bounds {
	
	private List items;
	private FramePanel headerPanel;
	private Bounds footerPanel;
	private Bounds primaryPanel;
	
	public TablePanel(int x, int y, int width, int height) {
		super(x, y, width, height);
	}
	
	public Bounds getPrimaryPanel() {
		return this.primaryPanel;
	}
	
	public void setPrimaryPanel(Bounds value) {
		this.primaryPanel = value;
	}
	
	public void setHeaderPanel(FramePanel value) {
		this.headerPanel = value;
	}
	
	public void setItems(List items) {
		this.items = items;
	}
	
	public void setFooterPanel(Bounds value) {
		this.footerPanel = value;
	}
	
	public Bounds getFooterPanel() {
		return this.footerPanel;
	}
	
	public FramePanel getHeaderPanel() {
		return this.headerPanel;
	}
	
	public List getItems() {
		return this.items;
	}
	
}
