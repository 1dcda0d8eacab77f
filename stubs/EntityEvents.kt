// Bukkit API stand-in.
package org.bukkit.event.entity

import org.bukkit.entity.*
import org.bukkit.event.Event

class EntityDamageEvent(val entity: Entity, val cause: DamageCause) : Event() {
	/**
	 * Only three causes; Bukkit's DamageCause has many more.
	 */
	enum class DamageCause { CONTACT, FALL, VOID }
}

class EntityRegainHealthEvent(val entity: Entity) : Event()
class EntityShootBowEvent(val entity: Entity) : Event()
class EntitySpawnEvent(val entity: Entity) : Event()
class ExplosionPrimeEvent(val entity: Entity) : Event()
class PlayerDeathEvent(val entity: Player, val drops: MutableList<org.bukkit.inventory.ItemStack>) : Event()
