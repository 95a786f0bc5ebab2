/*
 * Backs a perk block that stores a price and a perk id, writes both into the block's tag and reads
 * them back. On load or when the id changes, it keeps the block state and the rendering in step
 * with them. The perk id picks skin and sign textures from PerksManager.ALL_PERKS, with base
 * textures as the fallback, and the menu it opens receives position, price and id in one buffer.
 * The inventory starts with zero slots but is still exposed through per-face item handlers. A
 * client tick restarts an ambient sound while the block is powered and plays a collision sound
 * when the local player first bumps into it.
 */
package net.mcreator.zombierool.block.entity;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.stream.IntStream;

import javax.annotation.Nullable;

import net.mcreator.zombierool.PerksManager;
import net.mcreator.zombierool.block.PerksLowerBlock;
import net.mcreator.zombierool.init.ZombieroolModBlockEntities;
import net.mcreator.zombierool.world.inventory.PerksInterfaceMenu;
import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.wrapper.SidedInvWrapper;
import net.minecraftforge.registries.ForgeRegistries;

public class PerksLowerBlockEntity extends RandomizableContainerBlockEntity implements WorldlyContainer {

   private int savedPrice = 0;
   private String savedPerkId = "";
   /**
    * Remembers, per Player instance, whether that player was touching the block on the previous
    * client tick, so the collision sound fires only on the tick contact begins; entries are set
    * false rather than removed.
    */
   private final Map<Player, Boolean> localTouchMap = new HashMap<>();
   /**
    * Holds the last ambient sound started, so clientTick can check whether it is still playing
    * before starting another.
    */
   private SoundInstance ambientSound;
   /**
    * Created with size 0, so until m_6520_ swaps in another list the container reports no slots,
    * m_7071_ yields an empty array and m_7983_ reports empty.
    */
   private NonNullList<ItemStack> stacks = NonNullList.m_122780_(0, ItemStack.f_41583_);
   /**
    * One handler per Direction, indexed by ordinal in getCapability and invalidated together in
    * m_7651_.
    */
   private final LazyOptional<? extends IItemHandler>[] handlers = SidedInvWrapper.create(this, Direction.values());

   public PerksLowerBlockEntity(BlockPos position, BlockState state) {
      super(ZombieroolModBlockEntities.PERKS_LOWER.get(), position, state);
   }

   /**
    * Adds the price and perk id after the superclass writes its data; the keys must match the ones
    * m_142466_ reads back.
    */
   @Override
   public void m_183515_(CompoundTag tag) {
       super.m_183515_(tag);
       tag.m_128405_("savedPrice", savedPrice);
       tag.m_128359_("savedPerkId", savedPerkId);
   }

   @Override
   public void m_142466_(CompoundTag tag) {
       super.m_142466_(tag);
       this.savedPrice = tag.m_128451_("savedPrice");
       this.savedPerkId = tag.m_128461_("savedPerkId");
       // The perk type is pushed back to the block through PerksLowerBlock.updatePerkType only
       // when a level is attached, m_5776_() is false and a non-empty id was saved; an empty id
       // leaves the block as it is.
       if (f_58857_ != null && !f_58857_.m_5776_() && !savedPerkId.isEmpty()) {
           PerksLowerBlock.updatePerkType(f_58857_, f_58858_, savedPerkId);
       }
   }

   public void setSavedPrice(int price) {
       this.savedPrice = price;
       // Marks the entity changed so the new price is saved, then calls m_7260_ with the current
       // state as both old and new, but only when m_5776_() is false.
       this.m_6596_();
       if (f_58857_ != null && !f_58857_.m_5776_()) {
           f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
       }
   }

   public void setSavedPerkId(String id) {
       this.savedPerkId = id;
       this.m_6596_();
       if (f_58857_ != null && !f_58857_.m_5776_()) {
           f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
       }
       // Where m_5776_() is true, the model data is asked to refresh, so rendering that reads
       // getSkinTexture and getSignTexture can pick up the new id.
       if (f_58857_ != null && f_58857_.m_5776_()) {
           f_58857_.getModelDataManager().requestRefresh(this);
       }
   }

