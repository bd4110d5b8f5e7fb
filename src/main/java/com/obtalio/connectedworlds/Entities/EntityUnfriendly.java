package com.obtalio.connectedworlds.Entities;

import com.obtalio.connectedworlds.Engine.Game;
import com.obtalio.connectedworlds.Entities.Items.EntityItemDagger;
import com.obtalio.connectedworlds.Entities.Items.EntityItemSabre;
import com.obtalio.connectedworlds.Entities.Items.EntityItemSword;

/**
 * A hostile red-and-black human with sight 4. init arms it with one random draw: below 0.6 a
 * dagger, below 0.8 a sword, below 0.9 a sabre, otherwise no item here. Each update it wanders,
 * seeks an enemy and follows, and on collision it drops its target and jumps.
 */
public class EntityUnfriendly extends EntityHuman {
	public EntityUnfriendly() {
        skin = 0xFF0949;
		clothes = 0;
		legs = 0xA80630;
		good = false;
		sight = 4;
		important = true;
	}

	public void init() {
		super.init();
		
		float f = Game.getInstance().rand.nextFloat();

		if (f < 0.6f) {
			hold(new EntityItemDagger());
		} else if (f < 0.8f) {
			hold(new EntityItemSword());
		} else if (f < 0.9f) {
			hold(new EntityItemSabre());
		}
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
