/*
 * The four moves GameAlgorithm can ask for; TWERKTWERK also stands for no tilt detected.
 */
package com.selrafen.twerkmeter.algorithm;

import java.io.Serializable;

public enum TwerkMove implements Serializable{
	TWERKTWERK,
	TWERKLEFT,
	TWERKRIGHT,
	TWERKTHRUST
}
