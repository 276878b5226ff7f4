/*
 * Plain holder for one seated player's state: seat, coin count, name, title, avatar, a last-action
 * code and three collections, read and written through unchecked getters and setters.
 */
package com.bridavio.xvpoker.model;

import java.util.List;
import java.util.Vector;

public class SeatPlayer {
	private String avatar;
	private int seat, coins;
	/**
	 * Each collection starts empty rather than null, and its getter returns this same object, so
	 * changes made through a getter alter the player's own state.
	 */
	private Vector records = new Vector();
	private Vector selected = new Vector();
	private List played = new Vector();
	private int lastAction;
	private String title;
	private String name;
	

	public String getName() {
		return name;
	}

	public void setLastAction(int lastAction) {
		this.lastAction = lastAction;
	}
	
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Keeps the caller's list itself, not a copy, so later edits by the caller show here; passing
	 * null makes getPlayed return null.
	 */
	public void setPlayed(List played) {
		this.played = played;
	}

	public void setRecords(Vector records) {
		this.records = records;
	}
	public String getTitle() {
		return title;
	}

	public void setSeat(int seat) {
		this.seat = seat;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}

	public void setSelected(Vector selected) {
		this.selected = selected;
	}

	public int getLastAction() {
		return lastAction;
	}

	public void setCoins(int coins) {
		this.coins = coins;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	
	public int getSeat(){
		return seat;
	}
	
	public int getCoins(){
		return coins;
	}
	
	public Vector getRecords(){
		return records;
	}
	
	public Vector getSelected(){
		return selected;
	}
	
	public List getPlayed() {
		return played;
	}

	public String getAvatar(){
		return avatar;
	}
}
