/*
 * Drives the client mod end to end through a StandInClient: boot builds one, which runs the mod's
 * client entrypoints and fires command registration, then fetches the mod's controller. Tests
 * either dispatch musiclib command lines or call the controller directly, advance time with tick,
 * and check what reaches OUTPUT, where the game's sound manager prints each play, stop, pause and
 * resume and command feedback is printed too. The game, controller and OUTPUT are static and
 * shared by every test, so reset returns playback to stopped, no repeat, no shuffle, volume 1 and
 * an empty queue before each one.
 */
package dev.peldedex.musiclib.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import dev.peldedex.musiclib.api.MusicController;
import dev.peldedex.musiclib.api.MusicEvent;
import dev.peldedex.musiclib.api.MusicEventListener;
import dev.peldedex.musiclib.api.MusicEventType;
import dev.peldedex.musiclib.api.MusicTrack;
import dev.peldedex.musiclib.api.PlaybackStatus;
import dev.peldedex.musiclib.api.Playlist;
import dev.peldedex.musiclib.api.RepeatMode;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.StandInClient;

final class MusicLibClientTest {
	/**
	 * Collects everything written to System.out once boot redirects it; run and reset clear it, so
	 * it holds only what happened since the last clear.
	 */
	private static final ByteArrayOutputStream OUTPUT = new ByteArrayOutputStream();
	/**
	 * Three discs in a fixed order, cat, far, mall; the queue tests check plays against that
	 * order.
	 */
	private static final List<MusicTrack> DISCS = List.of(VanillaMusicCatalog.resolve("cat"), VanillaMusicCatalog.resolve("far"), VanillaMusicCatalog.resolve("mall"));
	private static StandInClient game;
	private static MusicController controller;

	@BeforeAll
	static void boot() throws Exception {
		System.setOut(new PrintStream(OUTPUT, true));
		game = new StandInClient();
		controller = MusicLibClient.controller();
	}

	@BeforeEach
	void reset() throws Exception {
		run("stop");
		run("repeat none");
		run("shuffle false");
		run("volume 1");
		controller.clearQueue();
		// Drops what the reset commands printed, so each test starts from an empty log.
		OUTPUT.reset();
	}

	/**
	 * Clears OUTPUT first, so the returned string holds only this command's sound lines and
	 * feedback. A parse error throws CommandSyntaxException, and an exception thrown by the
	 * command itself also reaches the caller.
	 */
	private static String run(String command) throws CommandSyntaxException {
		OUTPUT.reset();
		game.dispatcher().execute("musiclib " + command, message -> System.out.println(message.string()));
		return OUTPUT.toString();
	}

