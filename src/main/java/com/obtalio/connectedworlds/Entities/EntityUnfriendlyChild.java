package com.obtalio.connectedworlds.Entities;

public class EntityUnfriendlyChild extends EntityUnfriendly {
	public Entity ehf;

	public EntityUnfriendlyChild(EntityHuman e) {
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
	 * Replaces the target set during super.update() with ehf's position. followTarget then runs a
	 * second time this update, now toward ehf.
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
