/*
 * Base world object holding position, rotation, universe membership and status flags. Subclasses
 * fill in the empty init, update and die hooks. switchUniverse flips the universe, plays a sound
 * and records the time, and render uses that time to show a short growing cube above the entity.
 */
package com.obtalio.connectedworlds.Entities;

import com.obtalio.connectedworlds.Engine.Core;
import com.obtalio.connectedworlds.Engine.SoundManager;
import com.obtalio.connectedworlds.Meshes.Cube;
import com.obtalio.connectedworlds.Vec3;

import org.lwjgl.opengl.GL11;

public class Entity {

    public Vec3 pos = new Vec3();
    public Vec3 rot = new Vec3();

    /**
     * EntityAlive's collision and sight checks treat -1 as matching every universe.
     */
    public int universe = -1;

    public boolean alive = true;

    public boolean important = false;

    public boolean good = true;

    public float scale = 1;

    public float height = 3;

    public float rad = 0.55f;

    private long lastSwitch = 0;
    public long switchInterval = 5000;

    public Entity(){}

    public void init(){}

    public void update(){}

    public void render(){

        GL11.glPushMatrix();
        // Briefly show a growing cube above the entity after a universe switch
        if(System.currentTimeMillis() - lastSwitch < 250) {
            // Grows from 0 to 10 across the 250 ms window; for example, 100 ms after a switch the
            // cube is 4 units wide.
            float size = ((float)(System.currentTimeMillis() - lastSwitch) / 25F);
            Cube.render(Vec3.add(pos, new Vec3(0, height + .6f, 0)),
                    new Vec3(size, size, size),
                    new Vec3(rot.x, -Core.c.camera.rot.y, rot.z),
                    0xFFFFFF);
        }
        GL11.glPopMatrix();
    }

    public void die(){}

    public void switchUniverse(){
        // Toggles between 0 and 1, and the new value picks which sound plays.
        universe = 1 - universe;
        lastSwitch = System.currentTimeMillis();

        if(universe == 1) SoundManager.getInstance().playUpWorldSound();
        else SoundManager.getInstance().playDownWorldSound();
    }
}
