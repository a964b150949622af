/*
 * Pairs an event kind with the controller snapshot taken at emission.
 */
package dev.peldedex.musiclib.api;

public record MusicEvent(MusicEventType type, MusicState state) {
}
