/*
 * Sabre item drawn as a dark hilt and a long blade whose colour is picked at random when the item
 * is built. It is not repeatable, and use makes the holder attack.
 */
package com.obtalio.connectedworlds.Entities.Items;

import com.obtalio.connectedworlds.Engine.Game;
import com.obtalio.connectedworlds.Entities.EntityAlive;
import com.obtalio.connectedworlds.Meshes.Cube;
import com.obtalio.connectedworlds.Vec3;

import org.lwjgl.opengl.GL11;

public class EntityItemSabre extends EntityItem  {

	public EntityItemSabre(){
		repeatable = false;
		
		// nextInt(4) yields 0 to 3, so exactly one branch sets sabreCol. The field initializer
		// runs before this constructor body, so the chosen colour is kept.
		int i = Game.getInstance().rand.nextInt(4);
		
		if(i==0){
			sabreCol = 0x00FF48;
		}else if(i==1){
			sabreCol = 0x0DFFDB;
		}else if(i==2){
			sabreCol = 0xFF2700;
		}else if(i==3){
			sabreCol = 0x9B00E8;
		}
	}
	
	int sabreCol = 0;
	
	@Override
	public void render() {
		GL11.glPushMatrix();
		
		float cycle = Game.getInstance().cycle;
		
		if(!alive){
			cycle=0;
		}

		
		
		Cube.render(new Vec3(pos.x+0.25f,pos.y+0.7f,pos.z), new Vec3(0.4f,0.15f,0.15f), new Vec3(0,0,0), 0x333333);
		// The blade is offset left of the hilt and is much longer, so hilt and blade lie along the
		// x axis.
		Cube.render(new Vec3(pos.x-0.6f,pos.y+0.7f,pos.z), new Vec3(2f,0.1f,0.1f), new Vec3(0,0,0), sabreCol);
		
		
		GL11.glPopMatrix();
		
	}
	
	public void use(EntityAlive e){
		super.use(e);
		
		
		// Damage is 7 times the holder's scale, so 7 at scale 1.
		e.attack(7f*e.scale);
	}
	
	public String getName(){
		return "Sabre";
	}
	
}
