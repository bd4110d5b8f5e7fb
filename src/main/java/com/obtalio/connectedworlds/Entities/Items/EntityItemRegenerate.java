/*
 * Regenerator item drawn as a cross of two spinning amber cubes. The cross is frozen once the item
 * is not alive. use only sets used after the base call and applies no effect of its own.
 */
package com.obtalio.connectedworlds.Entities.Items;

import com.obtalio.connectedworlds.Engine.Game;
import com.obtalio.connectedworlds.Entities.EntityAlive;
import com.obtalio.connectedworlds.Meshes.Cube;
import com.obtalio.connectedworlds.Vec3;

import org.lwjgl.opengl.GL11;

public class EntityItemRegenerate extends EntityItem{
	
	public EntityItemRegenerate(){

	}

	@Override
	public void render() {

		GL11.glPushMatrix();

		float cycle = Game.getInstance().cycle;

		// Zeroing cycle once picked up keeps the held cross at a fixed orientation.
		if (!alive) {
			cycle = 0;
		}

		Cube.render(new Vec3(pos.x, pos.y + 0.7f, pos.z), new Vec3(0.1f, 0.4f,
				0.1f), new Vec3(0, cycle, 0), 0xD6A44B);
		Cube.render(new Vec3(pos.x, pos.y + 0.7f, pos.z), new Vec3(0.4f, 0.1f,
				0.1f), new Vec3(0, cycle, 0), 0xD6A44B);

		GL11.glPopMatrix();

	}

	public void use(EntityAlive e) {

		super.use(e);

		used = true;

	}
	
	public String getName(){
		return "Regenerator";
	}

}
