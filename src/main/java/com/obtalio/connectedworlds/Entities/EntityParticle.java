package com.obtalio.connectedworlds.Entities;

import com.obtalio.connectedworlds.Engine.Core;
import com.obtalio.connectedworlds.Vec3;

/**
 * Point of colour col, drawn at size 3, that lives ttl milliseconds from construction.
 */
public class EntityParticle extends EntityAlive {
	long startTime = 0;
	int col;
	long ttl;

	public EntityParticle(Vec3 p, Vec3 v, long t, int c) {
		pos = p;
		vel = v;
		startTime = System.currentTimeMillis();
		ttl = t;
		col = c;
		// Particles have no rotation and never collide.
		rot = null;
		collidable = false;
	}

	public void init() {
		// No super.init(): a particle holds no fist, so it never strikes what is near it.
	}

	public void update() {
		super.update();

		// the particle dies once its time to live has passed
		if (System.currentTimeMillis() > startTime + ttl) {
			alive = false;
		}
	}

	public void render() {
		Core.renderPoint(pos, 3, col);
	}
}
