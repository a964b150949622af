/*
 * Kinds of change MusicController reports to its listeners after mutating calls.
 */
package dev.peldedex.musiclib.api;

public enum MusicEventType {
	TRACK_STARTED,
	PAUSED,
	RESUMED,
	STOPPED,
	VOLUME_CHANGED,
	QUEUE_CHANGED,
	LIBRARY_CHANGED,
	SETTINGS_CHANGED
}
