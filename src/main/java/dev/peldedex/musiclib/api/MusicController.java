/*
 * Keeps a track library, a consumable play queue and playback settings, and turns each call into
 * MusicBackend commands plus listener events. play, skip and onTrackFinished take tracks from
 * nextQueuedTrack, which removes them from the queue and, under RepeatMode.ALL, refills an empty
 * queue from the library. tick must be called regularly to notice when the backend stops by itself
 * while status is PLAYING. Every public mutator ends in emit, which hands listeners a fresh
 * MusicState snapshot.
 */
package dev.peldedex.musiclib.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Random;

public final class MusicController {
	private final MusicBackend backend;
	private final List<MusicTrack> library = new ArrayList<>();
	private final List<MusicTrack> queue = new ArrayList<>();
	private final List<MusicEventListener> listeners = new ArrayList<>();
	private final Random random = new Random();

	private PlaybackStatus status = PlaybackStatus.STOPPED;
	private RepeatMode repeatMode = RepeatMode.NONE;
	private MusicTrack currentTrack;
	private float volume = 1.0F;
	private boolean shuffle;

	public MusicController(MusicBackend backend) {
		this.backend = Objects.requireNonNull(backend, "backend");
	}

	public void addListener(MusicEventListener listener) {
		listeners.add(Objects.requireNonNull(listener, "listener"));
	}

	public void removeListener(MusicEventListener listener) {
		listeners.remove(listener);
	}

	public void addToLibrary(MusicTrack track) {
		library.add(Objects.requireNonNull(track, "track"));
		emit(MusicEventType.LIBRARY_CHANGED);
	}

	public void addPlaylist(Playlist playlist) {
		library.addAll(playlist.tracks());
		emit(MusicEventType.LIBRARY_CHANGED);
	}

	public void enqueue(MusicTrack track) {
		queue.add(Objects.requireNonNull(track, "track"));
		emit(MusicEventType.QUEUE_CHANGED);
	}

	public void enqueueAll(List<MusicTrack> tracks) {
		for (MusicTrack track : tracks) {
			queue.add(Objects.requireNonNull(track, "track"));
		}
		emit(MusicEventType.QUEUE_CHANGED);
	}

	public void clearQueue() {
		queue.clear();
		emit(MusicEventType.QUEUE_CHANGED);
	}

	/**
	 * Starts currentTrack, or the next queued track when none is set; if nothing is available it
	 * falls into stop(). The backend is told to loop only under RepeatMode.ONE.
	 */
	public void play() {
		if (currentTrack == null) {
			currentTrack = nextQueuedTrack();
		}

		if (currentTrack == null) {
			stop();
			return;
		}

		status = PlaybackStatus.PLAYING;
		// status is set before the backend call; if the backend throws, stop() resets to STOPPED,
		// clears the track and emits STOPPED before the exception propagates, so TRACK_STARTED
		// only follows a successful start.
		try {
			backend.play(currentTrack, volume, repeatMode == RepeatMode.ONE);
		} catch (RuntimeException e) {
			stop();
			throw e;
		}
		emit(MusicEventType.TRACK_STARTED);
	}

	public void playNow(MusicTrack track) {
		currentTrack = Objects.requireNonNull(track, "track");
		play();
	}

	public void pause() {
		if (status != PlaybackStatus.PLAYING) {
			return;
		}

		status = PlaybackStatus.PAUSED;
		backend.pause();
		emit(MusicEventType.PAUSED);
	}

	public void resume() {
		if (status != PlaybackStatus.PAUSED) {
			return;
		}

		status = PlaybackStatus.PLAYING;
		backend.resume();
		emit(MusicEventType.RESUMED);
	}

	public void stop() {
		currentTrack = null;
		status = PlaybackStatus.STOPPED;
		backend.stop();
		emit(MusicEventType.STOPPED);
	}

	/**
	 * Discards the current track for the next queued one; with an empty queue and no ALL refill,
	 * play() receives null and stops.
	 */
	public void skip() {
		currentTrack = nextQueuedTrack();
		play();
	}

	public void onTrackFinished() {
		if (repeatMode == RepeatMode.ONE) {
			play();
			return;
		}

		skip();
	}

	/**
	 * Polled each client tick by MusicLibClient; paused or stopped playback is ignored, so only a
	 * PLAYING track the backend no longer reports as playing counts as finished.
	 */
	public void tick() {
		if (status == PlaybackStatus.PLAYING && !backend.isPlaying()) {
			onTrackFinished();
		}
	}

	public void setVolume(float volume) {
		if (volume < 0.0F || volume > 1.0F) {
			throw new IllegalArgumentException("volume must be between 0.0 and 1.0");
		}

		this.volume = volume;
		backend.setVolume(volume);
		emit(MusicEventType.VOLUME_CHANGED);
	}

	public void setShuffle(boolean shuffle) {
		this.shuffle = shuffle;
		emit(MusicEventType.SETTINGS_CHANGED);
	}

	public void setRepeatMode(RepeatMode repeatMode) {
		this.repeatMode = Objects.requireNonNull(repeatMode, "repeatMode");
		emit(MusicEventType.SETTINGS_CHANGED);
	}

	public MusicState state() {
		return new MusicState(currentTrack, List.copyOf(library), List.copyOf(queue), status, repeatMode, volume, shuffle);
	}

	/**
	 * Live read-only views that follow later changes, unlike the copies taken by state().
	 */
	public List<MusicTrack> library() {
		return Collections.unmodifiableList(library);
	}

	public List<MusicTrack> queue() {
		return Collections.unmodifiableList(queue);
	}

	/**
	 * Example: queue [A, B, C] with shuffle off yields A and leaves [B, C]; with shuffle on,
	 * nextInt(3) picks index 0, 1 or 2. Removal here emits no QUEUE_CHANGED itself.
	 */
	private MusicTrack nextQueuedTrack() {
		if (queue.isEmpty() && repeatMode == RepeatMode.ALL) {
			queue.addAll(library);
		}

		if (queue.isEmpty()) {
			return null;
		}

		int index = shuffle ? random.nextInt(queue.size()) : 0;
		return queue.remove(index);
	}

	private void emit(MusicEventType type) {
		MusicEvent event = new MusicEvent(type, state());
		// Iterating a copy lets a listener add or remove listeners during dispatch without a
		// ConcurrentModificationException.
		for (MusicEventListener listener : List.copyOf(listeners)) {
			listener.onMusicEvent(event);
		}
	}
}
