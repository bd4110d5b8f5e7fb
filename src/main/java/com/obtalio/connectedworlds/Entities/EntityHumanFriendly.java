/*
 * A green-clothed wanderer that picks a random target and follows it on each update. On collision
 * it drops its target and jumps, and init gives it a health pack half the time.
 */
package com.obtalio.connectedworlds.Entities;

import com.obtalio.connectedworlds.Engine.Game;
import com.obtalio.connectedworlds.Entities.Items.EntityItemHealth;

public class EntityHumanFriendly extends EntityHuman {
	public EntityHumanFriendly() {
		clothes = 0x67E881;
		important = true;
	}

	public void init() {

		// Half the time spawn it with a health pack
		if (Game.getInstance().rand.nextFloat() < 0.5) {
			hold(new EntityItemHealth());
		}

		super.init();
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
