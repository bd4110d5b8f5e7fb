/*
 * An important panda whose update runs randTarget and followTarget after the base update; a
 * collision clears target and jumps.
 */
package com.obtalio.connectedworlds.Entities;

public class EntityPandaFriendly extends EntityPanda {
	public EntityPandaFriendly() {
		skin = 0xFFFFFF;
		extras = 0x000000;
		important = true;
	}

	public void update() {
		super.update();
		randTarget();
		followTarget();
	}

	public void collide() {
		target = null;
		jump();
	}
}
