// Stand-in for Mojang's Brigadier: a node matched by one fixed word.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

public final class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
	private final String literal;

	private LiteralArgumentBuilder(String literal) {
		this.literal = literal;
	}

	public static <S> LiteralArgumentBuilder<S> literal(String name) {
		return new LiteralArgumentBuilder<>(name);
	}

	@Override
	public int parse(String input, CommandContext<S> context) {
		return input.equals(literal) || input.startsWith(literal + " ") ? literal.length() : -1;
	}

	@Override
	public void listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
		// Brigadier checks the typed prefix here ignoring case; this stub leaves it to the
		// builder's case-sensitive check.
		builder.suggest(literal);
	}
}
