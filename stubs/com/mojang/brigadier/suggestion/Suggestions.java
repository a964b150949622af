// Stand-in for Mojang's Brigadier: the suggestions for a partly typed command.
package com.mojang.brigadier.suggestion;

import java.util.List;

public record Suggestions(List<String> list) {
}
