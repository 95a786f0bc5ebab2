// Stand-in for Minecraft's KeyMapping: a named key of a category; each press is counted until it is consumed.
package net.minecraft.client;

public class KeyMapping {
	private final String name;
	private final int key;
	private final String category;
	private int clickCount;

	public KeyMapping(String name, int key, String category) {
		this.name = name;
		this.key = key;
		this.category = category;
	}

	/** Takes one press, if any is left. */
	public boolean m_90859_() {
		if (clickCount == 0)
			return false;
		clickCount--;
		return true;
	}

	/** Setup for tests: the player presses the key once, as the game's input counts it. */
	public void press() {
		clickCount++;
	}

	@Override
	public String toString() {
		return name + " (" + key + ", " + category + ")";
	}
}
