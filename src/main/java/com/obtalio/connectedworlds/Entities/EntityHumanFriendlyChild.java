package com.obtalio.connectedworlds.Entities;

public class EntityHumanFriendlyChild extends EntityHumanFriendly {
	public Entity parent;

	/**
	 * Half-size child that copies e's colours. With a null e it keeps the friendly defaults.
	 */
	public EntityHumanFriendlyChild(EntityHuman e) {
		scale = 0.5f;
		parent = e;
		if (e != null) {
			skin = e.skin;
			clothes = e.clothes;
			legs = e.legs;
		}
		important = true;
	}

	/**
	 * Replaces the target set during super.update() with the parent's position, so the child trails
	 * its parent.
	 */
	public void update() {
		super.update();
		if (parent != null) {
			target = parent.pos;
		} else {
			randTarget();
		}
		followTarget();
	}
}
