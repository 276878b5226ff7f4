/*
 * Holds one wheel prize: its payout value, the cumulative weight bound that LuckyWheel.findSlot
 * compares rolls against, and a cost.
 */
package com.bridavio.xvpoker.model;

public class Prize {

	private Object value; 
	
	private int weight; 
	
	private int cost;
	
	
	public Object getValue() {
		return value;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	public int getWeight() {
		return weight;
	}

	public void setCost(int cost) {
		this.cost = cost;
	}
	
	
}
