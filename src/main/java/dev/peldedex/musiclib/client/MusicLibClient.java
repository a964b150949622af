/*
 * Fabric client entry point that builds a MusicController over a ClientMusicBackend, runs its tick
 * at the end of every client tick and registers the /musiclib client command tree. Each subcommand
 * calls one controller method and echoes a message prefixed with "[Music Lib] " through feedback.
 * The controller sits in a static field, so controller() throws until onInitializeClient has run.
 */
package dev.peldedex.musiclib.client;

import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import dev.peldedex.musiclib.api.MusicController;
import dev.peldedex.musiclib.api.MusicTrack;
import dev.peldedex.musiclib.api.RepeatMode;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_2561;
import net.minecraft.class_310;

public final class MusicLibClient implements ClientModInitializer {
	private static MusicController controller;

	@Override
	public void onInitializeClient() {
		controller = new MusicController(new ClientMusicBackend(class_310.method_1551()));
		// Without this hook tick() never runs, so finished tracks would neither advance the queue
		// nor replay under RepeatMode.ONE.
		ClientTickEvents.END_CLIENT_TICK.register(client -> controller.tick());
		ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> dispatcher.register(ClientCommandManager.literal("musiclib")
			.then(ClientCommandManager.literal("play")
				.then(ClientCommandManager.argument("soundId", StringArgumentType.greedyString())
					.suggests((context, builder) -> {
						VanillaMusicCatalog.names().forEach(builder::suggest);
						return builder.buildFuture();
					})
					.executes(context -> {
						// greedyString takes the whole rest of the input, colons and spaces
						// included, so a raw id such as minecraft:music_disc.cat reaches resolve
						// intact.
						String name = StringArgumentType.getString(context, "soundId");
						MusicTrack track = VanillaMusicCatalog.resolve(name);
						// A catalog miss becomes a track whose soundId is the raw text; without a
						// colon, parseSoundId throws, play() stops and rethrows, and the feedback
						// below is never sent.
						controller.playNow(track);
						feedback(context.getSource(), "Playing " + track.title());
						return 1;
					})))
			.then(ClientCommandManager.literal("list")
				.executes(context -> {
					feedback(context.getSource(), String.join(", ", VanillaMusicCatalog.names()));
					return 1;
				}))
			.then(ClientCommandManager.literal("pause")
				.executes(context -> {
					// pause and resume return silently unless the status is PLAYING or PAUSED
					// respectively, yet the feedback is still sent.
					controller.pause();
					feedback(context.getSource(), "Paused");
					return 1;
				}))
			.then(ClientCommandManager.literal("resume")
				.executes(context -> {
					controller.resume();
					feedback(context.getSource(), "Resumed");
					return 1;
				}))
			.then(ClientCommandManager.literal("stop")
				.executes(context -> {
					controller.stop();
					feedback(context.getSource(), "Stopped");
					return 1;
				}))
			.then(ClientCommandManager.literal("skip")
				.executes(context -> {
					controller.skip();
					feedback(context.getSource(), "Skipped");
					return 1;
				}))
			.then(ClientCommandManager.literal("volume")
				.then(ClientCommandManager.argument("value", FloatArgumentType.floatArg(0.0F, 1.0F))
					.executes(context -> {
						// floatArg(0, 1) rejects out-of-range values at parse time, matching the
						// range setVolume enforces.
						float volume = FloatArgumentType.getFloat(context, "value");
						controller.setVolume(volume);
						feedback(context.getSource(), "Volume " + volume);
						return 1;
					})))
			.then(ClientCommandManager.literal("shuffle")
				.then(ClientCommandManager.argument("enabled", BoolArgumentType.bool())
					.executes(context -> {
						boolean enabled = BoolArgumentType.getBool(context, "enabled");
						controller.setShuffle(enabled);
						feedback(context.getSource(), "Shuffle " + enabled);
						return 1;
					})))
			.then(ClientCommandManager.literal("repeat")
				.then(ClientCommandManager.argument("mode", StringArgumentType.word())
					.suggests((context, builder) -> {
						builder.suggest("none");
						builder.suggest("one");
						builder.suggest("all");
						return builder.buildFuture();
					})
					.executes(context -> {
						// Suggestions are only hints and word() accepts any token, so
						// parseRepeatMode validates, case-insensitively: "ALL" maps to
						// RepeatMode.ALL, anything else unknown throws.
						RepeatMode mode = parseRepeatMode(StringArgumentType.getString(context, "mode"));
						controller.setRepeatMode(mode);
						feedback(context.getSource(), "Repeat " + mode.name().toLowerCase());
						return 1;
					})))
			.then(ClientCommandManager.literal("state")
				.executes(context -> {
					// Prints the MusicState record's generated toString, full library and queue
					// included.
					feedback(context.getSource(), controller.state().toString());
					return 1;
				}))));
	}

	public static MusicController controller() {
		if (controller == null) {
			throw new IllegalStateException("Music Lib client is not initialized yet");
		}

		return controller;
	}

	private static RepeatMode parseRepeatMode(String mode) {
		return switch (mode.toLowerCase()) {
			case "none" -> RepeatMode.NONE;
			case "one" -> RepeatMode.ONE;
			case "all" -> RepeatMode.ALL;
			default -> throw new IllegalArgumentException("Unknown repeat mode: " + mode);
		};
	}

	private static void feedback(FabricClientCommandSource source, String message) {
		source.sendFeedback(class_2561.method_43470("[Music Lib] " + message));
	}
}
