// Stand-in for the Minecraft client and Fabric Loader: loads the client entrypoints of fabric.mod.json, runs chat
// lines from standard input ('/' a command, a Tab at the end its suggestions) and ticks 20 times a second.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_310;
import net.minecraft.class_7157;

public final class StandInClient {
	private final class_310 client = new class_310();
	private final CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();

	public StandInClient() throws IOException, ReflectiveOperationException {
		for (URL modJson : Collections.list(StandInClient.class.getClassLoader().getResources("fabric.mod.json"))) {
			try (InputStreamReader reader = new InputStreamReader(modJson.openStream(), StandardCharsets.UTF_8)) {
				JsonObject entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
				if (entrypoints != null && entrypoints.has("client")) {
					for (JsonElement entrypoint : entrypoints.getAsJsonArray("client")) {
						// Only plain class names work; Fabric Loader also takes Class::member
						// references and object entries with an adapter.
						Class<?> type = Class.forName(entrypoint.getAsString());
						((ClientModInitializer) type.getDeclaredConstructor().newInstance()).onInitializeClient();
					}
				}
			}
		}

		// Fabric API fires this when a world's command tree arrives; here it fires once, after
		// every entrypoint has run.
		ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157());
	}

	public CommandDispatcher<FabricClientCommandSource> dispatcher() {
		return dispatcher;
	}

	public void tick() {
		client.method_1483().tick();
		ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
	}

	public static void main(String[] args) throws Exception {
		StandInClient game = new StandInClient();
		FabricClientCommandSource chat = message -> System.out.println(message.string());
		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread input = new Thread(() -> new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)).lines().forEach(lines::add));
		input.setDaemon(true);
		input.start();
		for (long nextTick = System.nanoTime(); input.isAlive() || !lines.isEmpty(); ) {
			String line = lines.poll(Math.max(0, nextTick - System.nanoTime()), TimeUnit.NANOSECONDS);
			if (line == null) {
				game.tick();
				nextTick += 50_000_000L;
			} else {
				game.chat(line, chat);
			}
		}
	}

	private void chat(String line, FabricClientCommandSource source) {
		try {
			// A line without a slash is dropped rather than sent as chat.
			if (line.startsWith("/") && line.endsWith("\t")) {
				System.out.println(String.join(", ", dispatcher.getCompletionSuggestions(line.substring(1, line.length() - 1), source).list()));
			} else if (line.startsWith("/")) {
				dispatcher.execute(line.substring(1), source);
			}
		} catch (CommandSyntaxException | RuntimeException e) {
			System.out.println(e.getMessage());
		}
	}
}
