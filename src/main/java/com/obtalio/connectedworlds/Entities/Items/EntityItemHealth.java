/*
 * Healing item drawn as a green plus sign from two crossed cubes. The cubes spin with the game's
 * shared cycle while the item is alive and stop once it is picked up. Using it marks it used and
 * heals the holder by 10.
 */
package com.obtalio.connectedworlds.Entities.Items;

import com.obtalio.connectedworlds.Engine.Game;
import com.obtalio.connectedworlds.Entities.EntityAlive;
import com.obtalio.connectedworlds.Meshes.Cube;
import com.obtalio.connectedworlds.Vec3;

import org.lwjgl.opengl.GL11;

public class EntityItemHealth extends EntityItem {

	public EntityItemHealth() {

	}

	@Override
	public void render() {

		GL11.glPushMatrix();

		float cycle = Game.getInstance().cycle;

		if (!alive) {
			cycle = 0;
		}

		// Both cubes share one centre and rotation, one tall and one wide, so together they form
		// the cross.
		Cube.render(new Vec3(pos.x, pos.y + 0.7f, pos.z), new Vec3(0.1f, 0.4f,
				0.1f), new Vec3(0, cycle, 0), 0x54ED4A);
		Cube.render(new Vec3(pos.x, pos.y + 0.7f, pos.z), new Vec3(0.4f, 0.1f,
				0.1f), new Vec3(0, cycle, 0), 0x54ED4A);

		GL11.glPopMatrix();

	}

	public void use(EntityAlive e) {

		super.use(e);

		used = true;
		e.heal(10);

	}

	public String getName() {
		return "Heal";
	}

}
