// Stand-in for Mojang's Brigadier: a string argument, one plain word or the rest of the line.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public final class StringArgumentType implements ArgumentType<String> {
	private final boolean greedy;

	private StringArgumentType(boolean greedy) {
		this.greedy = greedy;
	}

	public static StringArgumentType word() {
		return new StringArgumentType(false);
	}

	public static StringArgumentType greedyString() {
		return new StringArgumentType(true);
	}

	public static String getString(CommandContext<?> context, String name) {
		return context.getArgument(name, String.class);
	}

	@Override
	public String parse(String text) throws CommandSyntaxException {
		if (!greedy && !text.matches("[0-9A-Za-z_.+-]+")) {
			throw new CommandSyntaxException("Expected a word of letters, digits and _.+- but found '" + text + "'");
		}

		return text;
	}

	@Override
	public int length(String input) {
		return greedy ? input.length() : ArgumentType.super.length(input);
	}
}
