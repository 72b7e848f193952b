/*
 * Process-wide sound helper: init builds one instance per Context, loading every SHORT_SOUNDS
 * resource into a SoundPool of at most four streams and mapping each resource to its sample. Short
 * sounds play by resource. Looped ones keep their stream under the resource, so their rate can
 * change and they can be stopped. Each playMusic creates a new MediaPlayer, kept until stopMusic
 * releases it. getPlayer caches a separate player per resource that is never started here.
 */
package com.selrafen.twerkmeter.ui;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.selrafen.twerkmeter.R;

/**
 * Plays the short sounds through a SoundPool and the music through MediaPlayers. MainActivity
 * hands it the application Context, and the short sounds load then.
 */
public class SoundPlayer {
	private static final int[] SHORT_SOUNDS = { R.raw.beep, R.raw.scratch, R.raw.gameloop,
			R.raw.twerk, R.raw.twerkleft, R.raw.twerkright, R.raw.thrust };

	private static SoundPlayer instance;

	private final Context context;
	private final SoundPool soundPool;
	private final SparseIntArray soundIds = new SparseIntArray();
	/** The stream of each sound started by playSoundWithLoop, for setSpeed and stopSound. */
	private final SparseIntArray streamIds = new SparseIntArray();
	private final SparseArray<MediaPlayer> players = new SparseArray<MediaPlayer>();
	private final SparseArray<MediaPlayer> music = new SparseArray<MediaPlayer>();

	private SoundPlayer(Context context) {
		this.context = context;
		soundPool = new SoundPool.Builder().setMaxStreams(4).build();
		for (int res : SHORT_SOUNDS) {
			soundIds.put(res, soundPool.load(context, res, 1));
		}
	}

	/**
	 * Loads the sounds once per application Context.
	 */
	public static void init(Context context) {
		// Contexts compare by reference, so a different Context rebuilds the pool and reloads
		// every sound; getInstance returns null until this has run.
		if (instance == null || instance.context != context) {
			instance = new SoundPlayer(context);
		}
	}

	public static SoundPlayer getInstance() {
		return instance;
	}

	/**
	 * Plays a short sound loop + 1 times (-1: until stopped) at the given rate, and returns its
	 * stream.
	 */
	public int play(int res, int loop, float rate) {
		// Only resources in SHORT_SOUNDS have a sample; any other res maps to 0 through
		// SparseIntArray's default.
		return soundPool.play(soundIds.get(res), 1f, 1f, 1, loop, rate);
	}

	public void play(int res, float rate) {
		play(res, 0, rate);
	}

	public void playSoundWithLoop(int res, int loop, float rate) {
		// A second call for the same res overwrites the stored stream, so setSpeed and stopSound
		// then reach only the newest one.
		streamIds.put(res, play(res, loop, rate));
	}

	public void setSpeed(int res, float rate) {
		soundPool.setRate(streamIds.get(res), rate);
	}

	public void stopSound(int res) {
		soundPool.stop(streamIds.get(res));
		streamIds.delete(res);
	}

	public void playMusic(int res, boolean loop) {
		MediaPlayer player = MediaPlayer.create(context, res);
		player.setLooping(loop);
		player.start();
		music.put(res, player);
	}

	public void stopMusic(int res) {
		MediaPlayer player = music.get(res);
		if (player != null) {
			player.stop();
			player.release();
			music.remove(res);
		}
	}

	/**
	 * A MediaPlayer for res, made once. GameAlgorithm reads the game loop's duration from it.
	 */
	public MediaPlayer getPlayer(int res) {
		MediaPlayer player = players.get(res);
		if (player == null) {
			player = MediaPlayer.create(context, res);
			players.put(res, player);
		}
		return player;
	}
}
