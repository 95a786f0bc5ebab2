// Stand-in for Minecraft's LivingEntity: health, effects, hands and item use; no AI.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
	private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
	private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);
	private float health = m_21233_();
	private InteractionHand usedHand;
	private ItemStack useItem = ItemStack.f_41583_;
	private int useItemRemaining;

	protected LivingEntity(Level level) {
		super(level);
	}

	@Override
	protected float eyeHeight() {
		return 1.62f;
	}

	public float m_21233_() {
		return 20.0f;
	}

	public float m_21223_() {
		return health;
	}

	public void m_21153_(float health) {
		this.health = Math.max(0, Math.min(health, m_21233_()));
	}

	@Override
	public boolean m_6084_() {
		return super.m_6084_() && health > 0;
	}

	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		if (!m_6084_())
			return false;
		m_21153_(health - amount);
		return true;
	}

	public boolean m_21023_(MobEffect effect) {
		return effects.containsKey(effect);
	}

	public MobEffectInstance m_21124_(MobEffect effect) {
		return effects.get(effect);
	}

	/**
	 * Replaces any instance of the same effect outright, where Minecraft would merge it with the
	 * old one and may refuse it.
	 */
	public boolean m_7292_(MobEffectInstance instance) {
		effects.put(instance.m_19544_(), instance);
		return true;
	}

	public boolean m_21195_(MobEffect effect) {
		return effects.remove(effect) != null;
	}

	public Collection<MobEffectInstance> m_21220_() {
		return effects.values();
	}

	public boolean m_21219_() {
		boolean had = !effects.isEmpty();
		effects.clear();
		return had;
	}

	public ItemStack m_21120_(InteractionHand hand) {
		return hands.getOrDefault(hand, ItemStack.f_41583_);
	}

	public void m_21008_(InteractionHand hand, ItemStack stack) {
		hands.put(hand, stack);
	}

	public ItemStack m_21205_() {
		return m_21120_(InteractionHand.MAIN_HAND);
	}

	/** Starts using the stack in hand for the item's use duration. */
	public void m_6672_(InteractionHand hand) {
		usedHand = hand;
		useItem = m_21120_(hand);
		useItemRemaining = useItem.m_41720_().m_8105_(useItem);
	}

	public boolean m_6117_() {
		return usedHand != null;
	}

	public void m_5810_() {
		usedHand = null;
		useItem = ItemStack.f_41583_;
	}

	/** A tick counts each effect down; an effect of duration -1 lasts for good. */
	@Override
	public void m_8119_() {
		effects.values().removeIf(MobEffectInstance::tickDown);
		// While in use, the stack in hand gets its use tick; switching stacks or running out of time ends the use.
		if (usedHand != null) {
			if (m_21120_(usedHand) != useItem) {
				m_5810_();
			} else {
				useItem.m_41720_().m_5929_(level, this, useItem, useItemRemaining);
				// Running out only stops the use here, where Minecraft would finish the item's use
				// on the server.
				if (--useItemRemaining <= 0)
					m_5810_();
			}
		}
	}
}
