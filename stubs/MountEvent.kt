// Bukkit API stand-in.
package org.spigotmc.event.entity

class EntityMountEvent(val entity: org.bukkit.entity.Entity) : org.bukkit.event.Event()
