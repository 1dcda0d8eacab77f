// Bukkit API stand-in.
package org.bukkit.event.block

class BlockBreakEvent(val block: org.bukkit.block.Block) : org.bukkit.event.Event()
