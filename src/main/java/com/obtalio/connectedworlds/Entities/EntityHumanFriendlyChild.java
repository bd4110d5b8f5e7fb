package com.obtalio.connectedworlds.Entities;

public class EntityHumanFriendlyChild extends EntityHumanFriendly {
	public Entity ehf;

	/**
	 * Half-size child that copies e's colours. With a null e it keeps the friendly defaults.
	 */
	public EntityHumanFriendlyChild(EntityHuman e) {
		scale = 0.5f;
		ehf = e;
		if (e != null) {
			skin = e.skin;
			clothes = e.clothes;
			legs = e.legs;
		}
		important = true;
	}

	/**
	 * Replaces the target set during super.update() with ehf's position, so the child trails ehf.
	 */
	public void update() {
		super.update();
		if (ehf != null) {
			target = ehf.pos;
		} else {
			randTarget();
		}
		followTarget();
	}
}
