/*
 * Lists the four card suits and two jokers, each with a numeric code and a colour name.
 */
package com.bridavio.xvpoker.model;

public enum Suit {
	SPADE(1, "black"), // S : black
	HEART(2, "red"), // H : red
	CLUB(3, "black"), // C : black
	DIOMAND(4, "red"), // D : red
	SMALL_JOKER(5, "black"),
	JOKER(6, "red");
	
	private Suit(int code, String color){
		this.code = code;
		this.color = color;
	}
	
	private String color;
	private int code;
	
	public String getColor(){
		return color;
	}
	
	public int getCode(){
		return this.code;
	}
	
	public static Suit fromOrdinal(int ordinal){
		// Ordinals start at 0 and codes at 1, so fromOrdinal(0) gives SPADE, whose code is 1.
		if(ordinal < 0 || ordinal >= Suit.values().length)throw new IndexOutOfBoundsException("Invalid ordinal");
		return Suit.values()[ordinal];
	}
}
