/*
 * Creates the mod's single network channel and gives each packet class a numeric discriminator
 * with its encoder, decoder and handler. Both sides must run register() with the same list, since
 * a message is identified on the wire only by its number.
 */
package net.mcreator.zombierool.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The mod's network channel. register() is called once by the mod's constructor.
 */
public class NetworkHandler {
	/**
	 * Client and server accept each other only when this string is equal on both sides, so a
	 * changed message list calls for a new value.
	 */
	private static final String PROTOCOL_VERSION = "1";
	public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(new ResourceLocation("zombierool", "main"), () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals,
			PROTOCOL_VERSION::equals);

	public static void register() {
		// Ids count up from 0 in call order, so RecoilPacket is 0 and
		// SyncActiveWunderfizzPositionPacket is 6; inserting a line shifts every later id.
		int id = 0;
		INSTANCE.registerMessage(id++, RecoilPacket.class, RecoilPacket::encode, RecoilPacket::decode, RecoilPacket::handle);
		INSTANCE.registerMessage(id++, WaveUpdatePacket.class, WaveUpdatePacket::encode, WaveUpdatePacket::decode, WaveUpdatePacket::handle);
		INSTANCE.registerMessage(id++, CaptureWallTexturePacket.class, CaptureWallTexturePacket::encode, CaptureWallTexturePacket::decode, CaptureWallTexturePacket::handle);
		// These messages decode through their buffer constructor instead of a static decode
		// method.
		INSTANCE.registerMessage(id++, PurchaseWunderfizzMessage.class, PurchaseWunderfizzMessage::encode, PurchaseWunderfizzMessage::new, PurchaseWunderfizzMessage::handler);
		INSTANCE.registerMessage(id++, CollectWunderfizzDrinkMessage.class, CollectWunderfizzDrinkMessage::encode, CollectWunderfizzDrinkMessage::new, CollectWunderfizzDrinkMessage::handler);
		INSTANCE.registerMessage(id++, StartWunderfizzDrinkAnimationPacket.class, StartWunderfizzDrinkAnimationPacket::encode, StartWunderfizzDrinkAnimationPacket::new,
				StartWunderfizzDrinkAnimationPacket::handle);
		INSTANCE.registerMessage(id++, SyncActiveWunderfizzPositionPacket.class, SyncActiveWunderfizzPositionPacket::encode, SyncActiveWunderfizzPositionPacket::new,
				SyncActiveWunderfizzPositionPacket::handle);
	}
}
