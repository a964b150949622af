// Stand-in for Mojang's Brigadier: a true or false argument.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/**
 * No suggestions here, unlike Brigadier, whose bool type offers true and false.
 */
public final class BoolArgumentType implements ArgumentType<Boolean> {
	private BoolArgumentType() {
	}

	public static BoolArgumentType bool() {
		return new BoolArgumentType();
	}

	public static boolean getBool(CommandContext<?> context, String name) {
		return context.getArgument(name, Boolean.class);
	}

	@Override
	public Boolean parse(String text) throws CommandSyntaxException {
		if (!text.equals("true") && !text.equals("false")) {
			throw new CommandSyntaxException("Expected true or false but found '" + text + "'");
		}

		return Boolean.valueOf(text);
	}
}
