// Stand-in for Minecraft's SoundCategory (intermediary class_3419): only the music category is used.
package net.minecraft;

public enum class_3419 {
	field_15253
}
