/*
 * A small creature drawn every frame as a body cube with eyes; it wanders toward random targets
 * and strikes with a weak, slow bare hand. Unlike EntityHuman it bakes no display list, so a skin
 * change shows at once. On death it bursts particles at half its height.
 */
package com.obtalio.connectedworlds.Entities;

import com.obtalio.connectedworlds.Engine.Game;
import com.obtalio.connectedworlds.Entities.Items.EntityItemHand;
import com.obtalio.connectedworlds.Meshes.Cube;
import com.obtalio.connectedworlds.Meshes.Mesh;
import com.obtalio.connectedworlds.Vec3;

import org.lwjgl.opengl.GL11;

public class EntityRat extends EntityAlive {
	int list = -1;
	int skin;

	public EntityRat() {
        skin = 0xFFC7C5;
		health = 60;
		maxHealth = 60;
		height = 1f;
		important = true;
		runScale = 3;
        moveSpeed = 0.012f;
	}

	public void init() {
		super.init();

		EntityItemHand eih = new EntityItemHand();
		eih.pow = 1;
		// This multiplies the hand's default reuse time, so a default of 250 would become 1000.
		eih.reuseTime *= 4;
		hold(eih);

	}

	public void update() {
		super.update();
		randTarget();
		followTarget();
	}

	@Override
	public void die() {
		super.die();
		// spit particulars
		Game.getInstance().particleExplosion(new Vec3(pos.x, pos.y + (height / 2), pos.z), 0xff0000, 1);
	}

	public void render() {
		super.render();

            GL11.glPushMatrix();
            Mesh.translate(pos, rot);

            // add leg animations
            float mag = vel.getMagXZ();
            // The phase comes from wall-clock milliseconds rather than Game's cycle counter. One
            // period of cos(t/45) is 2π*45, about 283 ms.
            float cycle = 200 * mag * (float) Math.cos(System.currentTimeMillis() / 45.0);
            float cycle2 = 200 * mag * (float) Math.cos(System.currentTimeMillis() / 90.0);

            Cube.render(new Vec3(0, 0.2f, 0), new Vec3(0.3f, 0.2f, 0.6f), skin);

            // eyes
            Cube.render(new Vec3(0, 0.2f, 0.33f), new Vec3(0.3f, 0.1f, 0.05f), 0xFFFFFF);
            Cube.render(new Vec3(0.1f, 0.2f, 0.34f), new Vec3(0.05f, 0.05f, 0.05f), 0x000000);
            Cube.render(new Vec3(-0.1f, 0.2f, 0.34f), new Vec3(0.05f, 0.05f, 0.05f), 0x000000);

            GL11.glPushMatrix();
            Mesh.translate(new Vec3(0.1f, 0.5f, 0), new Vec3(-cycle, 0, 0));

            GL11.glPopMatrix();

            GL11.glPopMatrix();
	}
}
