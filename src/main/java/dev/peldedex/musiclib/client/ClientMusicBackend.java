/*
 * Implements MusicBackend over the client object passed in, holding at most one
 * MusicSoundInstance, since play stops the previous sound before creating a new one. A
 * namespace:path sound id becomes a class_2960, then a class_3414 via method_47908, wrapped in a
 * new instance that goes to client.method_1483(); stop, setVolume and isPlaying act only on that
 * held instance and do nothing or report false when none is held.
 */
package dev.peldedex.musiclib.client;

import dev.peldedex.musiclib.api.MusicBackend;
import dev.peldedex.musiclib.api.MusicTrack;

import net.minecraft.class_1102;
import net.minecraft.class_1113;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3419;

public final class ClientMusicBackend implements MusicBackend {
	private final class_310 client;
	private MusicSoundInstance currentSound;

	public ClientMusicBackend(class_310 client) {
		this.client = client;
	}

	@Override
	public void play(MusicTrack track, float volume, boolean loop) {
		stop();
		class_2960 soundId = parseSoundId(track.soundId());
		class_3414 soundEvent = class_3414.method_47908(soundId);
		currentSound = new MusicSoundInstance(soundEvent, volume, loop);
		client.method_1483().method_4873(currentSound);
	}

	@Override
	public void pause() {
		client.method_1483().method_71939();
	}

	@Override
	public void resume() {
		client.method_1483().method_4880();
	}

	@Override
	public void stop() {
		if (currentSound != null) {
			client.method_1483().method_4870(currentSound);
			currentSound = null;
		}
	}

	@Override
	public void setVolume(float volume) {
		if (currentSound != null) {
			currentSound.setMusicVolume(volume);
		}
	}

	@Override
	public boolean isPlaying() {
		return currentSound != null && client.method_1483().method_4877(currentSound);
	}

	/**
	 * Splits at the first colon: "minecraft:music.menu" gives namespace "minecraft" and path
	 * "music.menu", while "menu" (no colon), ":x" (empty namespace) and "x:" (empty path) throw.
	 */
	private static class_2960 parseSoundId(String soundId) {
		int separator = soundId.indexOf(':');
		if (separator < 1 || separator == soundId.length() - 1) {
			throw new IllegalArgumentException("soundId must be namespace:path, got " + soundId);
		}

		return class_2960.method_60655(soundId.substring(0, separator), soundId.substring(separator + 1));
	}

	private static final class MusicSoundInstance extends class_1102 {
		private MusicSoundInstance(class_3414 soundEvent, float volume, boolean loop) {
			super(soundEvent, class_3419.field_15253, class_1113.method_43221());
			// The volume lives in field_5442, the same field setMusicVolume rewrites for later
			// changes; the loop flag goes into field_5446.
			this.field_5442 = volume;
			this.field_5441 = 1.0F;
			this.field_5446 = loop;
			this.field_5451 = 0;
			this.field_18936 = true;
		}

		private void setMusicVolume(float volume) {
			this.field_5442 = volume;
		}
	}
}
