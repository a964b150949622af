// Stand-in for Mojang's Brigadier: gathers the suggestions that fit what is typed so far.
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public final class SuggestionsBuilder {
	private final String remaining;
	private final List<String> suggestions = new ArrayList<>();

	public SuggestionsBuilder(String remaining) {
		this.remaining = remaining;
	}

	public SuggestionsBuilder suggest(String text) {
		// Brigadier adds any text except the one already typed, with no prefix filter of its own.
		if (text.startsWith(remaining)) {
			suggestions.add(text);
		}

		return this;
	}

	public Suggestions build() {
		return new Suggestions(List.copyOf(suggestions));
	}

	public CompletableFuture<Suggestions> buildFuture() {
		return CompletableFuture.completedFuture(build());
	}
}
