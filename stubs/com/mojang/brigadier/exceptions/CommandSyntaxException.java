// Stand-in for Mojang's Brigadier: an unknown command or a bad argument.
package com.mojang.brigadier.exceptions;

public final class CommandSyntaxException extends Exception {
	public CommandSyntaxException(String message) {
		super(message);
	}
}
