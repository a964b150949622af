/*
 * Callback that MusicController calls directly, in registration order, for each event.
 */
package dev.peldedex.musiclib.api;

@FunctionalInterface
public interface MusicEventListener {
	void onMusicEvent(MusicEvent event);
}
