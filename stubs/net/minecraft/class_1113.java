// Stand-in for Minecraft's SoundInstance (intermediary class_1113): here only the random source a sound is made with.
package net.minecraft;

import java.util.Random;

public interface class_1113 {
	static Random method_43221() {
		return new Random();
	}
}
