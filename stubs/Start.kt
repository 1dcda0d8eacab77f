// Stand-in for the server's start.
@file:JvmName("Start")
package org.bukkit

import java.io.File
import org.bukkit.block.Block
import org.bukkit.entity.*
import org.bukkit.event.block.*
import org.bukkit.event.entity.*
import org.bukkit.event.entity.EntityDamageEvent.DamageCause.*
import org.bukkit.event.player.*
import org.bukkit.inventory.ItemStack
import org.bukkit.plugin.java.JavaPlugin
import org.spigotmc.event.entity.*

fun start(plugins: File, worlds: List<World>) {
	Bukkit.server = Server(worlds)
	// Reads one plugin.yml from the classpath; a Bukkit server loads every jar in the plugins
	// folder and reads each one's plugin.yml.
	val description: Map<String, String> = org.yaml.snakeyaml.Yaml().load(JavaPlugin::class.java.getResourceAsStream("/plugin.yml"))
	(Class.forName(description["main"]).getDeclaredConstructor().newInstance() as JavaPlugin).apply { dataFolder = File(plugins, description["name"]) }.onEnable()
}

fun main(args: Array<String>) {
	start(File("plugins"), args.map(::World))
	for (world in Bukkit.server.worlds) {
		val player = Player(Location(world)).apply { health = 4.0; foodLevel = 3; isFlying = true }
		val thing = Entity(Location(world))
		val drops = mutableListOf(ItemStack(), ItemStack())
		for (event in listOf(EntityDamageEvent(player, CONTACT), EntityDamageEvent(player, VOID), EntityDamageEvent(player, FALL),
				EntityDamageEvent(thing, CONTACT), BlockBreakEvent(Block(world)), PlayerMoveEvent(player), PlayerBedEnterEvent(player),
				EntityShootBowEvent(player), EntityMountEvent(player), EntitySpawnEvent(thing), ExplosionPrimeEvent(thing),
				PlayerItemConsumeEvent(player), PlayerDeathEvent(player, drops), EntityRegainHealthEvent(player), PlayerDropItemEvent(player))) {
			Bukkit.server.pluginManager.callEvent(event)
			val cause = (event as? EntityDamageEvent)?.run { " ${entity.javaClass.simpleName} $cause" } ?: ""
			println("${world.name} ${event.javaClass.simpleName}$cause cancelled=${event.isCancelled}")
		}
		println("${world.name} health=${player.health} food=${player.foodLevel} flying=${player.isFlying} atSpawn=${player.location == world.spawnLocation} drops=${drops.size}")
	}
}
