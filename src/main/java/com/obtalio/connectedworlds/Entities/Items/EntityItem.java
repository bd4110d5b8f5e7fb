/*
 * Base behaviour for items that lie in the world as small spinning cubes and can be picked up and
 * used by a living entity. pickup makes the item no longer alive, passes it to the entity through
 * hold, resets its position and plays the pickup sound. Subclasses override render, use and
 * getName, and adjust the public used, repeatable, reuseTime and range settings.
 */
package com.obtalio.connectedworlds.Entities.Items;

import com.obtalio.connectedworlds.Engine.Core;
import com.obtalio.connectedworlds.Engine.SoundManager;
import com.obtalio.connectedworlds.Entities.EntityAlive;
import com.obtalio.connectedworlds.Meshes.Cube;
import com.obtalio.connectedworlds.Vec3;

import org.lwjgl.opengl.GL11;

public class EntityItem extends EntityAlive {

	long startTime = 0;
	long ttl = 0;

	public boolean used = false;
	public boolean repeatable = true;
	public long reuseTime = 250;
	public float range = 1.5f;

	public EntityItem() {
		startTime = System.currentTimeMillis();
		rad = 0.1f;
	}

	@Override
	public void init() {

	}

	@Override
	public void update() {
		super.update();
	}

	@Override
	public void render() {

		GL11.glPushMatrix();

		// Integer division by 10 happens before the conversion to float, so the cube turns one
		// degree every 10 ms; at 12345 ms the angle is 1234 % 360 = 154.
		float cycle = (System.currentTimeMillis() / 10) % 360;

		if (!alive) {
			cycle = 0;
		}

		Cube.render(new Vec3(pos.x, pos.y + 0.7f, pos.z),
				new Vec3(0.4f, 0.4f, 0.4f), new Vec3(0, cycle, 0), 0xFFF0);

		GL11.glPopMatrix();

	}
	
	public void pickup(EntityAlive e){
		alive = false;
		e.hold(this);
		// The position is replaced after hold, so this item's pos is rebuilt from the Vec3
		// constructor.
		pos = new Vec3();
		SoundManager.getInstance().playPickupSound();
	}

	public void use(EntityAlive e) {
	}

	@Override
	public void collide() {
		Core.L("");
	}
	
	public String getName(){
		return "Unknown";
	}

}
