// Stand-in for Minecraft's AbstractSoundInstance (intermediary class_1102): a sound, its category and how it plays.
package net.minecraft;

import java.util.Random;

public abstract class class_1102 implements class_1113 {
	final class_3414 sound;
	final class_3419 category;
	protected float field_5442 = 1.0F;
	protected float field_5441 = 1.0F;
	protected boolean field_5446;
	protected int field_5451;
	protected boolean field_18936;

	protected class_1102(class_3414 sound, class_3419 category, Random random) {
		this.sound = sound;
		this.category = category;
	}
}
