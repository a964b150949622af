/*
 * NONE stops after the queue, ONE replays and loops the track, ALL refills from library.
 */
package dev.peldedex.musiclib.api;

public enum RepeatMode {
	NONE,
	ONE,
	ALL
}
