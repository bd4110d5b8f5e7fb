/*
 * Bare-hand item with nothing to draw; use attacks with pow times the holder's scale, so 2 at
 * scale 1.
 */
package com.obtalio.connectedworlds.Entities.Items;

import com.obtalio.connectedworlds.Entities.EntityAlive;

public class EntityItemHand extends EntityItem {
	
	public float pow = 2;
	
	public EntityItemHand(){
		
	}
	
	@Override
	public void use(EntityAlive e){
		super.use(e);
		e.attack(pow*e.scale);
	}
	
	@Override
	public void render() {
		
	}
	
	public String getName(){
		return "None";
	}

}
