// Stand-in for Mojang's Brigadier, which no registry here serves: parses a typed command line against the registered tree.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

public final class CommandDispatcher<S> {
	private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

	public void register(LiteralArgumentBuilder<S> command) {
		root.then(command);
	}

	public int execute(String input, S source) throws CommandSyntaxException {
		CommandContext<S> context = new CommandContext<>(source);
		Command<S> command = walk(input, context).getCommand();
		if (command == null) {
			throw new CommandSyntaxException("Unknown or incomplete command: " + input);
		}

		return command.run(context);
	}

	public Suggestions getCompletionSuggestions(String input, S source) throws CommandSyntaxException {
		int space = input.lastIndexOf(' ');
		CommandContext<S> context = new CommandContext<>(source);
		ArgumentBuilder<S, ?> node = walk(input.substring(0, Math.max(space, 0)), context);
		SuggestionsBuilder builder = new SuggestionsBuilder(input.substring(space + 1));
		for (ArgumentBuilder<S, ?> child : node.getChildren()) {
			child.listSuggestions(context, builder);
		}

		return builder.build();
	}

	private ArgumentBuilder<S, ?> walk(String input, CommandContext<S> context) throws CommandSyntaxException {
		ArgumentBuilder<S, ?> node = root;
		String rest = input;
		while (!rest.isEmpty()) {
			ArgumentBuilder<S, ?> parent = node;
			// The first child that reads the text wins and a throwing child ends the walk, whereas
			// Brigadier tries every child and keeps the best parse.
			for (ArgumentBuilder<S, ?> child : parent.getChildren()) {
				int length = child.parse(rest, context);
				if (length >= 0) {
					node = child;
					rest = rest.substring(Math.min(length + 1, rest.length()));
					break;
				}
			}

			if (node == parent) {
				throw new CommandSyntaxException("Unknown command at: " + rest);
			}
		}

		return node;
	}
}
