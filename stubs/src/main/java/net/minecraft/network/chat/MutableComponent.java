// Stand-in for Minecraft's MutableComponent: text with appended siblings.
package net.minecraft.network.chat;

public class MutableComponent implements Component {
	private final StringBuilder text;

	MutableComponent(String text) {
		this.text = new StringBuilder(text);
	}

	/**
	 * Copies sibling text now; Minecraft keeps the sibling.
	 */
	public MutableComponent m_7220_(Component sibling) {
		text.append(sibling.getString());
		return this;
	}

	@Override
	public String getString() {
		return text.toString();
	}

	@Override
	public String toString() {
		return getString();
	}
}
