/*
 * Tests GameAlgorithm directly, without an activity. It covers how tilt maps to moves, how move
 * windows open, pass and shorten, and how stillness ends a game and fixes its time and flip count.
 * SoundPlayer is initialised first because the algorithm plays its cues through it and reads the
 * 4000 ms game loop duration.
 */
package com.selrafen.twerkmeter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.selrafen.twerkmeter.algorithm.GameAlgorithm;
import com.selrafen.twerkmeter.algorithm.TwerkMove;
import com.selrafen.twerkmeter.ui.ScreenOrientation;
import com.selrafen.twerkmeter.ui.SoundPlayer;

import org.junit.Before;
import org.junit.Test;

public class GameAlgorithmTest extends AppTestBase {
	private GameAlgorithm algorithm;

	@Before
	public void setUpAlgorithm() {
		SoundPlayer.init(context);
		algorithm = new GameAlgorithm();
	}

	@Test
	public void tiltPastTheBaselineIsLeftOrRightMirroredUpsideDown() {
		// The baseline lies between 0.04 and 0.1 on either side; reverse portrait flips the sign,
		// so the same tilt reads as the opposite side.
		algorithm.setRotationY(-0.1f);
		assertEquals(TwerkMove.TWERKLEFT, algorithm.detectMove());
		algorithm.setRotationY(0.1f);
		assertEquals(TwerkMove.TWERKRIGHT, algorithm.detectMove());
		algorithm.setRotationY(0.04f);
		assertEquals(TwerkMove.TWERKTWERK, algorithm.detectMove());

		algorithm.setOrientation(ScreenOrientation.ORIENTATION_REVERSE_PORTRAIT);
		algorithm.setRotationY(0.1f);
		assertEquals(TwerkMove.TWERKLEFT, algorithm.detectMove());
		algorithm.setRotationY(-0.1f);
		assertEquals(TwerkMove.TWERKRIGHT, algorithm.detectMove());
		algorithm.setRotationY(-0.04f);
		assertEquals(TwerkMove.TWERKTWERK, algorithm.detectMove());
	}

	@Test
	public void firstWindowLastsTheGameLoopAndItsPassCuesAnotherMove() {
		// The window opens at 1 s and lasts the 4 s loop, so 5 s is inside and 5 s + 1 ns is past
		// it; the first move, TWERKTWERK, passes with no input.
		assertTrue(algorithm.validateMoveAt(SECOND));
		assertTrue(sounds().wasResourcePlayed(R.raw.twerk));
		assertTrue(algorithm.validateMoveAt(5 * SECOND));
		assertEquals(TwerkMove.TWERKTWERK, algorithm.getCurrentMove());

		assertTrue(algorithm.validateMoveAt(5 * SECOND + 1));
		TwerkMove next = algorithm.getCurrentMove();
		assertNotEquals(TwerkMove.TWERKTWERK, next);
		int cue = next == TwerkMove.TWERKLEFT ? R.raw.twerkleft : next == TwerkMove.TWERKRIGHT ? R.raw.twerkright : R.raw.thrust;
		assertTrue(sounds().wasResourcePlayed(cue));
	}

	@Test
	public void eachMoveIsJudgedAtTheEndOfAShorterWindowByItsOwnMotion() {
		long passed = 5 * SECOND + 1;
		algorithm.validateMoveAt(SECOND);
		algorithm.validateMoveAt(passed);
		TwerkMove move = algorithm.getCurrentMove();

		// The window is now 0.97 of the 4 s loop; without motion, no move passes its end.
		assertTrue(algorithm.validateMoveAt(passed + 3850_000_000L));
		assertFalse(algorithm.validateMoveAt(passed + 3900_000_000L));

		// A thrust is met by motion along the third value, and a side move by tilt past the
		// baseline.
		if (move == TwerkMove.TWERKTHRUST) {
			algorithm.updateMotion(0, 0, 5, passed + 3900_000_000L);
		} else {
			algorithm.setRotationY(move == TwerkMove.TWERKLEFT ? -0.1f : 0.1f);
		}
		assertTrue(algorithm.validateMoveAt(passed + 3950_000_000L));
		assertNotEquals(move, algorithm.getCurrentMove());
	}

	@Test
	public void holdingStillForOverASecondEndsTheGameTimedToTheStillness() {
		// Stillness of more than one second ends the game: at exactly 5 s, one second after 4 s,
		// the call still returns true, and 1 ns later it returns false. Elapsed time runs from the
		// first sample at 1 s to the final stillness at 4 s.
		assertTrue(algorithm.onSensorSample(0, 5, 0, SECOND));
		assertTrue(algorithm.onSensorSample(0, -5, 0, 2 * SECOND));
		// Still from 3 s, moving again at 3.5 s, still again from 4 s.
		assertTrue(algorithm.onSensorSample(0, 2, 0, 3 * SECOND));
		assertTrue(algorithm.onSensorSample(0, 4, 0, 3 * SECOND + SECOND / 2));
		assertTrue(algorithm.onSensorSample(0, 0, 0, 4 * SECOND));
		assertTrue(algorithm.onSensorSample(0, 0, 0, 5 * SECOND));
		assertFalse(algorithm.onSensorSample(0, 0, 0, 5 * SECOND + 1));

		assertEquals(3, algorithm.getElapsedSeconds());
		// Only 5 to -5 jumped across both thresholds.
		assertEquals(1, algorithm.getFlipCount());
	}
}
