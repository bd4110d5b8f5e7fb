/*
 * Dagger item drawn as a short grey grip and a crossbar from two unrotated cubes. It is not
 * repeatable, and use makes the holder attack.
 */
package com.obtalio.connectedworlds.Entities.Items;

import com.obtalio.connectedworlds.Engine.Game;
import com.obtalio.connectedworlds.Entities.EntityAlive;
import com.obtalio.connectedworlds.Meshes.Cube;
import com.obtalio.connectedworlds.Vec3;

import org.lwjgl.opengl.GL11;

public class EntityItemDagger extends EntityItem  {

	public EntityItemDagger(){
		repeatable = false;
	}
	
	@Override
	public void render() {
		GL11.glPushMatrix();
		
		float cycle = Game.getInstance().cycle;
		
		if(!alive){
			cycle=0;
		}

		Cube.render(new Vec3(pos.x,pos.y+0.7f,pos.z), new Vec3(0.2f,0.4f,0.11f), new Vec3(0,0,0), 0x999999);
		Cube.render(new Vec3(pos.x-0.2f,pos.y+0.7f,pos.z), new Vec3(1f,0.1f,0.1f), new Vec3(0,0,0), 0x999999);
	
		GL11.glPopMatrix();
		
	}
	
	public void use(EntityAlive e){
		super.use(e);
		
		// Damage scales with the holder: at scale 1.5 the attack strength is 4 × 1.5 = 6.
		e.attack(4f*e.scale);
	}
	
	public String getName(){
		return "Dagger";
	}
	
}
