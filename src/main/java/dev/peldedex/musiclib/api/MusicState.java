/*
 * Snapshot of controller state; state() fills its lists with unmodifiable copies.
 */
package dev.peldedex.musiclib.api;

import java.util.List;

public record MusicState(
	MusicTrack currentTrack,
	List<MusicTrack> library,
	List<MusicTrack> queue,
	PlaybackStatus status,
	RepeatMode repeatMode,
	float volume,
	boolean shuffle
) {
}
