/*
 * Drives a TwerkFragment's pre-game countdown: each tick shows the seconds left in its
 * countdownText and beeps in TWERK_GAME, and the zero count shows "TWERK!", vibrates, loops the
 * game sound in TWERK_GAME, sets running so sensor handling starts, and logs a timed event for the
 * mode.
 */
package com.selrafen.twerkmeter.screen;

import android.os.CountDownTimer;

import com.flurry.android.FlurryAgent;
import com.selrafen.twerkmeter.R;
import com.selrafen.twerkmeter.ui.DialogHelper;
import com.selrafen.twerkmeter.ui.GameType;
import com.selrafen.twerkmeter.ui.SoundPlayer;

class CountdownTimer extends CountDownTimer
{
	final TwerkFragment fragment;
	
	CountdownTimer(TwerkFragment fragment, long millisInFuture, long countDownInterval)
	{
		super(millisInFuture, countDownInterval);
		this.fragment = fragment;
	}

	/**
	 * Nothing happens at the end, because the game already started on the zero tick.
	 */
	@Override
	public void onFinish()
	{
	}

	@Override
	public void onTick(long millisUntilFinished)
	{
		// One less than the whole seconds left, so a tick with 3000–3999 ms left shows 2, and the
		// start fires with 1000–1999 ms still on the clock.
		long sec = millisUntilFinished / 1000L - 1L;
		this.fragment.countdownText.setText(Long.toString(sec));
		if (sec == 0L)
		{
			this.fragment.countdownText.setText("TWERK!");
			DialogHelper.setTextSizeByHeight(this.fragment.countdownText, .12, this.fragment.getResources().getDisplayMetrics());
			this.fragment.vibrator.vibrate(500L);
		
			if(this.fragment.mode == GameType.TWERK_GAME)
			{
				SoundPlayer.getInstance().playSoundWithLoop(R.raw.gameloop, -1, 1.0F);	
			}		
			this.fragment.running = true;
		
			String modeString;
		
			switch(this.fragment.mode)
			{
				case TWERK_GAME:
					modeString = "TWERK_GAME";
					break;
				case SPEED_CHALLENGE:
					modeString = "SPEED_CHALLENGE";
					break;
				// Other modes still start the game but log no timed event.
				default:
					return;			
			}
		
			FlurryAgent.logEvent(modeString,true);
		

		}
		else if(this.fragment.mode == GameType.TWERK_GAME)
		{
			SoundPlayer.getInstance().play(R.raw.beep, 1.0F);	
		}
		
	}
}
