// Stand-in for Minecraft's Level: blocks, block entities, entities, time, sounds and particles of one world.
// The client level shares its world with the server level, so one process plays both sides.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.model.data.ModelDataManager;

public abstract class Level implements LevelAccessor {
	public final boolean f_46443_;
	public final RandomSource f_46441_ = RandomSource.m_216327_();
	protected final World world;
	private final DamageSources damageSources = new DamageSources();

	/** What both sides see: the blocks, block entities and entities of the world, its time, and what was heard and seen. */
	public static class World {
		public final Map<BlockPos, BlockState> blocks = new HashMap<>();
		public final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
		public final List<Entity> entities = new ArrayList<>();
		public final List<ScheduledTick> scheduledTicks = new ArrayList<>();
		public long gameTime;
		public final List<Sound> sounds = new ArrayList<>();
		public final List<Particle> particles = new ArrayList<>();
		/** The grass and foliage tints of the world's one biome. */
		public int grassColor = 0x91BD59, foliageColor = 0x77AB2F;
	}

	public record Sound(SoundEvent sound, Vec3 at, SoundSource source, float volume, float pitch) {
	}

	public record Particle(ParticleOptions type, Vec3 at, Vec3 speed) {
	}

	protected record ScheduledTick(BlockPos pos, Block block, long due) {
	}

	protected Level(boolean clientSide, World world) {
		this.f_46443_ = clientSide;
		this.world = world;
	}

	public abstract MinecraftServer m_7654_();

	/** Forge: the models' data of this level's block entities; only a client level has one. */
	public ModelDataManager getModelDataManager() {
		return null;
	}

	/** The sounds played and particles shown in this world so far. */
	public List<Sound> sounds() {
		return world.sounds;
	}

	public List<Particle> particles() {
		return world.particles;
	}

	/** The foliage or the grass tint of the world's biome. */
	public int biomeTint(boolean foliage) {
		return foliage ? world.foliageColor : world.grassColor;
	}

	@Override
	public boolean m_5776_() {
		return f_46443_;
	}

	@Override
	public RandomSource m_213780_() {
		return f_46441_;
	}

	public long m_46467_() {
		return world.gameTime;
	}

	/** The world has no chunks: every position is loaded. */
	public boolean m_46749_(BlockPos pos) {
		return true;
	}

	/** No spawn protection or world border here: anyone may use any block. */
	public boolean m_7966_(Player player, BlockPos pos) {
		return true;
	}

	public DamageSources m_269111_() {
		return damageSources;
	}

	@Override
	public BlockState m_8055_(BlockPos pos) {
		return world.blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_());
	}

	@Override
	public BlockEntity m_7702_(BlockPos pos) {
		return world.blockEntities.get(pos);
	}

	/**
	 * Sets the block: the old block's removal hook runs, the new block's block entity is made, the new block's
	 * placement hook runs, and with flag 1 the neighbours are told.
	 */
	@Override
	public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
		BlockState old = m_8055_(pos);
		if (old == state)
			return false;
		if (state.m_60734_() == Blocks.f_50016_)
			world.blocks.remove(pos);
		else
			world.blocks.put(pos, state);
		old.m_60734_().m_6810_(old, this, pos, state, false);
		BlockEntity be = m_7702_(pos);
		if (be != null)
			be.m_155250_(state);
		else if (state.m_60734_() instanceof EntityBlock entityBlock) {
			be = entityBlock.m_142194_(pos, state);
			if (be != null) {
				be.m_142339_(this);
				world.blockEntities.put(pos, be);
				be.onLoad();
			}
		}
		state.m_60734_().m_6807_(state, this, pos, old, false);
		if ((flags & 1) != 0)
			m_46672_(pos, old.m_60734_());
		return true;
	}

	public boolean m_46597_(BlockPos pos, BlockState state) {
		return m_7731_(pos, state, 3);
	}

	public boolean m_7471_(BlockPos pos, boolean moving) {
		return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
	}

	public void m_46747_(BlockPos pos) {
		BlockEntity be = world.blockEntities.remove(pos);
		if (be != null)
			be.m_7651_();
	}

	public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
	}

	/** Tells the six neighbours that the block at pos changed. */
	public void m_46672_(BlockPos pos, Block block) {
		for (Direction d : new Direction[] { Direction.WEST, Direction.EAST, Direction.DOWN, Direction.UP, Direction.NORTH, Direction.SOUTH }) {
			BlockPos neighbor = pos.m_121945_(d);
			m_8055_(neighbor).m_60690_(this, neighbor, block, pos, false);
		}
	}

	/** The signal that the block at pos gives towards direction's opposite, as seen from its neighbour. */
	public int m_277086_(BlockPos pos, Direction direction) {
		return m_8055_(pos).m_60746_(this, pos, direction);
	}

	public boolean m_276867_(BlockPos pos) {
		for (Direction d : Direction.values())
			if (m_277086_(pos.m_121945_(d), d) > 0)
				return true;
		return false;
	}

	@Override
	public void m_186460_(BlockPos pos, Block block, int delay) {
		world.scheduledTicks.add(new ScheduledTick(pos, block, world.gameTime + delay));
	}

	public boolean m_7967_(Entity entity) {
		world.entities.add(entity);
		return true;
	}

	public List<Entity> entities() {
		return world.entities;
	}

	public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
		List<T> found = new ArrayList<>();
		for (Entity e : world.entities)
			if (type.isInstance(e) && e.m_20191_().m_82381_(box) && filter.test(type.cast(e)))
				found.add(type.cast(e));
		return found;
	}

	public List<? extends Player> m_6907_() {
		return world.entities.stream().filter(Player.class::isInstance).map(Player.class::cast).toList();
	}

	public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
		world.sounds.add(new Sound(sound, new Vec3(x, y, z), source, volume, pitch));
	}

	public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
		m_6263_(except, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
	}

	public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
		m_6263_(null, x, y, z, sound, source, volume, pitch);
	}

	public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
		world.particles.add(new Particle(particle, new Vec3(x, y, z), new Vec3(dx, dy, dz)));
	}

	/** One tick of this side: the block entities' tickers of this side, and on the server time, scheduled ticks and entities. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void tick() {
		for (BlockEntity be : new ArrayList<>(world.blockEntities.values())) {
			BlockState state = m_8055_(be.m_58899_());
			if (!be.m_58901_() && state.m_60734_() instanceof EntityBlock entityBlock) {
				BlockEntityTicker ticker = entityBlock.m_142354_(this, state, be.m_58903_());
				if (ticker != null)
					ticker.m_155252_(this, be.m_58899_(), state, be);
			}
		}
	}
}
