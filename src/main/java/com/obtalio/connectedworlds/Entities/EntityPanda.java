/*
 * A bear with 150 health that moves at 0.003.
 */
package com.obtalio.connectedworlds.Entities;

public class EntityPanda extends EntityBear {
	public EntityPanda() {
		super();
		health = 150;
		maxHealth = 150;
		moveSpeed = 0.003f;
	}
}