   public int getSavedPrice() { return savedPrice; }
   public String getSavedPerkId() { return savedPerkId; }

   /**
    * Three cases fall back to the base texture: a null or empty id, an id missing from ALL_PERKS,
    * or a perk whose skin texture is null.
    */
   public String getSkinTexture() {
       if (savedPerkId == null || savedPerkId.isEmpty()) {
           return "zombierool:block/perks_base";
       }
       PerksManager.Perk perk = PerksManager.ALL_PERKS.get(savedPerkId);
       if (perk != null && perk.getSkinTexture() != null) {
           // Inserts the block folder after the namespace, e.g. "zombierool:foo" becomes
           // "zombierool:block/foo"; replace acts on every occurrence, not only the prefix.
           return perk.getSkinTexture().replace("zombierool:", "zombierool:block/");
       }
       return "zombierool:block/perks_base";
   }

   /**
    * Same lookup and rewrite as getSkinTexture, with perks_sign as the fallback in all three
    * cases.
    */
   public String getSignTexture() {
       if (savedPerkId == null || savedPerkId.isEmpty()) {
           return "zombierool:block/perks_sign";
       }
       PerksManager.Perk perk = PerksManager.ALL_PERKS.get(savedPerkId);
       if (perk != null && perk.getSignTexture() != null) {
           return perk.getSignTexture().replace("zombierool:", "zombierool:block/");
       }
       return "zombierool:block/perks_sign";
   }

   /**
    * Built from this entity by m_195640_; m_58483_ returns this packet, and m_5995_ supplies the
    * tag from m_187480_().
    */
   public ClientboundBlockEntityDataPacket getUpdatePacket() {
       return ClientboundBlockEntityDataPacket.m_195640_(this);
   }

   @Override
   public CompoundTag m_5995_() {
       return m_187480_();
   }

   @Override
   public int m_6643_() { return stacks.size(); }

   @Override
   public boolean m_7983_() {
      for (ItemStack itemstack : stacks) {
         if (!itemstack.m_41619_()) return false;
      }
      return true;
   }

   @Override
   public ItemStack m_8020_(int index) { return stacks.get(index); }

   /**
    * Takes up to count items from the slot through ContainerHelper and marks the entity changed
    * only when something was actually taken; m_8016_ below takes the whole stack without marking.
    */
   @Override
   public ItemStack m_7407_(int index, int count) {
      ItemStack itemstack = ContainerHelper.m_18969_(stacks, index, count);
      if (!itemstack.m_41619_()) m_6596_();
      return itemstack;
   }

   @Override
   public ItemStack m_8016_(int index) { return ContainerHelper.m_18966_(stacks, index); }

   @Override
   public void m_6836_(int index, ItemStack stack) {
      stacks.set(index, stack);
      // A stack above m_6893_(), 64, is cut down in place after being stored, e.g. 80 becomes 64,
      // and the slot holds that same object.
      if (stack.m_41613_() > m_6893_()) stack.m_41764_(m_6893_());
      m_6596_();
   }

   @Override
   public void m_6211_() {
      stacks.clear();
      m_6596_();
   }

   @Override
   public Component m_6820_() { return Component.m_237113_("perks_lower"); }

   @Override
   public int m_6893_() { return 64; }

   @Override
   public AbstractContainerMenu m_6555_(int id, Inventory inventory) {
       // The buffer is written as position, then price as an int, then perk id as a string, and
       // anything reading it must follow that order.
       FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
       buf.m_130064_(this.f_58858_);
       buf.writeInt(savedPrice);
       buf.m_130070_(savedPerkId);
       
       return new PerksInterfaceMenu(id, inventory, buf);
   }

   @Override
   public Component m_5446_() { return Component.m_237113_("Perks Lower"); }

   @Override
   protected NonNullList<ItemStack> m_7086_() { return stacks; }

