// Stand-in for Minecraft's client (MinecraftClient, intermediary class_310): the one instance and its sound manager.
package net.minecraft;

public final class class_310 {
	private static class_310 instance;
	private final class_1144 soundManager = new class_1144();

	public class_310() {
		instance = this;
	}

	public static class_310 method_1551() {
		return instance;
	}

	public class_1144 method_1483() {
		return soundManager;
	}
}
