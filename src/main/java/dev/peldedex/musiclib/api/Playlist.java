/*
 * Named track list; the constructor rejects a blank name and stores an unmodifiable List.copyOf
 * copy, which also rejects a null list or element.
 */
package dev.peldedex.musiclib.api;

import java.util.List;
import java.util.Objects;

public record Playlist(String name, List<MusicTrack> tracks) {
	public Playlist {
		if (name == null || name.isBlank()) {
			throw new IllegalArgumentException("name must not be blank");
		}

		tracks = List.copyOf(Objects.requireNonNull(tracks, "tracks"));
	}
}
