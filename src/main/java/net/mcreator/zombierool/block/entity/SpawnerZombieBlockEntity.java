/*
 * Turns a block into a nine-slot container tied to an integer channel and an active flag, and
 * mirrors that state into SpawnerRegistry. Channel and flag changes go through setCanal and
 * setActive, which update the registry, mark the entity for saving and trigger a block update to
 * clients. The level's load hook registers the spawner and re-applies its flag; removal
 * invalidates the item handlers and drops the registry entry. Saving writes the channel, the flag
 * and, unless a loot table is in use, the items; the client update packet and update tag carry
 * that same data.
 */
package net.mcreator.zombierool.block.entity;

import io.netty.buffer.Unpooled;

import java.util.stream.IntStream;

import javax.annotation.Nullable;

import net.mcreator.zombierool.init.ZombieroolModBlockEntities;
import net.mcreator.zombierool.spawner.SpawnerRegistry;
import net.mcreator.zombierool.world.inventory.SpawnerManagerMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.wrapper.SidedInvWrapper;

public class SpawnerZombieBlockEntity extends RandomizableContainerBlockEntity implements WorldlyContainer {

    /**
     * Registry key; a fresh or untagged spawner sits on channel 0.
     */
    private int canal = 0;
    /**
     * Mirrors whether setActive last asked for registration, so repeated calls with the same value
     * do not touch the registry.
     */
    private boolean active = false;

    private static final String CANAL_TAG = "SpawnerCanal";
    private static final String ACTIVE_TAG = "SpawnerActive";

    /**
     * Nine empty slots by default; the size reported by m_6643_ follows whatever list is stored
     * here.
     */
    private NonNullList<ItemStack> stacks = NonNullList.m_122780_(9, ItemStack.f_41583_);
    /**
     * Created once, one wrapper per Direction, indexed by Direction ordinal in getCapability.
     */
    private final LazyOptional<? extends IItemHandler>[] handlers =
            SidedInvWrapper.create(this, Direction.values());

    public SpawnerZombieBlockEntity(BlockPos pos, BlockState state) {
        // The block entity type comes from the SPAWNER_ZOMBIE registry entry; canal and active are
        // reset here before any tag is loaded.
        super(ZombieroolModBlockEntities.SPAWNER_ZOMBIE.get(), pos, state);
        this.canal = 0;
        this.active = false;
    }

    public int getCanal() {
        return canal;
    }

    public void setCanal(int newCanal) {
        // The old channel is kept so the registration under it can be dropped after the new value
        // is stored.
        int old = this.canal;
        this.canal = newCanal;
        // Le canal 0 est toujours actif, les autres canaux sont désactivés
        if (canal == 0) {
            setActive(true);
        }
        else {
        	// Here canal already holds the new value, so an unregister inside setActive(false)
        	// targets the new channel, not the old one.
        	setActive(false);
        }
        // Désenregistre l'ancien canal et enregistre le nouveau
        if (f_58857_ != null) {
            // Runs on both sides whenever a level is present, with no client-side check.
            SpawnerRegistry.unregisterSpawner(f_58857_, old, this);
            SpawnerRegistry.registerSpawner(f_58857_, canal, this);
        }
        m_6596_(); // Sauvegarde l'état de la BlockEntity (nouveau canal)
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean flag) {
        // Gère la désinscription/réinscription au registre lors du changement d'état
        if (f_58857_ != null && !f_58857_.m_5776_()) {
            // Example: active=false and flag=true registers under the current canal; active=true
            // and flag=true does nothing here.
            if (flag && !active) {
                SpawnerRegistry.registerSpawner(f_58857_, canal, this);
            } else if (!flag && active) {
                SpawnerRegistry.unregisterSpawner(f_58857_, canal, this);
            }
        }
        
        // Assigned even on the client or with no level, where the registry is never touched.
        this.active = flag;
        m_6596_(); // Sauvegarde l'état de la BlockEntity (active)
        // Flag 3 sends the block update to clients and neighbours so they see the new flag.
        if (f_58857_ != null)
            f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
    }

