/*
 * Score token drawn as a small gold cube spinning with the game cycle. Using it only marks it
 * used.
 */
package com.obtalio.connectedworlds.Entities.Items;

import com.obtalio.connectedworlds.Engine.Game;
import com.obtalio.connectedworlds.Entities.EntityAlive;
import com.obtalio.connectedworlds.Meshes.Cube;
import com.obtalio.connectedworlds.Vec3;

import org.lwjgl.opengl.GL11;

public class EntityItemPoints extends EntityItem{

	public EntityItemPoints(){
		
	}
	
	@Override
	public void render() {

		GL11.glPushMatrix();

		float cycle = Game.getInstance().cycle;


		Cube.render(new Vec3(pos.x, pos.y + 0.7f, pos.z), new Vec3(0.1f, 0.1f,
				0.1f), new Vec3(0, cycle, 0), 0xFFC200);
		

		GL11.glPopMatrix();

	}
	
	public void use(EntityAlive e){
		
		super.use(e);
		
		used = true;
		
	}
	
	/**
	 * This replaces the base pickup entirely: the item is never held or moved and no sound plays.
	 * It only stops being alive and adds one point to the entity.
	 */
	public void pickup(EntityAlive e){
		alive = false;
		e.points++;
	}
	
	public String getName(){
		return "Points";
	}
	
}
