/*
 * A bear variant whose updates run the base update, then pick a random target and follow it; on
 * collision, it drops its target and jumps.
 */
package com.obtalio.connectedworlds.Entities;

public class EntityBearFriendly extends EntityBear {

    public EntityBearFriendly(){
        important = true;
    }

    public void update(){
        super.update();
        randTarget();
        followTarget();
    }

    public void collide(){
        target = null;
        jump();
    }

}
