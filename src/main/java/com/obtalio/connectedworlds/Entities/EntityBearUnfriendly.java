/*
 * Red hostile bear. Each update it wanders to random targets, attacks good entities within sight,
 * and jumps after bumping into something.
 */
package com.obtalio.connectedworlds.Entities;

public class EntityBearUnfriendly extends EntityBear {

    public EntityBearUnfriendly(){
        skin = 0xD90022;
        extras = 0xFFEB8A;
        good = false;
        sight = 4;
        important = true;
    }

    public void init(){
        super.init();
    }

    public void update(){
        super.update();

        randTarget();

        findEnemy();

        followTarget();
    }

    public void collide(){
        target = null;
        jump();
    }


}
