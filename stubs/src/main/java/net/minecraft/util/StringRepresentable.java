// Stand-in for Minecraft's StringRepresentable: a value with a name used in saved data and block states.
package net.minecraft.util;

public interface StringRepresentable {
	String m_7912_();
}
