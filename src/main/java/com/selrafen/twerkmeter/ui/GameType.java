/*
 * Two game types, each constructed with an integer code held in a private field.
 */
package com.selrafen.twerkmeter.ui;

import java.io.Serializable;

public enum GameType implements Serializable{
	SPEED_CHALLENGE(0),
	TWERK_GAME(1);
	
	@SuppressWarnings("unused")
	private int code;
	
	private GameType(int code){
		this.code = code; 
	}
}
