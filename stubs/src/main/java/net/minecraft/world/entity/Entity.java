// Stand-in for Minecraft 1.20.1: Entity, with plain fields that the host sets.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;

public class Entity {
	private static int nextId;

	/**
	 * Ids count from 0 on a plain static counter; the game's atomic counter hands out 1 first.
	 */
	public final int id = nextId++;
	public UUID uuid = UUID.randomUUID();
	public final Level level;
	public double x, y, z, eyeHeight;
	public double f_19790_, f_19792_;
	public float f_19789_;
	public boolean onGround, crouching, inWater, passenger;
	private final RandomSource random = RandomSource.m_216327_();

	public Entity(Level level) {
		this.level = level;
	}

	public Level m_9236_() {
		return level;
	}

	public double m_20185_() {
		return x;
	}

	public double m_20186_() {
		return y;
	}

	public double m_20189_() {
		return z;
	}

	public double m_20188_() {
		return y + eyeHeight;
	}

	public UUID m_20148_() {
		return uuid;
	}

	public RandomSource m_217043_() {
		return random;
	}

	public boolean m_20096_() {
		return onGround;
	}

	public boolean m_6047_() {
		return crouching;
	}

	public boolean m_20069_() {
		return inWater;
	}

	public boolean m_20159_() {
		return passenger;
	}
}
