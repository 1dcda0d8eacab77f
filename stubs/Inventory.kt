// Bukkit API stand-in.
package org.bukkit.inventory

class ItemStack
