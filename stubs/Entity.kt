// Bukkit API stand-in.
package org.bukkit.entity

import org.bukkit.Location

open class Entity(var location: Location) {
	val world get() = location.world
	/**
	 * Always moves; Bukkit's teleport returns whether it succeeded.
	 */
	fun teleport(to: Location) { location = to }
}

open class LivingEntity(location: Location) : Entity(location)

class Player(location: Location) : LivingEntity(location) {
	var health = 20.0
	var maxHealth = 20.0
	var foodLevel = 20
	var isFlying = false
}
