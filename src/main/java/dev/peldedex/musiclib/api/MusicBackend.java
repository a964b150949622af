/*
 * Sound-output operations that MusicController drives: start, pause, resume, stop, volume and
 * playing check.
 */
package dev.peldedex.musiclib.api;

public interface MusicBackend {
	void play(MusicTrack track, float volume, boolean loop);

	void pause();

	void resume();

	void stop();

	void setVolume(float volume);

	boolean isPlaying();
}
