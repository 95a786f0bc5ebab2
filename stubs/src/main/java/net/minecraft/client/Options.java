// Stand-in for Minecraft's Options: the client's language.
package net.minecraft.client;

public class Options {
	public String f_92075_ = "en_us";
}
