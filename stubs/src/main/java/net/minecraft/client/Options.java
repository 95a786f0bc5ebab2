// Stand-in for Minecraft's Options: the client's language.
package net.minecraft.client;

public class Options {
	public String f_92075_ = "en_us";
	/** The keys, the mods' ones included. */
	public KeyMapping[] f_92059_ = new KeyMapping[0];
}
