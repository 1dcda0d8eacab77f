// Bukkit API stand-in.
package org.bukkit.block

class Block(val world: org.bukkit.World)
