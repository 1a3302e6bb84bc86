// Stand-in for Minecraft 1.20.1: ConstantFloat, a fixed sampled value.
package net.minecraft.util.valueproviders;

public record ConstantFloat(float value) {
	public static ConstantFloat m_146458_(float value) {
		return new ConstantFloat(value);
	}
}
