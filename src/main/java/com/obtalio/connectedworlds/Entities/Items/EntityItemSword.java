/*
 * Sword item drawn as a tan grip and a long grey blade, both unrotated. It is not repeatable, and
 * use attacks at 6 times the holder's scale.
 */
package com.obtalio.connectedworlds.Entities.Items;

import com.obtalio.connectedworlds.Engine.Game;
import com.obtalio.connectedworlds.Entities.EntityAlive;
import com.obtalio.connectedworlds.Meshes.Cube;
import com.obtalio.connectedworlds.Vec3;

import org.lwjgl.opengl.GL11;

public class EntityItemSword extends EntityItem{
	
	public EntityItemSword(){
		repeatable = false;
	}

	@Override
	public void render() {
		GL11.glPushMatrix();
		
		float cycle = Game.getInstance().cycle;
		
		if(!alive){
			cycle=0;
		}

		Cube.render(new Vec3(pos.x,pos.y+0.7f,pos.z), new Vec3(0.2f,0.4f,0.11f), new Vec3(0,0,0), 0xD6A44B);
		// The blade sits 0.6 to the left of the grip and is 2 long, extending the shape along x.
		Cube.render(new Vec3(pos.x-0.6f,pos.y+0.7f,pos.z), new Vec3(2f,0.1f,0.1f), new Vec3(0,0,0), 0x999999);
	
		GL11.glPopMatrix();
		
	}
	
	public void use(EntityAlive e){
		super.use(e);
		
		e.attack(6f*e.scale);
	}
	
	public String getName(){
		return "Sword";
	}
	
}
