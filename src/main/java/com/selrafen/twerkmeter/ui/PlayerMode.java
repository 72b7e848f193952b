/*
 * Multiplayer or single-player mode, each constructed with a private integer code.
 */
package com.selrafen.twerkmeter.ui;

import java.io.Serializable;

public enum PlayerMode implements Serializable{
	MULTIPLAYER(0),
	SINGLE_PLAYER(1);
	
	@SuppressWarnings("unused")
	private int code;
	
	private PlayerMode(int code){
		this.code = code; 
	}
}
