/*
 * Living entity whose update runs one frame at a time. It clamps health, drains or refills running
 * stamina, faces the direction of travel, applies gravity toward the terrain height, integrates
 * acceleration into velocity and position, then resolves collisions and drops used items. The AI
 * helpers randTarget, findEnemy and followTarget set the target and turn it into acceleration.
 * Combat runs useItem, then either the item or attack, then getEntityInfront and hurt. Death is
 * only flagged by updateHealth on the next update.
 */
package com.obtalio.connectedworlds.Entities;

import com.obtalio.connectedworlds.Engine.Core;
import com.obtalio.connectedworlds.Engine.Game;
import com.obtalio.connectedworlds.Engine.SoundManager;
import com.obtalio.connectedworlds.Entities.Items.EntityItem;
import com.obtalio.connectedworlds.Entities.Items.EntityItemHand;
import com.obtalio.connectedworlds.Meshes.Cube;
import com.obtalio.connectedworlds.Vec3;
import com.obtalio.connectedworlds.Worlds.World;

import java.util.ArrayList;

import org.lwjgl.opengl.GL11;

public class EntityAlive extends Entity {

    public Vec3 vel = new Vec3();
    public Vec3 acc = new Vec3();

    public float attackAni = 0;

    public float speed = 0.0025f;
    public float moveSpeed = 0.008f;

    public int health = 1;
    public int maxHealth = 1;

    public long lastHit = 0;

    public int points = 0;

    /**
     * Cleared by jump and set again when the entity lands on the terrain, so it allows one jump
     * per landing.
     */
    boolean grounded = true;
    boolean collidable = true;

    public boolean run = false;

    public int maxRunLeft = 120;
    /**
     * Running stamina in updates. It drops by 1 per update while run is set and refills by 1
     * otherwise, clamped to 0..maxRunLeft.
     */
    public int runLeft = maxRunLeft;

    public float runScale = 1.85f;

    /**
     * Point to walk toward; null means there is nothing to follow.
     */
    public Vec3 target = null;

    /**
     * Time in ms after which randTarget picks a fresh target.
     */
    public long pauseTill = 0;

    public void init(){
        super.init();
        // hold also calls useItem for every entity other than the player.
        hold(new EntityItemHand());
    }

    /**
     * Radius getEntityInfront uses to gather candidates and findEnemy uses to look for prey.
     */
    float sight = 4;

    public void update(){
        // Runs before the alive check, so damage taken last frame ends the entity here, before it
        // moves again.
        updateHealth();
        if(!alive) return;
        super.update();

        // Damping of 0.85 per update, so motion dies out unless followTarget or jump refreshes
        // acc.
        acc.scale(0.85f);
        vel.scale(0.85f);

        if (run) {
            runLeft--;
            if (runLeft < 0) {
                runLeft = 0;
                run = false;
            }
        } else {
            runLeft++;

            if (runLeft > maxRunLeft)
                runLeft = maxRunLeft;

        }

        // Face the direction of movement
        if(rot != null) {
            // Yaw from velocity: atan(x/z) covers travel toward +z, and subtracting 180 covers
            // travel toward -z. For example, velocity (1,0,-1) gives -45-180 = -225 degrees. When
            // |z| is below 0.001 the old yaw is kept, which avoids dividing by a near-zero value.
            float tarRY = rot.y;
            if (vel.z > 0.001f) {
                tarRY = (float) Math.toDegrees(Math.atan(vel.x / vel.z));
            } else if (vel.z <= -0.001f) {
                tarRY = -180 + (float) Math.toDegrees(Math.atan(vel.x / vel.z));
            }
            rot.y = tarRY;
        }

        float tarY = Game.getInstance().currentWorld.getHeight(pos.x, pos.z);

        // Gravity applies only while the entity is above the ground at its current x/z.
        if(tarY < pos.y) acc.y = -0.0280f;

        Game.getInstance().currentWorld.inBounds(this);

        vel.add(acc);
        pos.add(vel);

        // Snaps to the terrain instead of sinking below it, and re-arms jump.
        if(pos.y < tarY) {
            pos.y = tarY;
            grounded = true;
        }

        // attack sets this to 1, and it fades by 10% each update.
        attackAni *= 0.9f;

        if(collidable) checkCollisions();

        // Used items are gathered first and removed afterwards, because removing from items inside
        // its for-each loop would throw ConcurrentModificationException.
        ArrayList<EntityItem> usedItems = new ArrayList<EntityItem>();

        for(EntityItem ei : items){
            if(ei != null){
                if(ei.used){
                    usedItems.add(ei);
                }
            }
        }

        for(EntityItem ei : usedItems){
            // Must run before the removal, because nextItem locates the current item by its index
            // in items.
            if(currentItem == ei)
                nextItem();
            items.remove(ei);
        }
    }

