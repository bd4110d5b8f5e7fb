/*
 * Universe-switching item drawn as a thin rod with a white cube near its end. The cube pulses and
 * tumbles with the game cycle and is shifted by attackAni. It waits 3000 ms between uses and has
 * range 2.5. Use does a weak attack, sends the entity up to 6 units in front to the other
 * universe, then does the same for the holder.
 */
package com.obtalio.connectedworlds.Entities.Items;

import com.obtalio.connectedworlds.Engine.Game;
import com.obtalio.connectedworlds.Entities.Entity;
import com.obtalio.connectedworlds.Entities.EntityAlive;
import com.obtalio.connectedworlds.Meshes.Cube;
import com.obtalio.connectedworlds.Vec3;

import org.lwjgl.opengl.GL11;

public class EntityItemSwapper extends EntityItem {
	
	public EntityItemSwapper(){
		repeatable = false;
		
		reuseTime = 3000;
		range = 2.5f;
	}

	@Override
	public void render() {
		
		GL11.glPushMatrix();
		
		float cycle = Game.getInstance().cycle;
		
		if(!alive){
			cycle=0;
		}
		
		// ex swings between -1 and 1 over the cycle; at 90 it is 1, moving the cube by 1/3 and
		// raising its height to 0.5.
		float ex = (float) Math.sin(Math.toRadians(cycle));

		Cube.render(new Vec3(pos.x-0.2f,pos.y+0.7f,pos.z), new Vec3(1f,0.1f,0.1f), new Vec3(0,0,0), 0x98FFD5);

		Cube.render(new Vec3(pos.x-1.5f+(ex/3)-attackAni*10,pos.y+0.7f,pos.z), new Vec3(0.3f, 0.3f+(ex/5f), 0.3f), new Vec3(cycle, cycle, cycle), 0xFFFFFF);

		
		GL11.glPopMatrix();
		
	}
	
	@Override
	public void use(EntityAlive e){
		super.use(e);
		
		e.attack(1f*e.scale);
		
		Entity f = e.getEntityInfront(6f);
		
		// The null check is needed because there may be no entity in front; the holder switches
		// either way.
		if(f!=null){
			f.switchUniverse();
		}
		
		e.switchUniverse();
		
	}
	
	public String getName(){
		return "Switcher";
	}
	
}
