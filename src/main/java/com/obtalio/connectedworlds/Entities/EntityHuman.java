/*
 * Draws a humanoid from coloured cubes and animates it from its horizontal speed. init bakes the
 * head and torso into two display lists, once, using the colours and scale set at that moment.
 * render places the entity and draws both lists, then builds the arms and legs from cubes each
 * frame so they can swing and the left arm can carry the held item. die frees both lists and
 * bursts red particles at half height.
 */
package com.obtalio.connectedworlds.Entities;

import com.obtalio.connectedworlds.Engine.Core;
import com.obtalio.connectedworlds.Engine.Game;
import com.obtalio.connectedworlds.Entities.Items.EntityItemHand;
import com.obtalio.connectedworlds.Meshes.Cube;
import com.obtalio.connectedworlds.Meshes.Mesh;
import com.obtalio.connectedworlds.Vec3;

import org.lwjgl.opengl.GL11;

public class EntityHuman extends EntityAlive {
	/**
	 * -1 marks a list not yet built, and init builds only lists still at -1, so a second init
	 * keeps the existing ones.
	 */
	int headList = -1;
	int bodyList = -1;

	/**
	 * Colours are 0xRRGGBB ints. A change after init reaches only the arms and legs, since the
	 * head and torso are already baked.
	 */
	public int skin;
	public int clothes;
	public int legs;

	public EntityHuman() {
		skin = 0xFFC7C5;
        clothes = 0x67CDFF;
		legs = 0xFFFFFF;
		health = 100;
		maxHealth = 100;
	}

	public void init() {
		super.init();

		if (headList == -1) {
			headList = Core.startList();

            // Drawing head
            Cube.render(new Vec3(0 * scale, 0.8f * scale, 0 * scale), new Vec3(1.05f * scale, 0.3f * scale, 1.05f
                    * scale), clothes);

			Cube.render(new Vec3(0 * scale, 0.8f * scale, 0 * scale), new Vec3(1.05f * scale, 0.3f * scale, 1.05f
					* scale), clothes);

			Cube.render(new Vec3(0 * scale, 0.7f * scale, 0.2f * scale), new Vec3(1.02f * scale, 0.05f * scale,
					1.45f * scale), clothes);

			// face
			Cube.render(new Vec3(0 * scale, 0.2f * scale, 0 * scale), new Vec3(1.0f * scale, 1.0f * scale,
					1.0f * scale), skin);

			// eyes
			Cube.render(new Vec3(0 * scale, 0.3f * scale, 0.53f * scale), new Vec3(0.8f * scale, 0.2f * scale,
					0.05f * scale), 0xFFFFFF);

			Cube.render(new Vec3(0.2f * scale, 0.3f * scale, 0.54f * scale), new Vec3(0.1f * scale, 0.1f * scale,
					0.05f * scale), 0x000000);

			Cube.render(new Vec3(-0.2f * scale, 0.3f * scale, 0.54f * scale), new Vec3(0.1f * scale, 0.1f * scale,
					0.05f * scale), 0x000000);

			// mouth
			Cube.render(new Vec3(0 * scale, -0.1f * scale, 0.48f * scale), new Vec3(0.8f * scale, 0.01f * scale,
					0.05f * scale), 0x000000);

			Core.endList();
		}

		if (bodyList == -1) {
			bodyList = Core.startList();

			// body
			Cube.render(new Vec3(0 * scale, 1.6f * scale, 0 * scale), new Vec3(0.2f * scale, 0.5f * scale,
					0.2f * scale), skin);
			Cube.render(new Vec3(0 * scale, 1.0f * scale, 0 * scale), new Vec3(0.5f * scale, 1.0f * scale,
					0.3f * scale), clothes);

			// shoulders
			Cube.render(new Vec3(0 * scale, 1.35f * scale, 0 * scale), new Vec3(1.2f * scale, 0.2f * scale,
					0.24f * scale), clothes);

			Core.endList();
		}
	}

	public void update() {
		super.update();
	}

	@Override
	public void die() {
        // Destroy self!
		super.die();
		GL11.glDeleteLists(headList, 1);
		GL11.glDeleteLists(bodyList, 1);
		// spit particulars
		Game.getInstance().particleExplosion(new Vec3(pos.x, pos.y + (height / 2), pos.z), 0xff0000, 1);
	}

