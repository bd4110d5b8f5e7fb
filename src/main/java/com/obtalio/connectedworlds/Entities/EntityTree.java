/*
 * At init it builds two display lists, one per universe. Each holds a trunk and a cube of randomly
 * tinted, randomly tilted leaf blocks on top. pos and rot are baked into the lists at that time,
 * so moving the tree later doesn't move what is drawn. render picks a list by the player's
 * universe, and die frees both.
 */
package com.obtalio.connectedworlds.Entities;

import com.obtalio.connectedworlds.Engine.Core;
import com.obtalio.connectedworlds.Engine.Game;
import com.obtalio.connectedworlds.Meshes.Cube;
import com.obtalio.connectedworlds.Meshes.Mesh;
import com.obtalio.connectedworlds.Vec3;

import org.lwjgl.opengl.GL11;

public class EntityTree extends Entity {
	public float treeheight = 4;
	int uni1lst = -1;
	int uni2lst = -1;

	public void init() {

		// randomly choose heights for the tree
		treeheight = 4 + (int) (Game.getInstance().rand.nextFloat() * 3);

		// UNIVERSE 1

		uni1lst = Core.startList();

		GL11.glPushMatrix();
		Mesh.translate(pos, rot);
		int trunkCol = 0x5C4537;
		Cube.render(new Vec3(0, treeheight / 2, 0), new Vec3(1, treeheight, 1), trunkCol);

		int radiu = 3;
		float minu = -1f;
		// Only height 6 passes this check. It grows the canopy to 4x4x4 and shifts it by -1.5, so
		// the offsets run from -1.5 to 1.5 and stay centred like -1 to 1 for a size of 3.
		if (treeheight > 5) {
			radiu = 4;
			minu = -1.5f;
		}

		// leaves
		for (int i = 0; i < radiu; i++) {
			for (int j = 0; j < radiu; j++) {
				for (int k = 0; k < radiu; k++) {
					// random colour for the leaves
					int col = 0;
					int p = Game.getInstance().rand.nextInt(4);
					if (p == 0) {
						col = 0x752E;
					} else if (p == 1) {
						col = 0x548C27;
					} else if (p == 2) {
						col = 0xADDE73;
					} else if (p == 3) {
						col = 0x1D7539;
					}
					Cube.render(	new Vec3(minu + i, treeheight + j, minu + k),
							new Vec3(1, 1, 1),
							new Vec3(Game.getInstance().rand.nextFloat() * 90, 0, Game.getInstance().rand.nextFloat() * 90),
							col);
				}
			}
		}

		GL11.glPopMatrix();

		Core.endList();

		// UNIVERSE 2

		uni2lst = Core.startList();

		GL11.glPushMatrix();
		Mesh.translate(pos, rot);

		Cube.render(new Vec3(0, treeheight / 2, 0), new Vec3(1, treeheight, 1), trunkCol);

		radiu = 3;
		minu = -1f;
		if (treeheight > 5) {
			radiu = 4;
			minu = -1.5f;
		}

		// leaves
		for (int i = 0; i < radiu; i++) {
			for (int j = 0; j < radiu; j++) {
				for (int k = 0; k < radiu; k++) {
					// random colour for the leaves
					int col = 0;
					int p = Game.getInstance().rand.nextInt(4);
					if (p == 0) {
						col = 0x5C150C;
					} else if (p == 1) {
						col = 0x9C1907;
					} else if (p == 2) {
						col = 0x9C163D;
					} else if (p == 3) {
						col = 0x9C4252;
					}
					Cube.render(	new Vec3(minu + i, treeheight + j, minu + k),
							new Vec3(1, 1, 1),
							new Vec3(Game.getInstance().rand.nextFloat() * 90, 0, Game.getInstance().rand.nextFloat() * 90),
							col);
				}
			}
		}

		GL11.glPopMatrix();

		Core.endList();
	}

	public void die() {
		GL11.glDeleteLists(uni1lst, 1);
		GL11.glDeleteLists(uni2lst, 1);
	}

	public void render() {
		super.render();

		// Universe 0 shows the first list, and any other value shows the second.
		if (Game.getInstance().player.universe == 0) {
			Core.renderList(uni1lst);
		} else {
			Core.renderList(uni2lst);
		}
	}
}
