/*
 * Collects one bet area's parts: a header slot, a footer slot, left and right card lists and an
 * item list. Each setter stores the object as given, and each field is null until its setter runs.
 * The class has no constructor of its own, so it is built through the no-argument Bounds
 * constructor, and its own region is whatever that constructor sets.
 */
package com.bridavio.xvpoker.view.layout;

public class BetPanel extends Bounds {
	
	private SlotPanel headerSlot;
	private CardListPanel leftCardList;
	private CardListPanel rightCardList;
	private DefaultItemListPanel itemList;
	private SlotPanel footerSlot;
	
	public SlotPanel getHeaderSlot() {
		return this.headerSlot;
	}
	
	public void setItemList(DefaultItemListPanel itemList) {
		this.itemList = itemList;
	}
	
	public void setHeaderSlot(SlotPanel headerSlot) {
		this.headerSlot = headerSlot;
	}
	
	public void setRightCardList(CardListPanel value) {
		this.rightCardList = value;
	}
	
	public void setLeftCardList(CardListPanel value) {
		this.leftCardList = value;
	}
	
	public void setFooterSlot(SlotPanel footerSlot) {
		this.footerSlot = footerSlot;
	}
	
	public CardListPanel getLeftCardList() {
		return this.leftCardList;
	}
	
	public CardListPanel getRightCardList() {
		return this.rightCardList;
	}
	
	public DefaultItemListPanel getItemList() {
		return this.itemList;
	}
	
}
