/*
 * Backs a spawner block bound to a numbered channel, canal, plus an active flag, and keeps it
 * listed in SpawnerRegistry under its channel. It registers and unregisters itself as the channel,
 * the flag or its lifecycle change. Both values are saved in the block's tag and read back on
 * load, but registration is redone only in onLoad, which forces channel 0 to active. It also holds
 * nine slots exposed to every face and opens SpawnerManagerMenu with just its position.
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
import net.minecraft.network.protocol.game.ClientGamePacketListener;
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

public class SpawnerCrawlerBlockEntity extends RandomizableContainerBlockEntity implements WorldlyContainer {

    /**
     * Channel number; 0 is special, since setCanal and onLoad both make a channel-0 spawner
     * active.
     */
    private int canal = 0;
    private boolean active = false;

    private static final String CANAL_TAG = "SpawnerCanal";
    private static final String ACTIVE_TAG = "SpawnerActive";

    private NonNullList<ItemStack> stacks = NonNullList.m_122780_(9, ItemStack.f_41583_);
    private final LazyOptional<? extends IItemHandler>[] handlers = SidedInvWrapper.create(this, Direction.values());

    public SpawnerCrawlerBlockEntity(BlockPos pos, BlockState state) {
        super(ZombieroolModBlockEntities.SPAWNER_CRAWLER.get(), pos, state);
        this.canal = 0;
        this.active = false;
    }

    public int getCanal() { return canal; }

    /**
     * canal is updated before setActive runs, so any registry call setActive makes uses the new
     * channel, while old keeps the previous one for the unregister below. Example with a level
     * attached: going from 3 to 0 sets active true, then unregisters from 3 and registers under 0;
     * going to 5 sets active false yet still ends with a registration under 5.
     */
    public void setCanal(int newCanal) {
        int old = this.canal;
        this.canal = newCanal;

        // Si on met canal 0 → actif direct
        if (canal == 0) {
            setActive(true);
        } else {
            setActive(false);
        }
        if (f_58857_ != null) {
            SpawnerRegistry.unregisterSpawner(f_58857_, old, this);
            SpawnerRegistry.registerSpawner(f_58857_, this.canal, this);
        }
        this.m_6596_();
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Registry calls happen only on a real change and only when m_5776_() is false: false to true
     * registers, true to false unregisters, and a repeated value does neither. The flag is stored
     * and marked changed in every case, and m_7260_ runs whenever a level is attached.
     */
    public void setActive(boolean flag) {
        if (f_58857_ != null && !f_58857_.m_5776_()) {
            if (flag && !active) {
                SpawnerRegistry.registerSpawner(f_58857_, this.canal, this);
            } else if (!flag && active) {
                SpawnerRegistry.unregisterSpawner(f_58857_, this.canal, this);
            }
        }
        this.active = flag;
        this.m_6596_();
        if (f_58857_ != null) {
            f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
        }
    }

    @Override
    public void m_183515_(CompoundTag tag) {
        // Stores canal and active under CANAL_TAG and ACTIVE_TAG, and writes the item list only
        // when m_59634_ returns false; a console line is printed on each save.
        super.m_183515_(tag);
        tag.m_128405_(CANAL_TAG, canal);
        tag.m_128379_(ACTIVE_TAG, active);
        if (!this.m_59634_(tag))
            ContainerHelper.m_18973_(tag, this.stacks);
        System.out.println("[save] canal=" + canal + ", active=" + active);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // The fields are set directly rather than through setCanal or setActive, so reading the
        // tag changes nothing in SpawnerRegistry; onLoad does the registration.
        this.canal = tag.m_128451_(CANAL_TAG);
        this.active = tag.m_128471_(ACTIVE_TAG);
        // When m_59631_ returns false, the list is rebuilt at its current size before items are
        // read, so slots missing from the tag become empty.
        if (!this.m_59631_(tag))
            this.stacks = NonNullList.m_122780_(this.m_6643_(), ItemStack.f_41583_);
        ContainerHelper.m_18980_(tag, this.stacks);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        if (f_58857_ != null && !f_58857_.m_5776_()) {
            // Registers under the saved channel first. For channel 0, setActive(true) registers
            // again only if active was saved as false; for other channels, setActive(this.active)
            // sees no change, so it only marks the entity changed and calls m_7260_.
            SpawnerRegistry.registerSpawner(f_58857_, this.canal, this);
            // Si canal 0 → toujours actif au chargement
            if (this.canal == 0) {
                setActive(true);
            } else {
                setActive(this.active);
            }
            System.out.println("[onLoad] Spawner chargé: pos=" + m_58899_() + ", canal=" + canal + ", active=" + active);
        }
    }

    @Override
    public void m_7651_() {
        super.m_7651_();
        for (LazyOptional<? extends IItemHandler> h : handlers) {
            h.invalidate();
        }
        // Handlers are invalidated on every removal, but the registry entry for the current
        // channel is dropped only when m_5776_() is false.
        if (f_58857_ != null && !f_58857_.m_5776_()) {
            SpawnerRegistry.unregisterSpawner(f_58857_, this.canal, this);
        }
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public CompoundTag m_5995_() {
        return m_187480_();
    }

    @Override
    public int m_6643_() {
        return stacks.size();
    }

    @Override
    public boolean m_7983_() {
        // Returns true only when each slot is empty.
        return stacks.stream().allMatch(ItemStack::m_41619_);
    }

    @Override
    public int m_6893_() {
        return 64;
    }

    @Override
    public Component m_6820_() {
        return Component.m_237113_("spawner_crawler");
    }

    @Override
    public Component m_5446_() {
        return Component.m_237113_("Spawner Crawler");
    }

    @Override
    public AbstractContainerMenu m_6555_(int id, Inventory inv) {
        // The menu's buffer holds only the block position, unlike the perk block, which also sends
        // price and id.
        return new SpawnerManagerMenu(id, inv, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(f_58858_));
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
    public boolean m_7013_(int index, ItemStack stack) {
        return true;
    }

    @Override
    public int[] m_7071_(Direction side) {
        return IntStream.range(0, m_6643_()).toArray();
    }

    @Override
    public boolean m_7155_(int index, ItemStack stack, @Nullable Direction direction) {
        // Accepts any item from any face directly, without asking m_7013_, which also accepts
        // everything.
        return true;
    }

    @Override
    public boolean m_7157_(int index, ItemStack stack, Direction direction) {
        return true;
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> capability, @Nullable Direction side) {
        // The face's ordinal selects its wrapper; when f_58859_ is true, the face is null or the
        // capability is another one, the superclass answers.
        if (!this.f_58859_ && side != null && capability == ForgeCapabilities.ITEM_HANDLER) {
            return handlers[side.ordinal()].cast();
        }
        return super.getCapability(capability, side);
    }
    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return getUpdatePacket();
    }
}
