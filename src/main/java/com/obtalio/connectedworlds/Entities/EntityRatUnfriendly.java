/*
 * A dark red hostile rat that calls findEnemy before the rat's own update.
 */
package com.obtalio.connectedworlds.Entities;

public class EntityRatUnfriendly extends EntityRat {
	public EntityRatUnfriendly() {
        skin = 0x75150B;
		good = false;
		important = true;
	}

	public void update() {
		findEnemy();
		super.update();
	}
}
