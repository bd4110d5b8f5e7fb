/*
 * Bear creature with 150 health and a hand item that hits harder but more slowly. init records its
 * head and body cubes into two display lists, with scale baked in at that moment. render replays
 * the lists and draws the arms, legs and held item, animated by the game cycle scaled with
 * horizontal speed and by attackAni. die frees both lists and bursts red particles.
 */
package com.obtalio.connectedworlds.Entities;

import com.obtalio.connectedworlds.Engine.Core;
import com.obtalio.connectedworlds.Engine.Game;
import com.obtalio.connectedworlds.Entities.Items.EntityItemHand;
import com.obtalio.connectedworlds.Meshes.Cube;
import com.obtalio.connectedworlds.Meshes.Mesh;
import com.obtalio.connectedworlds.Vec3;

import org.lwjgl.opengl.GL11;

public class EntityBear extends EntityAlive {

    /**
     * -1 means not yet recorded. These are instance fields, so each bear records its own lists.
     */
    int headList = -1;
    int bodyList = -1;

    public int skin = 0x6B2900;
    public int extras = 0x6B4D2D;

    public EntityBear(){
        health = 150;
        maxHealth = health;
        moveSpeed = 0.004f;
    }

    public void init(){
        super.init();

        // Whether this second hand is kept depends on its repeatable flag, since hold skips a
        // non-repeatable item whose class is already held.
        EntityItemHand eih = new EntityItemHand();
        eih.pow = 8;
        eih.reuseTime *= 4;

        hold(eih);

        if(headList == -1){
            // Cubes drawn between startList and endList are stored in the list, so scale changes
            // after init do not change the stored model.
            headList = Core.startList();

            Cube.render(new Vec3(0 * scale, 2.5f * scale, 0 * scale), new Vec3(0.8f * scale, 0.8f * scale, 0.6f * scale), skin);
            Cube.render(new Vec3(0 * scale, 2.6f * scale, 0.3f * scale), new Vec3(0.4f * scale, 0.2f * scale, 0.05f * scale), 0xFFFFFF);
            Cube.render(new Vec3(0.1f * scale, 2.6f * scale, 0.31f * scale), new Vec3(0.1f * scale, 0.1f * scale, 0.05f * scale), 0x000000);
            Cube.render(new Vec3(-0.1f * scale, 2.6f * scale, 0.31f * scale), new Vec3(0.1f * scale, 0.1f * scale, 0.05f * scale), 0x000000);
            Cube.render(new Vec3(0 * scale, 2.3f * scale, 0.3f * scale), new Vec3(0.3f * scale, 0.2f * scale, 0.05f * scale), extras);

            // Ears are tilted 45 degrees about z, each with a pink inner cube.
            Cube.render(new Vec3(-0.4f * scale, 2.9f * scale, 0 * scale), new Vec3(0.3f * scale, 0.3f * scale, 0.1f * scale), new Vec3(0, 0, 45), skin);
            Cube.render(new Vec3(-0.4f * scale, 2.9f * scale, 0.05f * scale), new Vec3(0.1f * scale, 0.1f * scale, 0.05f * scale), new Vec3(0, 0, 45), 0xFF6AC5);
            Cube.render(new Vec3(0.4f * scale, 2.9f * scale, 0 * scale), new Vec3(0.3f * scale, 0.3f * scale, 0.1f * scale), new Vec3(0, 0, 45), skin);
            Cube.render(new Vec3(0.4f * scale, 2.9f * scale, 0.05f * scale), new Vec3(0.1f * scale, 0.1f * scale, 0.05f * scale), new Vec3(0, 0, 45), 0xFF6AC5);

            Cube.render(new Vec3(0 * scale, 2f * scale, 0 * scale), new Vec3(.4f * scale, 0.5f * scale, 0.4f * scale), skin);
            Core.endList();
        }

        if(bodyList == -1){
            bodyList = Core.startList();

            Cube.render(new Vec3(0 * scale, 1.25f * scale, 0 * scale), new Vec3(1.2f * scale, 1.4f * scale, 0.8f * scale), skin);
            Cube.render(new Vec3(0 * scale, 1.85f * scale, 0 * scale), new Vec3(2.1f * scale, .4f * scale, .4f * scale), skin);
            Cube.render(new Vec3(0 * scale, 1.25f * scale, 0.4f * scale), new Vec3(0.6f * scale, 0.8f * scale, 0.1f * scale), extras);
            Core.endList();
        }
    }

