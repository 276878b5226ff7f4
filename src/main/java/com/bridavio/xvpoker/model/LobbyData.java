package com.bridavio.xvpoker.model;

import java.util.List;
import java.util.Vector;

public class LobbyData {
	private String token;
	private int stage, roundNo;
	/**
	 * Collections start as empty Vectors, so getters return non-null until a setter passes null.
	 */
	private Vector records = new Vector();
	private Vector tickets = new Vector();
	private List players = new Vector();
	private int maxRound;
	private String label;
	private String name;
	

	public String getName() {
		return name;
	}

	public void setMaxRound(int maxRound) {
		this.maxRound = maxRound;
	}
	
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Setters keep the caller's collection itself, not a copy, so later changes on either side are
	 * shared.
	 */
	public void setPlayers(List players) {
		this.players = players;
	}

	public void setRecords(Vector records) {
		this.records = records;
	}
	public String getLabel() {
		return label;
	}

	public void setStage(int stage) {
		this.stage = stage;
	}
	
	public void setLabel(String label) {
		this.label = label;
	}

	public void setTickets(Vector tickets) {
		this.tickets = tickets;
	}

	public int getMaxRound() {
		return maxRound;
	}

	public void setRoundNo(int roundNo) {
		this.roundNo = roundNo;
	}

	public void setToken(String token) {
		this.token = token;
	}
	
	public int getStage(){
		return stage;
	}
	
	public int getRoundNo(){
		return roundNo;
	}
	
	public Vector getRecords(){
		return records;
	}
	
	public Vector getTickets(){
		return tickets;
	}
	
	public List getPlayers() {
		return players;
	}

	public String getToken(){
		return token;
	}
}
