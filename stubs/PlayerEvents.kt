// Bukkit API stand-in.
package org.bukkit.event.player

import org.bukkit.entity.Player
import org.bukkit.event.Event

class PlayerBedEnterEvent(val player: Player) : Event()
class PlayerDropItemEvent(val player: Player) : Event()
class PlayerItemConsumeEvent(val player: Player) : Event()
/**
 * No from or to locations, unlike Bukkit's PlayerMoveEvent.
 */
class PlayerMoveEvent(val player: Player) : Event()
