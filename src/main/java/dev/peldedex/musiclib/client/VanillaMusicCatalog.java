/*
 * Maps short names to MusicTrack entries for built-in sound ids, filled once in a static
 * initializer, and serves the /musiclib play and list commands. Lookups normalize the name first,
 * and resolve treats unmatched input as a raw sound id.
 */
package dev.peldedex.musiclib.client;

import dev.peldedex.musiclib.api.MusicTrack;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public final class VanillaMusicCatalog {
	/**
	 * LinkedHashMap keeps insertion order, so names() and the list command show tracks in the
	 * order added below.
	 */
	private static final Map<String, MusicTrack> TRACKS = new LinkedHashMap<>();
	/**
	 * Used for every entry and fallback track because MusicTrack rejects zero or negative
	 * durations; the controller never reads durations.
	 */
	private static final Duration UNKNOWN_DURATION = Duration.ofMinutes(10);

	static {
		add("menu", "Menu Music", "minecraft:music.menu");
		add("game", "Overworld Music", "minecraft:music.game");
		add("creative", "Creative Music", "minecraft:music.creative");
		add("underwater", "Underwater Music", "minecraft:music.under_water");
		add("end", "The End", "minecraft:music.end");
		add("dragon", "Ender Dragon", "minecraft:music.dragon");
		add("credits", "Credits", "minecraft:music.credits");
		add("nether_wastes", "Nether Wastes", "minecraft:music.nether.nether_wastes");
		add("basalt_deltas", "Basalt Deltas", "minecraft:music.nether.basalt_deltas");
		add("crimson_forest", "Crimson Forest", "minecraft:music.nether.crimson_forest");
		add("soul_sand_valley", "Soul Sand Valley", "minecraft:music.nether.soul_sand_valley");
		add("warped_forest", "Warped Forest", "minecraft:music.nether.warped_forest");
		add("13", "Music Disc 13", "minecraft:music_disc.13");
		add("cat", "Music Disc Cat", "minecraft:music_disc.cat");
		add("blocks", "Music Disc Blocks", "minecraft:music_disc.blocks");
		add("chirp", "Music Disc Chirp", "minecraft:music_disc.chirp");
		add("far", "Music Disc Far", "minecraft:music_disc.far");
		add("mall", "Music Disc Mall", "minecraft:music_disc.mall");
		add("mellohi", "Music Disc Mellohi", "minecraft:music_disc.mellohi");
		add("stal", "Music Disc Stal", "minecraft:music_disc.stal");
		add("strad", "Music Disc Strad", "minecraft:music_disc.strad");
		add("ward", "Music Disc Ward", "minecraft:music_disc.ward");
		add("11", "Music Disc 11", "minecraft:music_disc.11");
		add("wait", "Music Disc Wait", "minecraft:music_disc.wait");
		add("pigstep", "Music Disc Pigstep", "minecraft:music_disc.pigstep");
		add("otherside", "Music Disc Otherside", "minecraft:music_disc.otherside");
		add("5", "Music Disc 5", "minecraft:music_disc.5");
		add("relic", "Music Disc Relic", "minecraft:music_disc.relic");
		add("creator", "Music Disc Creator", "minecraft:music_disc.creator");
		add("creator_music_box", "Music Disc Creator Music Box", "minecraft:music_disc.creator_music_box");
		add("precipice", "Music Disc Precipice", "minecraft:music_disc.precipice");
	}

	private VanillaMusicCatalog() {
	}

	/**
	 * Example: "Nether-Wastes" normalizes to "nether_wastes" and finds that entry; a null name
	 * throws NullPointerException in normalize.
	 */
	public static Optional<MusicTrack> find(String name) {
		return Optional.ofNullable(TRACKS.get(normalize(name)));
	}

	/**
	 * The fallback keeps the raw, unnormalized text as id, title and soundId, so
	 * "minecraft:music.menu" stays usable, while blank input fails in the MusicTrack constructor.
	 */
	public static MusicTrack resolve(String nameOrSoundId) {
		return find(nameOrSoundId).orElseGet(() -> new MusicTrack(nameOrSoundId, nameOrSoundId, nameOrSoundId, UNKNOWN_DURATION));
	}

	/**
	 * The map's live key set view, not a copy, in insertion order.
	 */
	public static Set<String> names() {
		return TRACKS.keySet();
	}

	private static void add(String name, String title, String soundId) {
		// Keys are normalized while the track id keeps the name as given; every name here is
		// already lowercase with underscores, so both match.
		TRACKS.put(normalize(name), new MusicTrack(name, title, soundId, UNKNOWN_DURATION));
	}

	private static String normalize(String name) {
		return name.toLowerCase().replace('-', '_');
	}
}
