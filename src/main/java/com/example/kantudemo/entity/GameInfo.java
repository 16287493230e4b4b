/*
 * Mutable state of one grid round, read through GameControl's info field: the grid is rows by rows
 * (starting 2 by 2), answerIndex marks the odd cell, gvitem_bg[0] is its image and gvitem_bg[1]
 * the image of every other cell, item_bgcolor fills all cells, and passnum counts cleared levels.
 */
package com.example.kantudemo.entity;

import com.example.kantudemo.R;

public class GameInfo {
	private int [] gvitem_bg = {R.drawable.b_arrow_left, R.drawable.b_arrow_right};
	private int gameTime = 60;
	private int passnum = 0;
	private int item_bgcolor;
	private int rows =2;
	private int answerIndex;

	public int[] getGvitem_bg() {
		return gvitem_bg;
	}

	public void setGvitem_bg(int[] gvitem_bg) {
		this.gvitem_bg = gvitem_bg;
	}

	public int getGameTime() {
		return gameTime;
	}

	public void setGameTime(int gameTime) {
		this.gameTime = gameTime;
	}

	public int getPassnum() {
		return passnum;
	}

	public void setPassnum(int passnum) {
		this.passnum = passnum;
	}

	public int getItem_bgcolor() {
		return item_bgcolor;
	}

	public void setItem_bgcolor(int item_bgcolor) {
		this.item_bgcolor = item_bgcolor;
	}

	public int getRows() {
		return rows;
	}

	public void setRows(int rows) {
		this.rows = rows;
	}

	public int getAnswerIndex() {
		return answerIndex;
	}

	public void setAnswerIndex(int answerIndex) {
		this.answerIndex = answerIndex;
	}

	
	
	
	
}
