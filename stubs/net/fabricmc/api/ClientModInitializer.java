// Stand-in for Fabric Loader's client entrypoint type: the loader calls it once the client exists.
package net.fabricmc.api;

@FunctionalInterface
public interface ClientModInitializer {
	void onInitializeClient();
}
