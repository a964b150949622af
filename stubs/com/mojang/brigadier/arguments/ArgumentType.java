// Stand-in for Mojang's Brigadier: how an argument is read from the command line.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T> {
	T parse(String text) throws CommandSyntaxException;

	/** How much of the input the argument takes: one word by default. */
	default int length(String input) {
		int space = input.indexOf(' ');
		return space < 0 ? input.length() : space;
	}
}
