package com.obtalio.connectedworlds.Entities;

public class EntityUnfriendlyChild extends EntityUnfriendly {
	public Entity parent;

	public EntityUnfriendlyChild(EntityHuman e) {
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
	 * Replaces the target set during super.update() with the parent's position. followTarget then
	 * runs a second time this update, now toward the parent.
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