	/**
	 * Each step ticks the game's sound manager and then the END_CLIENT_TICK listeners; a sound
	 * that doesn't repeat ends after 100 ticks by default.
	 */
	private static void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			game.tick();
		}
	}

	/**
	 * Keeps the id from each play line since the last clear, in order: for "[Sound] play
	 * minecraft:music_disc.cat volume 1.0 repeat false" the third space-separated field is
	 * minecraft:music_disc.cat. Direct controller calls don't clear OUTPUT, so this spans every
	 * play since reset.
	 */
	private static List<String> played() {
		return OUTPUT.toString().lines().filter(line -> line.startsWith("[Sound] play ")).map(line -> line.split(" ")[2]).toList();
	}

	@Test
	void playsByCatalogNameOrSoundIdAndListsTheCatalog() throws Exception {
		assertEquals("[Sound] play minecraft:music.nether.nether_wastes volume 1.0 repeat false\n[Music Lib] Playing Nether Wastes\n", run("play Nether-Wastes"));
		// endsWith, because Nether Wastes is still playing and lines about it can come first.
		assertTrue(run("play minecraft:music.menu").endsWith("[Sound] play minecraft:music.menu volume 1.0 repeat false\n[Music Lib] Playing minecraft:music.menu\n"));
		assertTrue(run("list").startsWith("[Music Lib] menu, game, creative, underwater,"));
	}

	@Test
	void pausesResumesSkipsAndStops() throws Exception {
		run("play cat");
		assertEquals("[Sound] pause\n[Music Lib] Paused\n", run("pause"));
		// A paused sound's ticks aren't counted, so after 200 ticks cat, which would end at 100,
		// is still there to resume.
		tick(200);
		assertEquals("[Sound] resume\n[Music Lib] Resumed\n", run("resume"));
		controller.enqueue(DISCS.get(1));
		// far was queued just before, so skip starts it, and the stop that follows names far.
		assertTrue(run("skip").contains("[Sound] play minecraft:music_disc.far"));
		assertEquals("[Sound] stop minecraft:music_disc.far\n[Music Lib] Stopped\n", run("stop"));
	}

	@Test
	void setsVolumeShuffleAndRepeat() throws Exception {
		assertEquals("[Music Lib] Volume 0.5\n", run("volume 0.5"));
		assertTrue(run("play cat").contains("volume 0.5 repeat false"));
		// 2 is outside the volume argument's range and fails as a syntax error; the unknown repeat
		// mode below fails with IllegalArgumentException instead.
		assertThrows(CommandSyntaxException.class, () -> run("volume 2"));
		run("shuffle true");
		// Upper-case ALL is taken like the lower-case modes used in reset.
		assertEquals("[Music Lib] Repeat all\n", run("repeat ALL"));
		assertThrows(IllegalArgumentException.class, () -> run("repeat twice"));
		assertTrue(run("state").contains("repeatMode=ALL, volume=0.5, shuffle=true"));
	}

	@Test
	void suggestsCatalogNamesAndRepeatModes() throws Exception {
		// The trailing space leaves an empty word to complete, so every name passes the prefix
		// filter; comparing lists checks their order too, and the source is never read, so null is
		// enough.
		assertEquals(List.copyOf(VanillaMusicCatalog.names()), game.dispatcher().getCompletionSuggestions("musiclib play ", null).list());
		assertEquals(List.of("none", "one", "all"), game.dispatcher().getCompletionSuggestions("musiclib repeat ", null).list());
	}

	@Test
	void tickHandlerReplaysAnEndedTrackWithRepeatOne() throws Exception {
		run("play cat");
		run("repeat one");
		OUTPUT.reset();
		// cat's count reaches 100 on the 100th tick and the sound manager drops it before the
		// listeners run in that same tick, so the handler finds it ended and plays it again, now
		// repeating.
		tick(100);
		assertEquals("[Sound] stop minecraft:music_disc.cat\n[Sound] play minecraft:music_disc.cat volume 1.0 repeat true\n", OUTPUT.toString());
		assertThrows(IllegalArgumentException.class, () -> run("play nocolon"));
		// One more tick after the rejected play must pass without an exception.
		tick(1);
	}

	@Test
	void anotherModPlaysAPlaylistAndRepeatAllRefillsFromTheLibrary() {
		controller.addPlaylist(new Playlist("discs", DISCS.subList(0, 2)));
		controller.setRepeatMode(RepeatMode.ALL);
		// Each disc ends after 100 ticks: cat plays from the start, far from tick 100 and, since
		// repeat ALL refills, cat again from tick 200.
		controller.play();
		tick(200);
		assertEquals(List.of("minecraft:music_disc.cat", "minecraft:music_disc.far", "minecraft:music_disc.cat"), played());
	}

	@Test
	void playsTheQueueInOrderAndStopsWhenSkippedPastItsEnd() {
		controller.enqueueAll(DISCS);
		controller.play();
		tick(100);
		// After 100 ticks cat has ended and far is playing; the first skip starts mall and the
		// second finds nothing left and stops.
		controller.skip();
		controller.skip();
		assertEquals(List.of("minecraft:music_disc.cat", "minecraft:music_disc.far", "minecraft:music_disc.mall"), played());
		assertEquals(PlaybackStatus.STOPPED, controller.state().status());
	}

	@Test
	void shuffleTakesEachQueuedTrackOnce() {
		controller.setShuffle(true);
		controller.enqueueAll(DISCS);
		controller.play();
		controller.skip();
		controller.skip();
		// Shuffle makes the order unknown, so only the set of ids is compared; three plays and an
		// empty queue show each track came out once.
		assertEquals(Set.of("minecraft:music_disc.cat", "minecraft:music_disc.far", "minecraft:music_disc.mall"), Set.copyOf(played()));
		assertEquals(List.of(), controller.queue());
	}

	@Test
	void pausesAndResumesOnlyFromTheRightStatusAndTellsListeners() {
		List<MusicEvent> events = new ArrayList<>();
		MusicEventListener listener = events::add;
		controller.addListener(listener);
		// Neither this resume with nothing paused, the pause with nothing playing, nor the resume
		// while playNow's track runs adds an event; the last resume comes after removal, so only
		// TRACK_STARTED and PAUSED are recorded.
		controller.resume();
		controller.pause();
		controller.playNow(DISCS.get(0));
		controller.resume();
		controller.pause();
		controller.removeListener(listener);
		controller.resume();
		assertEquals(List.of(MusicEventType.TRACK_STARTED, MusicEventType.PAUSED), events.stream().map(MusicEvent::type).toList());
		// The event's state still reads PAUSED although the controller is PLAYING by the end.
		assertEquals(PlaybackStatus.PAUSED, events.get(1).state().status());
		assertEquals(PlaybackStatus.PLAYING, controller.state().status());
	}

	@Test
	void rejectsBlankValuesAndVolumeOutOfRange() {
		// A blank first field, a zero duration, an empty playlist name and a volume above 1 are
		// each refused.
		assertThrows(IllegalArgumentException.class, () -> new MusicTrack(" ", "t", "a:b", Duration.ofSeconds(1)));
		assertThrows(IllegalArgumentException.class, () -> new MusicTrack("a", "t", "a:b", Duration.ZERO));
		assertThrows(IllegalArgumentException.class, () -> new Playlist("", List.of()));
		assertThrows(IllegalArgumentException.class, () -> controller.setVolume(1.5F));
	}
}
