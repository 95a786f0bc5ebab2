/*
 * Runs the Der Wunderfizz machine's purchase cycle on the server: startAnimation draws a perk and
 * records the buyer, serverTick counts the roll down and switches the block to show that perk,
 * collectDrink checks the claimant, and resetAfterCollect empties the machine. State, perk id,
 * buyer and remaining ticks all live in this entity and survive saving through the two NBT
 * methods. The expected order is start, ticks until READY, the collect check, then reset.
 */
package net.mcreator.zombierool.block.entity;

import java.util.List;
import java.util.UUID;

import net.mcreator.zombierool.PerksManager;
import net.mcreator.zombierool.block.DerWunderfizzBlock;
import net.mcreator.zombierool.init.ZombieroolModBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A purchase rolls for ROLL_TICKS, then the machine is READY with the perk picked for its buyer
 * until that buyer collects it.
 */
public class DerWunderfizzBlockEntity extends BlockEntity {

	public enum WunderfizzState {
		IDLE, ROLLING, READY
	}

	/**
	 * 100 server ticks, five seconds at the normal 20 ticks per second.
	 */
	private static final int ROLL_TICKS = 100;

	private WunderfizzState state = WunderfizzState.IDLE;
	/**
	 * Both stay null while IDLE; startAnimation sets them and resetAfterCollect clears them.
	 */
	private String selectedPerkId = null;
	private UUID buyer = null;
	private int rollTicks = 0;

	public DerWunderfizzBlockEntity(BlockPos pos, BlockState state) {
		super(ZombieroolModBlockEntities.DER_WUNDERFIZZ.get(), pos, state);
	}

	public WunderfizzState getState() {
		return state;
	}

	public String getSelectedPerkId() {
		return selectedPerkId;
	}

	// Picks at random a perk whose effect the buyer lacks; the caller has checked there is one.
	public void startAnimation(Player player) {
		// Perks whose effect lookup returns null are left out along with those the player already
		// has; an empty list makes the random index call below throw.
		List<String> choices = PerksManager.ALL_PERKS.keySet().stream().filter(id -> {
			MobEffect effect = PerksManager.getEffect(id);
			return effect != null && !player.m_21023_(effect);
		}).toList();
		// Uniform pick by index: with three choices the draw is 0, 1 or 2.
		this.selectedPerkId = choices.get(f_58857_.f_46441_.m_188503_(choices.size()));
		this.buyer = player.m_20148_();
		this.rollTicks = ROLL_TICKS;
		this.state = WunderfizzState.ROLLING;
		// Marks the entity changed so the new state is saved with the chunk.
		m_6596_();
	}

	public static void serverTick(Level world, BlockPos pos, BlockState blockState, DerWunderfizzBlockEntity be) {
		// The short-circuit means the decrement runs only while ROLLING; from 100 the hundredth
		// tick reaches 0 and switches to READY. A loaded ROLLING state with 0 ticks finishes on
		// the next tick.
		if (be.state == WunderfizzState.ROLLING && --be.rollTicks <= 0) {
			be.state = WunderfizzState.READY;
			// Updates the block state so the machine displays the chosen perk.
			DerWunderfizzBlock.updatePerkType(world, pos, be.selectedPerkId);
			be.m_6596_();
		}
	}

	/**
	 * Only checks and changes nothing, so the caller must call resetAfterCollect after giving the
	 * drink. A null buyer never matches.
	 */
	public boolean collectDrink(Player player) {
		return state == WunderfizzState.READY && player.m_20148_().equals(buyer);
	}

	/**
	 * rollTicks is left as is; startAnimation overwrites it before the next roll.
	 */
	public void resetAfterCollect() {
		this.state = WunderfizzState.IDLE;
		this.selectedPerkId = null;
		this.buyer = null;
		m_6596_();
	}

	@Override
	public void m_183515_(CompoundTag tag) {
		super.m_183515_(tag);
		tag.m_128359_("WunderfizzState", state.name());
		tag.m_128405_("RollTicks", rollTicks);
		if (selectedPerkId != null)
			tag.m_128359_("SelectedPerk", selectedPerkId);
		if (buyer != null)
			tag.m_128362_("Buyer", buyer);
	}

	@Override
	public void m_142466_(CompoundTag tag) {
		super.m_142466_(tag);
		// A missing state key means IDLE; an unknown name makes valueOf throw.
		this.state = tag.m_128441_("WunderfizzState") ? WunderfizzState.valueOf(tag.m_128461_("WunderfizzState")) : WunderfizzState.IDLE;
		// A missing key reads as 0.
		this.rollTicks = tag.m_128451_("RollTicks");
		this.selectedPerkId = tag.m_128441_("SelectedPerk") ? tag.m_128461_("SelectedPerk") : null;
		this.buyer = tag.m_128441_("Buyer") ? tag.m_128342_("Buyer") : null;
	}
}