    public void update(){
        super.update();
    }

    public void die(){
        super.die();
        // Frees this bear's own display lists, since they are not shared.
        GL11.glDeleteLists(headList, 1);
        GL11.glDeleteLists(bodyList, 1);
        Game.getInstance().particleExplosion(new Vec3(pos.x, pos.y + height / 2, pos.z), 0xFF0000, 1);
    }

    public void render(){

        super.render();

        GL11.glPushMatrix();

        Mesh.translate(pos, rot);

        // Horizontal speed drives the swing, so a standing bear stays still.
        float mag = vel.getMagXZ();

        // Walk animation swing, scaled by horizontal speed
        float cycle = 200 * mag * (float)Math.cos(Math.toRadians(Game.getInstance().cycle) * 8 * 2);
        float cycle2 = 200 * mag * (float)Math.cos(Math.toRadians(Game.getInstance().cycle) * 8);

        GL11.glPushMatrix();

            // The head nods and sways using fractions of the two swings.
            Mesh.translate(new Vec3(), new Vec3(cycle / 5, cycle2 / 3, 0));
            Core.renderList(headList);

        GL11.glPopMatrix();

        Core.renderList(bodyList);

        GL11.glPushMatrix();
        float ex = 0f;
        float mult = 2f;
        // Right arm swings at twice the walk swing, opposite to the left arm.
        Mesh.translate(new Vec3(0.85f * scale, 1.8f * scale, 0 * scale), new Vec3(-cycle * mult + ex, 0, 0));
        Cube.render(new Vec3(0 * scale, -0.3f * scale, 0 * scale), new Vec3(0.4f * scale, 0.6f * scale, 0.4f * scale), skin);
        GL11.glPopMatrix();

        GL11.glPushMatrix();

        float ex1 = 0f;
        float mult1 = 2f;

        // A held non-hand item raises the arm to -60 degrees, damps the walk swing to 0.2, and an
        // attack lifts it by up to 90. A bare hand or no item swings down by up to 90 instead.
        if(currentItem != null){
            if (!(currentItem instanceof EntityItemHand)){
                ex1 = -60;
                mult1 = 0.2f;
                ex1 += 90 * attackAni;
            } else {
                ex1 -= 90 * attackAni;
            }
        }else{
            ex1 -= 90 * attackAni;
        }

        Mesh.translate(new Vec3(-0.85f * scale, 1.8f * scale, 0 * scale), new Vec3(cycle * mult1 + ex1, 0, 0));
        Cube.render(new Vec3(0 * scale, -0.3f * scale, 0 * scale), new Vec3(0.4f * scale, 0.6f * scale, 0.4f * scale), skin);
        if(currentItem != null){
            // The item is placed at the hand, turned 90 degrees about y, and given the bear's
            // attackAni.
            Mesh.translate(new Vec3(-0f, -1.3f, 0.2f), new Vec3(0, 90, 0));
            currentItem.attackAni = attackAni;
            currentItem.render();
        }

        GL11.glPopMatrix();

        GL11.glPushMatrix();
        // The legs counter-swing at twice the walk swing.
        Mesh.translate(new Vec3(-0.25f * scale, 0.5f * scale, 0 * scale), new Vec3(cycle * 2, 0, 0));
        Cube.render(new Vec3(0 * scale, -0.21f * scale, 0 * scale), new Vec3(0.4f * scale, 0.65f * scale, 0.4f * scale), skin);
        GL11.glPopMatrix();

        GL11.glPushMatrix();
        Mesh.translate(new Vec3(0.25f * scale, 0.5f * scale, 0 * scale), new Vec3(-cycle * 2, 0, 0));
        Cube.render(new Vec3(0 * scale, -0.21f * scale, 0 * scale), new Vec3(0.4f * scale, 0.65f * scale, 0.4f * scale), skin);
        GL11.glPopMatrix();

        GL11.glPopMatrix();
    }

}
