// Bukkit API stand-in.
package org.bukkit.command

class ConsoleCommandSender {
	fun sendMessage(message: String) = println(message)
}