   @Override
   protected void m_6520_(NonNullList<ItemStack> stacks) { this.stacks = stacks; }

   @Override
   public boolean m_7013_(int index, ItemStack stack) { return true; }

   /**
    * Every face exposes every slot index from 0 to m_6643_() - 1; with zero slots the array is
    * empty, and the insert and extract checks below accept any item from any face.
    */
   @Override
   public int[] m_7071_(Direction side) {
      return IntStream.range(0, m_6643_()).toArray();
   }

   @Override
   public boolean m_7155_(int index, ItemStack stack, @Nullable Direction direction) {
      return m_7013_(index, stack);
   }

   @Override
   public boolean m_7157_(int index, ItemStack stack, Direction direction) { return true; }

   @Override
   public <T> LazyOptional<T> getCapability(Capability<T> capability, @Nullable Direction facing) {
      // The superclass answers when f_58859_ is true, when no face is given, or for any capability
      // other than the item handler; otherwise the face's ordinal selects its wrapper.
      if (!this.f_58859_ && facing != null && capability == ForgeCapabilities.ITEM_HANDLER)
         return handlers[facing.ordinal()].cast();
      return super.getCapability(capability, facing);
   }

   @Override
   public void m_7651_() {
      super.m_7651_();
      // Invalidating after the superclass call stops holders of these handlers from reaching this
      // inventory.
      for (LazyOptional<? extends IItemHandler> handler : handlers)
         handler.invalidate();
   }

   /**
    * Reads the local player from Minecraft and returns at once when there is none; it works on the
    * block state's POWERED value and on this entity's ambientSound and localTouchMap.
    */
   @OnlyIn(Dist.CLIENT)
   public static void clientTick(Level world, BlockPos pos, BlockState state, PerksLowerBlockEntity blockEntity) {
      Player player = Minecraft.m_91087_().f_91074_;
      if (player == null) return;

      // The ambient sound needs both the m_61138_ and m_61143_ checks on POWERED to pass;
      // otherwise only the touch check below runs.
      if (state.m_61138_(PerksLowerBlock.POWERED) && state.m_61143_(PerksLowerBlock.POWERED)) {
         double distanceSq = player.m_20182_().m_82557_(pos.m_252807_());
         // A squared distance under 16 means within 4 blocks of the block centre. The ambient
         // sound is started again only once the previous one has stopped.
         if (distanceSq < 16 && (blockEntity.ambientSound == null
               || !Minecraft.m_91087_().m_91106_().m_120403_(blockEntity.ambientSound))) {
            // Volume 0.1 and pitch 1.0 at the block's corner coordinates; the sound event is
            // looked up by name each time it starts.
            blockEntity.ambientSound = new SimpleSoundInstance(
               ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("zombierool:perks_ambiant")),
               SoundSource.BLOCKS, 0.1F, 1.0F, world.m_213780_(),
               pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
            Minecraft.m_91087_().m_91106_().m_120367_(blockEntity.ambientSound);
         }
      }

      AABB blockBox = new AABB(pos);
      boolean wasTouching = blockEntity.localTouchMap.getOrDefault(player, false);
      // The block's unit box is grown by 0.1 on every side before the overlap test, so a player
      // standing flush against a face counts as touching.
      boolean touching = blockBox.m_82400_(0.1).m_82381_(player.m_20191_());

      // Only the change from not touching to touching plays the collision sound; staying in
      // contact plays nothing more, and leaving resets the entry so the next contact sounds again.
      if (touching && !wasTouching) {
         blockEntity.localTouchMap.put(player, true);
         world.m_7785_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(),
            ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("zombierool:perks_collision")),
            SoundSource.BLOCKS, 1.0F, 1.0F, false);
      } else if (!touching && wasTouching) {
         blockEntity.localTouchMap.put(player, false);
      }
   }

   @Override
   public Packet<ClientGamePacketListener> m_58483_() {
       return getUpdatePacket();
   }
}
