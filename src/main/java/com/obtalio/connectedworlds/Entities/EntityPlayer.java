package com.obtalio.connectedworlds.Entities;

import com.obtalio.connectedworlds.Entities.Items.EntityItemSwapper;

public class EntityPlayer extends EntityHuman {
	/**
	 * The player has 40 health, compared with 100 for other humans, and always starts holding the
	 * swapper.
	 */
	public EntityPlayer() {
		// Player start off in the zeroeth universe
        universe = 0;
		health = 40;
		maxHealth = 40;
	}

	public void init() {
		super.init();
		hold(new EntityItemSwapper());
	}
}