    public void updateHealth(){
        // Death happens once health drops to zero or below.
        if(health <= 0){
            health = 0;
            alive = false;
        }else if(health > maxHealth)
            health = maxHealth;
    }

    public void checkCollisions(){
        for(Entity e : Game.getInstance().entities){
            // Only other entities in the same universe, or with universe -1, can touch this one.
            if(e != this && (e.universe == universe || e.universe == -1)){
                if(checkCollision(e.pos, e.rad)){
                    // Touching an item picks it up instead of pushing.
                    if(e instanceof EntityItem)
                        ((EntityItem) e).pickup(this);
                    else {
                        // Adds 5% of the offset between the two positions to velocity, then calls
                        // the collide hook for subclass reactions.
                        Vec3 v = new Vec3(e.pos, pos);
                        v.scale(.05f);
                        vel.add(v);
                        collide();
                    }
                }
            }
        }
    }

    public boolean canSee(Entity e, float dist){
        // Passes when either side has universe -1, and the distance must be strictly below dist.
        if(e != this && (e.universe == universe || e.universe == -1 || universe == -1)) {
            if (new Vec3(e.pos, pos).getMag() < dist) return true;
        }
        return false;
    }

    public boolean checkCollision(Vec3 p, float r){
        // Sphere overlap test; two entities with the default radius of 0.55 touch when closer than
        // 1.1.
        if(Vec3.getDist(pos, p) < (rad + r)){
            return true;
        }
        return false;
    }

    public void stop(){
        vel = new Vec3();
        acc = new Vec3();
    }

    public void collide(){

    }

    public void jump(){
        if(grounded){
            acc.y += 0.6f;
            grounded = false;
        }
    }

    ArrayList<EntityItem> items = new ArrayList<EntityItem>();

    public EntityItem currentItem = null;

    public void hold(EntityItem e){
        // A non-repeatable item is rejected when an item of the same class is already held. A
        // repeatable item is always appended, and either way it becomes current.
        if(!e.repeatable) {
            // Non-repeatable items may only be held once per class
            for(EntityItem ei : items){
                if(e != null && ei != null){
                    if(ei.getClass().equals(e.getClass()))
                        return;
                }else if (e == null && ei == null)
                    return;
            }
            items.add(e);
            currentItem = e;
        }else{
            items.add(e);
            currentItem = e;
        }
        if(this != Game.getInstance().player) useItem();
    }

    long lastUse = 0;

    public void useItem(){

        // Cooldown in ms used when nothing is held.
        long reuseTime = 250;

        if(currentItem != null)
            reuseTime = currentItem.reuseTime;

        // For example, with a 250 ms cooldown and the last use at time 1000, the next use is
        // allowed only after 1250.
        if(System.currentTimeMillis() - lastUse > reuseTime) {
            if(currentItem != null)
                currentItem.use(this);
            else
                attack(1);
            lastUse = System.currentTimeMillis();
        }
    }

    public EntityAlive getEntityInfront(float range){

        // A non-player first checks the player against the given range. All other candidates are
        // filtered by sight, not range, and the nearest one is returned, with 100 as the starting
        // bound.
        if(this != Game.getInstance().player) {
            if(canSee(Game.getInstance().player, range)){
                return Game.getInstance().player;
            }
        }

        ArrayList<EntityAlive> ls = new ArrayList<>();
        for(Entity e : Game.getInstance().entities){
            if(e instanceof EntityAlive){
                EntityAlive ea = (EntityAlive) e;
                if(canSee(ea, sight)){
                    ls.add(ea);
                }
            }
        }

        EntityAlive ret = null;

        float dist = 100;

        for(EntityAlive e : ls){
            float x = new Vec3(e.pos, pos).getMag();
            if(x < dist){
                dist = x;
                ret = e;
            }
        }

        return ret;
    }

