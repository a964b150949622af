// Stand-in for Mojang's Brigadier: a float argument within a range.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public final class FloatArgumentType implements ArgumentType<Float> {
	private final float minimum;
	private final float maximum;

	private FloatArgumentType(float minimum, float maximum) {
		this.minimum = minimum;
		this.maximum = maximum;
	}

	public static FloatArgumentType floatArg(float min, float max) {
		return new FloatArgumentType(min, max);
	}

	public static float getFloat(CommandContext<?> context, String name) {
		return context.getArgument(name, Float.class);
	}

	@Override
	public Float parse(String text) throws CommandSyntaxException {
		// The pattern refuses 1., which Brigadier's reader takes as 1.0; 0.5 and -.5 pass in both.
		if (!text.matches("-?[0-9]*\\.?[0-9]+")) {
			throw new CommandSyntaxException("Expected a float but found '" + text + "'");
		}

		float value = Float.parseFloat(text);
		if (value < minimum || value > maximum) {
			throw new CommandSyntaxException("Float must be between " + minimum + " and " + maximum + ", found " + value);
		}

		return value;
	}
}
