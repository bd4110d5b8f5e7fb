/*
 * A hostile, recoloured panda with sight 4. Each update it picks a random target, then looks for
 * an enemy, then follows.
 */
package com.obtalio.connectedworlds.Entities;

public class EntityPandaUnfriendly extends EntityPanda {
	public EntityPandaUnfriendly() {
		skin = 0x000000;
		extras = 0xff0000;
		good = false;
		sight = 4;
		important = true;
	}

	public void init() {
		super.init();
	}

	public void update() {
		super.update();
		randTarget();
		findEnemy();
		followTarget();
	}

	public void collide() {
		target = null;
		jump();
	}
}