	public void render() {
		super.render();

		GL11.glPushMatrix();
		Mesh.translate(pos, rot);

		// add leg and arm animations
		float mag = vel.getMagXZ();

		// Both swings scale with horizontal speed, so a still entity (mag 0) doesn't swing. With
		// mag 0.05 the amplitude is 200*0.05 = 10, and cycle2 runs at half the frequency of cycle.
		float cycle = 200 * mag * (float) Math.cos(Math.toRadians(Game.getInstance().cycle) * 16.0);
		float cycle2 = 200 * mag * (float) Math.cos(Math.toRadians(Game.getInstance().cycle) * 8.0);

		// Render Head
		GL11.glPushMatrix();
		// The head nods by cycle/5 and turns by cycle2/3, so at amplitude 10 it nods up to 2 and
		// turns up to about 3.3.
		Mesh.translate(new Vec3(0 * scale, 2.0f * scale, 0 * scale), new Vec3(cycle / 5, cycle2 / 3, 0));
		Core.renderList(headList);
		GL11.glPopMatrix();

		// Render Body
		Core.renderList(bodyList);

		// Render Arms
		// right arm

		GL11.glPushMatrix();

        // if the player is in universe 1, hold the right arm out with a glowing tip
		float ex = 0, mult = 1;
		// This holds only for the player itself, and other humans keep the normal swing. ex -60
		// tilts the arm, and mult 0.2 cuts the swing to a fifth.
		if (Game.getInstance().player.universe == 1 && this == Game.getInstance().player) {
			ex = -60;
			mult = 0.2f;
		}

		// The right arm pivots at the shoulder and swings with -cycle, against the right leg's
		// +cycle.
		Mesh.translate(new Vec3(0.45f * scale, 1.3f * scale, 0 * scale), new Vec3(-cycle * mult + ex, 0, 0));
		Cube.render(new Vec3(0 * scale, -0.3f * scale, 0 * scale), new Vec3(0.2f * scale, 0.6f * scale,
				0.2f * scale), skin);

		if (Game.getInstance().player.universe == 1 && this == Game.getInstance().player) {
			Cube.render(new Vec3(0 * scale, -0.6f * scale, 0.1f * scale), new Vec3(0.1f * scale,
					0.6f * scale, 0.1f * scale), new Vec3(90, 0, 0), skin);

			// Lighting is off only for the tip cube and must be re-enabled before anything else is
			// drawn.
			GL11.glDisable(GL11.GL_LIGHTING);
			Cube.render(new Vec3(0 * scale, -0.6f * scale, 0.4f * scale), new Vec3(0.15f * scale,
					0.15f * scale, 0.15f * scale), new Vec3(90, 0, 0), 0xE8CB4A);
			GL11.glEnable(GL11.GL_LIGHTING);
		}

		GL11.glPopMatrix();

		// left arm
		GL11.glPushMatrix();

        // default value
		// mult modifies the swinging by reducing it but also allows the arm to
		// be extended if needed
		ex = 0;
		mult = 1;
		// A held item other than a bare hand tilts the arm by -60 and adds 90*attackAni, so
		// attackAni 0.5 gives -15. With no item or a bare hand the term is subtracted, so 0.5
		// gives -45.
		if (currentItem != null && !(currentItem instanceof EntityItemHand)) {
			ex = -60;
			mult = 0.2f;
			ex += 90 * attackAni;
		} else {
			ex -= 90 * attackAni;
		}

		Mesh.translate(new Vec3(-0.45f * scale, 1.3f * scale, 0 * scale), new Vec3(cycle * mult + ex, 0, 0));
		Cube.render(new Vec3(0 * scale, -0.3f * scale, 0 * scale), new Vec3(0.2f * scale, 0.6f * scale,
				0.2f * scale), skin);

		// The item is drawn inside the left arm's matrix so it follows the arm, and copying
		// attackAni keeps its animation in step.
		if (currentItem != null) {
			// render small instance of current item
			Mesh.translate(new Vec3(-0.00f, -1.3f, 0.2f), new Vec3(0, 90, 0));
			currentItem.attackAni = attackAni;
			currentItem.render();
		}

		GL11.glPopMatrix();

		// Render Legs
		// right leg
		GL11.glPushMatrix();
		// The legs pivot at hip height 0.5*scale and swing in opposite phase, +cycle here and
		// -cycle on the left.
		Mesh.translate(new Vec3(-0.1f * scale, 0.5f * scale, 0 * scale), new Vec3(cycle, 0, 0));
		Cube.render(new Vec3(0 * scale, -0.21f * scale, 0 * scale), new Vec3(0.2f * scale, 0.65f * scale,
				0.2f * scale), legs);
		GL11.glPopMatrix();

		// left leg
		GL11.glPushMatrix();
		Mesh.translate(new Vec3(0.1f * scale, 0.5f * scale, 0 * scale), new Vec3(-cycle, 0, 0));
		Cube.render(new Vec3(0 * scale, -0.21f * scale, 0 * scale), new Vec3(0.2f * scale, 0.65f * scale,
				0.2f * scale), legs);
		GL11.glPopMatrix();

		// This matches the push before Mesh.translate(pos, rot), and each push in render has its
		// pop.
		GL11.glPopMatrix();
	}
}
