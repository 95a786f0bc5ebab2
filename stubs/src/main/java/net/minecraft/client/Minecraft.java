// Stand-in for Minecraft's Minecraft: the client, with its options, level and player; made by the loader when it runs as a client.
package net.minecraft.client;

import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.world.phys.HitResult;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.sounds.SoundManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
	private static Minecraft instance;
	public final Options f_91066_ = new Options();
	public ClientLevel f_91073_;
	public LocalPlayer f_91074_;
	/** What the player aims at, if anything. */
	public HitResult f_91077_;
	public final GameRenderer f_91063_ = new GameRenderer(this);
	/** The client's block and item tint handlers, filled by the colour handler events. */
	public final BlockColors blockColors = new BlockColors();
	public final ItemColors itemColors = new ItemColors();
	private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();
	private final BlockEntityRenderDispatcher blockEntityRenderDispatcher = new BlockEntityRenderDispatcher();
	private final SoundManager soundManager = new SoundManager(this);

	private Minecraft() {
	}

	public static Minecraft m_91087_() {
		return instance;
	}

	public BlockRenderDispatcher m_91289_() {
		return blockRenderer;
	}

	public BlockEntityRenderDispatcher m_167982_() {
		return blockEntityRenderDispatcher;
	}

	public SoundManager m_91106_() {
		return soundManager;
	}

	public static Minecraft start() {
		if (instance == null)
			instance = new Minecraft();
		return instance;
	}

	/** One client tick: the tick events, the client's block entity tickers and its player. */
	public void tick() {
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
		if (f_91073_ != null)
			f_91073_.tick();
		if (f_91074_ != null)
			f_91074_.m_8119_();
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
	}
}
