/*
 * Gathers one pot's parts: a chip slot, a pot slot, a chip item list and a card list. The panel
 * itself comes from the no-argument Bounds constructor, and each getter returns null until the
 * matching setter stores an object.
 */
package com.bridavio.xvpoker.view.layout;

public class PotPanel extends Bounds {
	
	private SlotPanel chipSlot;
	private ItemListPanel chipList;
	private CardListPanel potCards;
	private SlotPanel potSlot;
	
	public SlotPanel getPotSlot() {
		return this.potSlot;
	}
	
	public void setChipList(ItemListPanel value) {
		this.chipList = value;
	}
	
	public void setPotSlot(SlotPanel potSlot) {
		this.potSlot = potSlot;
	}
	
	public void setPotCards(CardListPanel potCards) {
		this.potCards = potCards;
	}
	
	public void setChipSlot(SlotPanel value) {
		this.chipSlot = value;
	}
	
	public SlotPanel getChipSlot() {
		return this.chipSlot;
	}
	
	public ItemListPanel getChipList() {
		return this.chipList;
	}
	
	public CardListPanel getPotCards() {
		return this.potCards;
	}
	
}
