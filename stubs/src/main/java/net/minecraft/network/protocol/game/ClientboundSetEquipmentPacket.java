// Stand-in for Minecraft's ClientboundSetEquipmentPacket: an entity's equipment sent to a client.
package net.minecraft.network.protocol.game;

import java.util.List;

import com.mojang.datafixers.util.Pair;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

/**
 * Only holds the entity id and slots; unlike Minecraft's packet, nothing is encoded or handled.
 */
public class ClientboundSetEquipmentPacket implements Packet<ClientGamePacketListener> {
	public final int entityId;
	public final List<Pair<EquipmentSlot, ItemStack>> slots;

	public ClientboundSetEquipmentPacket(int entityId, List<Pair<EquipmentSlot, ItemStack>> slots) {
		this.entityId = entityId;
		this.slots = slots;
	}
}
