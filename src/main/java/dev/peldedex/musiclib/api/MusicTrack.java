/*
 * Track description whose constructor rejects a null or blank (whitespace-only) id, title or
 * soundId, throws NullPointerException on a null duration and IllegalArgumentException on a zero
 * or negative one: Duration.ZERO fails, Duration.ofSeconds(1) passes.
 */
package dev.peldedex.musiclib.api;

import java.time.Duration;
import java.util.Objects;

public record MusicTrack(String id, String title, String soundId, Duration duration) {
	public MusicTrack {
		if (id == null || id.isBlank()) {
			throw new IllegalArgumentException("id must not be blank");
		}

		if (title == null || title.isBlank()) {
			throw new IllegalArgumentException("title must not be blank");
		}

		if (soundId == null || soundId.isBlank()) {
			throw new IllegalArgumentException("soundId must not be blank");
		}

		Objects.requireNonNull(duration, "duration");
		if (duration.isNegative() || duration.isZero()) {
			throw new IllegalArgumentException("duration must be positive");
		}
	}
}
