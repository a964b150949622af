/*
 * Controller playback phase; tick only checks for a finished track while PLAYING.
 */
package dev.peldedex.musiclib.api;

public enum PlaybackStatus {
	STOPPED,
	PLAYING,
	PAUSED
}
