package com.obtalio.connectedworlds;

/**
 * Three floats used for positions, rotations, sizes and velocities.
 */
public class Vec3 {

	public float x, y, z;

	public Vec3() {
	}

	public Vec3(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/**
	 * The vector pointing from one point to another, to - from.
	 */
	public Vec3(Vec3 from, Vec3 to) {
		x = to.x - from.x;
		y = to.y - from.y;
		z = to.z - from.z;
	}

	public float getMag() {
		return (float) Math.sqrt(x * x + y * y + z * z);
	}

	/**
	 * Length on the ground plane, ignoring y.
	 */
	public float getMagXZ() {
		return (float) Math.sqrt(x * x + z * z);
	}

	/**
	 * A zero vector stays zero.
	 */
	public void normalize() {
		float mag = getMag();
		if (mag != 0) {
			scale(1 / mag);
		}
	}

	public void scale(float s) {
		x *= s;
		y *= s;
		z *= s;
	}

	public void add(Vec3 v) {
		x += v.x;
		y += v.y;
		z += v.z;
	}

	public static Vec3 add(Vec3 a, Vec3 b) {
		return new Vec3(a.x + b.x, a.y + b.y, a.z + b.z);
	}

	public static float getDist(Vec3 a, Vec3 b) {
		return new Vec3(a, b).getMag();
	}

	public Vec3 clone() {
		return new Vec3(x, y, z);
	}
}