    public void attack(float power){
        float mag = 2;

        if(currentItem != null){
            mag = currentItem.range;
        }

        EntityAlive e = getEntityInfront(mag);

        attackAni = 1;

        if(e != null){

            // Random bonus up to half the power. Power 1 always deals 1; power 8 deals 8 to 11.
            int i = (int) (power / 2);
            if(i < 1) i = 1;

            e.hurt((int) power + Game.getInstance().rand.nextInt(i), this);

            // Knock the target back along our facing direction
            if(rot != null) {
                // Unit vector along the yaw, scaled to power/25, so power 8 pushes with 0.32.
                Vec3 v = new Vec3((float) Math.sin(Math.toRadians(rot.y)), 0, (float) Math.cos(Math.toRadians(rot.y)));
                v.scale(power / 25F);
                e.vel.add(v);
            }
        }
    }

    public void hurt(int damage, EntityAlive ea){
        // Good entities flee away from the attacker
        if(ea != null && good){
            // A good entity flees to a point 20 units along the vector built from the two
            // positions, and runs while stamina lasts.
            Vec3 v = new Vec3(ea.pos, pos);
            v.normalize();
            v.scale(20);
            target = Vec3.add(pos, v);
            resetPauseTill();
            run = true;
        }
        // The hurt sound plays only when the attacker is within 5 units of the player.
        if(ea != null && new Vec3(ea.pos, Game.getInstance().player.pos).getMag() < 5)
            SoundManager.getInstance().playHurtSound();


        // Health may go negative here; updateHealth clamps it to 0 and marks death on the next
        // update.
        health -= damage;
    }

    public void heal(int amount){
        health += amount;
    }

    public void nextItem(){
        // Cycles backward and wraps around. With items [a,b,c], current a becomes c. An index of
        // -1 (not found) also wraps to the last item, and an empty list makes get(-1) throw.
        int index = items.indexOf(currentItem);
        index--;
        if(index >= 0)
            currentItem = items.get(index);
        else
            currentItem = items.get(items.size()-1);
    }

    public void findEnemy(){
        EntityAlive e = getEntityInfront(sight);

        // Only good entities become targets; the same nearest-entity search also drives the item
        // use.
        if(e != null && e.good){
            target = e.pos.clone();
            useItem();
        }
    }

    public void randTarget(){
        // Picks a new random spot across World.WIDTH by World.DEPTH at y 0 when there is no target
        // or the pause has run out.
        if(target == null || System.currentTimeMillis() > pauseTill){
            target = new Vec3(Game.getInstance().rand.nextFloat() * World.WIDTH,
                    0,
                    Game.getInstance().rand.nextFloat() * World.DEPTH);
            resetPauseTill();
        }
    }

    public void followTarget(){
        if(target != null){
            Vec3 v = new Vec3(pos, target);
            // Treated as arrived within 1.5 units on the ground plane. Otherwise acc is replaced
            // with a step of moveSpeed, or moveSpeed times runScale while running (0.008 × 1.85 =
            // 0.0148).
            if (v.getMagXZ() > 1.5) {
                v.normalize();
                if(run && runLeft > 0)
                    v.scale(moveSpeed * runScale);
                else
                    v.scale(moveSpeed);
                acc = v;
            } else {
                resetPauseTill();
                target = null;
            }
        }
    }

    public boolean canRun() {
        if (run && runLeft > 0)
            return true;
        return false;
    }

    public void resetPauseTill(){
        // Random pause from 0 to 9999 ms.
        pauseTill = System.currentTimeMillis() + Game.getInstance().rand.nextInt(10000);
    }

    public void die(){
        super.die();
        // Drop held items into the world
        for(EntityItem item : items){
            // Each held item is revived at the death spot in the same universe; the hand item is
            // never added back as a world entity.
            item.alive = true;
            item.pos = pos.clone();
            item.universe = universe;
            if(!(item instanceof EntityItemHand)) if(item != null) Game.getInstance().entities.add(item);
        }
    }

    public void render(){
        super.render();

        // Health bar, coloured from green to red
        if(health != maxHealth) {
            GL11.glPushMatrix();
            GL11.glDisable(GL11.GL_LIGHTING);
            int col = 0;
            // Green falls and red rises as health drops; at 75 of 150, g = 127 and r = 128. Alpha
            // is full and blue stays 0, and the bar width is the health fraction.
            int g = (int) ((float) (255 * health) / maxHealth);
            int r = 255 - g;
            col = (0xFF << 24) | ((0xFF & r) << 16) | ((0xFF & g) << 8);

            Cube.render(Vec3.add(pos, new Vec3(0, height + .6f, 0)),
                    new Vec3((float) health / maxHealth, .1f, 0.1f),
                    new Vec3(rot.x, -Core.c.camera.rot.y, rot.z),
                    col);
            GL11.glEnable(GL11.GL_LIGHTING);
            GL11.glPopMatrix();
        }
    }
}
