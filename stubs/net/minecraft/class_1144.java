// Stand-in for Minecraft's SoundManager (class_1144), with no sound device: it prints each play, stop, pause and
// resume. A sound that doesn't repeat ends after standin.soundTicks ticks (default 100); a paused one waits.
package net.minecraft;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class class_1144 {
	private static final int SOUND_TICKS = Integer.getInteger("standin.soundTicks", 100);

	private final Map<class_1102, Integer> ticksPlayed = new LinkedHashMap<>();
	private final Set<class_1102> paused = new HashSet<>();

	public void method_4873(class_1102 sound) {
		ticksPlayed.put(sound, 0);
		System.out.println("[Sound] play " + sound.sound.id() + " volume " + sound.field_5442 + " repeat " + sound.field_5446);
	}

	public void method_4870(class_1102 sound) {
		ticksPlayed.remove(sound);
		paused.remove(sound);
		System.out.println("[Sound] stop " + sound.sound.id());
	}

	public boolean method_4877(class_1102 sound) {
		return ticksPlayed.containsKey(sound);
	}

	public void method_71939(class_3419... keptCategories) {
		List<class_3419> kept = List.of(keptCategories);
		for (class_1102 sound : ticksPlayed.keySet()) {
			if (!kept.contains(sound.category)) {
				paused.add(sound);
			}
		}

		System.out.println("[Sound] pause");
	}

	public void method_4880() {
		paused.clear();
		System.out.println("[Sound] resume");
	}

	public void tick() {
		ticksPlayed.replaceAll((sound, ticks) -> paused.contains(sound) || sound.field_5446 ? ticks : ticks + 1);
		ticksPlayed.values().removeIf(ticks -> ticks >= SOUND_TICKS);
	}
}
