/*
 * Ties together a left and a right pot panel, a bet panel and a table panel inside one Bounds
 * region built by the no-argument Bounds constructor. Each setter stores the object as given
 * without checking it, so a getter returns null until its setter has run.
 */
package com.bridavio.xvpoker.view.layout;

public class GroupPanel extends Bounds {
	
	private PotPanel leftPotPanel;
	private PotPanel rightPotPanel;
	private BetPanel betPanel;
	private TablePanel tablePanel;
	
	public PotPanel getLeftPotPanel() {
		return this.leftPotPanel;
	}
	
	public void setTablePanel(TablePanel tablePanel) {
		this.tablePanel = tablePanel;
	}
	
	public void setBetPanel(BetPanel betPanel) {
		this.betPanel = betPanel;
	}
	
	public void setLeftPotPanel(PotPanel leftPotPanel) {
		this.leftPotPanel = leftPotPanel;
	}
	
	public void setRightPotPanel(PotPanel value) {
		this.rightPotPanel = value;
	}
	
	public PotPanel getRightPotPanel() {
		return this.rightPotPanel;
	}
	
	public BetPanel getBetPanel() {
		return this.betPanel;
	}
	
	public TablePanel getTablePanel() {
		return this.tablePanel;
	}
	
}