    @Override
    public void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128405_(CANAL_TAG, canal);
        tag.m_128379_(ACTIVE_TAG, active);
        // Items go into the tag only when the loot-table save check returns false.
        if (!this.m_59634_(tag))
            ContainerHelper.m_18973_(tag, this.stacks);
        System.out.println("[save] canal=" + canal + ", active=" + active);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // Absent keys give canal 0 and active false.
        this.canal = tag.m_128451_(CANAL_TAG);
        this.active = tag.m_128471_(ACTIVE_TAG);
        // The slots are rebuilt empty at the current size before reading, so leftover stacks from
        // before are cleared.
        if (!this.m_59631_(tag))
            this.stacks = NonNullList.m_122780_(this.m_6643_(), ItemStack.f_41583_);
        ContainerHelper.m_18980_(tag, this.stacks);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        if (f_58857_ != null && !f_58857_.m_5776_()) {
            // Toujours enregistrer le spawner pour qu'il soit référencé par son canal.
            SpawnerRegistry.registerSpawner(f_58857_, canal, this);

            // Le canal 0 est toujours actif, sinon l'état sauvegardé est réappliqué.
            if (canal == 0) {
                setActive(true);
            }
            else {
            	// For a saved inactive spawner this is setActive(false) with active already false,
            	// so no unregister happens and the registration made above stays in place.
            	setActive(active);
            }
            System.out.println("[onLoad] Spawner chargé: pos=" + m_58899_()
                    + ", canal=" + canal + ", active=" + active);
        }
    }

    @Override
    public void m_7651_() {
        super.m_7651_();
        // Every per-side handler is invalidated so holders of those capabilities stop using this
        // container.
        for (LazyOptional<? extends IItemHandler> h : handlers)
            h.invalidate();
        // S'assurer que le spawner est désenregistré quand il est supprimé
        if (f_58857_ != null && !f_58857_.m_5776_()) {
            SpawnerRegistry.unregisterSpawner(f_58857_, canal, this);
        }
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        // Packet built from this entity's update tag.
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public CompoundTag m_5995_() {
        // Full saved data without metadata, including canal and active, so clients can read the
        // state.
        return m_187480_();
    }

    @Override
    public int m_6643_() {
        return stacks.size();
    }

    @Override
    public boolean m_7983_() {
        // True only when every slot holds an empty stack; a nine-slot list of empties counts as
        // empty.
        return stacks.stream().allMatch(ItemStack::m_41619_);
    }

    @Override
    public int m_6893_() {
        return 64;
    }

    @Override
    public Component m_6820_() {
        return Component.m_237113_("spawner_zombie");
    }

    @Override
    public Component m_5446_() {
        return Component.m_237113_("Spawner Zombie");
    }

    @Override
    public AbstractContainerMenu m_6555_(int id, Inventory inv) {
    	// The menu gets a buffer holding only this block's position to locate the spawner.
    	return new SpawnerManagerMenu(id, inv, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(this.f_58858_));
    }

    @Override
    protected NonNullList<ItemStack> m_7086_() {
        return stacks;
    }

    @Override
    protected void m_6520_(NonNullList<ItemStack> stacks) {
        this.stacks = stacks;
    }

    @Override
    public boolean m_7013_(int slot, ItemStack stack) {
        return true;
    }

    @Override
    public int[] m_7071_(Direction side) {
        // Same slot list for every side: 0 up to the container size minus one.
        return IntStream.range(0, m_6643_()).toArray();
    }

    @Override
    public boolean m_7155_(int slot, ItemStack stack, @Nullable Direction direction) {
        return true;
    }

    @Override
    public boolean m_7157_(int slot, ItemStack stack, Direction direction) {
        return true;
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        // Side-specific handler only for the item capability on a non-removed entity; otherwise
        // the superclass decides.
        if (!this.f_58859_ && side != null && cap == ForgeCapabilities.ITEM_HANDLER)
            return handlers[side.ordinal()].cast();
        return super.getCapability(cap, side);
    }

    @Override
    public Packet m_58483_() {
         // Returns the same packet as getUpdatePacket.
         return getUpdatePacket();
     }
}
