/*
 * Keeps a nine-slot item container that also belongs to a numbered channel (canal) and carries an
 * active flag, and keeps SpawnerRegistry in step with both. setCanal and setActive change that
 * state and then push registry, save and client-update calls. onLoad registers the block entity
 * when the level loads it, and m_7651_ unregisters it when it is removed. Canal, active and the
 * items are written to and read from NBT, and that same full tag reaches clients through the
 * update packet and update tag.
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

public class SpawnerDogBlockEntity extends RandomizableContainerBlockEntity implements WorldlyContainer {

    /**
     * Channel number used as the registry key; setCanal and onLoad treat 0 as the channel that is
     * switched on automatically.
     */
    private int canal = 0;
    /**
     * setActive compares the new flag against this value, so the registry is only touched when the
     * state really changes.
     */
    private boolean active = false;

    private static final String CANAL_TAG = "SpawnerCanal";
    private static final String ACTIVE_TAG = "SpawnerActive";

    /**
     * Starts as nine empty slots; m_142466_ may replace this list and m_6520_ can swap it.
     */
    private NonNullList<ItemStack> stacks = NonNullList.m_122780_(9, ItemStack.f_41583_);
    /**
     * One handler per Direction, looked up by Direction ordinal in getCapability and invalidated
     * in m_7651_.
     */
    private final LazyOptional<? extends IItemHandler>[] handlers =
            SidedInvWrapper.create(this, Direction.values());

    public SpawnerDogBlockEntity(BlockPos pos, BlockState state) {
        super(ZombieroolModBlockEntities.SPAWNER_DOG.get(), pos, state);
        this.canal = 0;
        this.active = false;
    }

    public int getCanal() {
        return canal;
    }

    public void setCanal(int newCanal) {
        // The channel is assigned before setActive runs, so any registration made inside setActive
        // already uses the new channel. Example: moving from 3 to 0 while inactive calls
        // setActive(true), which registers under 0, and then the unregister from 3 and register
        // under 0 below run as well.
        int old = this.canal;
        this.canal = newCanal;

        if (canal == 0) {
            setActive(true);
        }
        else {
            setActive(false);
        }
        // Unlike setActive, this re-registration has no client-side check and runs whenever a
        // level is attached.
        if (f_58857_ != null) {
            SpawnerRegistry.unregisterSpawner(f_58857_, old, this);
            SpawnerRegistry.registerSpawner(f_58857_, canal, this);
        }
        m_6596_();
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean flag) {
        // Registry changes happen only on the server and only when the flag flips, so calling
        // setActive(true) twice registers once.
        if (f_58857_ != null && !f_58857_.m_5776_()) {
            if (flag && !active) {
                SpawnerRegistry.registerSpawner(f_58857_, canal, this);
            } else if (!flag && active) {
                SpawnerRegistry.unregisterSpawner(f_58857_, canal, this);
            }
        }

        // The field is stored even with no level attached, so a call before placement only sets
        // the flag.
        this.active = flag;
        m_6596_();
        // Flag 3 asks the level to notify neighbours and send the block to clients, which then
        // receive the tag built by m_5995_.
        if (f_58857_ != null)
            f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
    }

    @Override
    public void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128405_(CANAL_TAG, canal);
        tag.m_128379_(ACTIVE_TAG, active);
        // Items are written only when the loot-table save check returns false.
        if (!this.m_59634_(tag))
            ContainerHelper.m_18973_(tag, this.stacks);
        System.out.println("[save] canal=" + canal + ", active=" + active);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // Missing keys read back as 0 and false, which puts an old or empty tag on channel 0.
        this.canal = tag.m_128451_(CANAL_TAG);
        this.active = tag.m_128471_(ACTIVE_TAG);
        // Without a loot table the slots are reset to an empty list of the current size before
        // loading, so slots absent from the tag end up empty.
        if (!this.m_59631_(tag))
            this.stacks = NonNullList.m_122780_(this.m_6643_(), ItemStack.f_41583_);
        ContainerHelper.m_18980_(tag, this.stacks);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // Registers first; setActive(active) then sees no change for a saved active=true and
        // leaves the registry alone.
        if (f_58857_ != null && !f_58857_.m_5776_()) {
            SpawnerRegistry.registerSpawner(f_58857_, canal, this);
            if (canal == 0) {
                setActive(true);
            }
            else {
                setActive(active);
            }
            System.out.println("[onLoad] Spawner chargé: pos=" + m_58899_()
                    + ", canal=" + canal + ", active=" + active);
        }
    }

    @Override
    public void m_7651_() {
        super.m_7651_();
        for (LazyOptional<? extends IItemHandler> h : handlers)
            h.invalidate();
        // Handlers are invalidated on both sides, but the registry entry is removed only on the
        // server.
        if (f_58857_ != null && !f_58857_.m_5776_()) {
            SpawnerRegistry.unregisterSpawner(f_58857_, canal, this);
        }
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public CompoundTag m_5995_() {
        // Sends the full saved tag without metadata, so clients get canal, active and the items.
        return m_187480_();
    }

    @Override
    public int m_6643_() {
        return stacks.size();
    }

    @Override
    public boolean m_7983_() {
        return stacks.stream().allMatch(ItemStack::m_41619_);
    }

    @Override
    public int m_6893_() {
        return 64;
    }

    @Override
    public Component m_6820_() {
        return Component.m_237113_("spawner_dog");
    }

    @Override
    public Component m_5446_() {
        return Component.m_237113_("Spawner Dog (comme ta mère)");
    }

    @Override
    public AbstractContainerMenu m_6555_(int id, Inventory inv) {
        // The menu receives a fresh buffer that holds only this block's position.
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
        // Every side exposes all slots, from 0 to the container size minus one.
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
        // A null side, a removed entity or any other capability falls through to the superclass.
        if (!this.f_58859_ && side != null && cap == ForgeCapabilities.ITEM_HANDLER)
            return handlers[side.ordinal()].cast();
        return super.getCapability(cap, side);
    }

    @Override
    public Packet m_58483_() {
         return getUpdatePacket();
     }
}
