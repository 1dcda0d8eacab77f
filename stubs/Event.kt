// Bukkit API stand-in.
package org.bukkit.event

open class Event {
	var isCancelled = false
}

interface Listener

annotation class EventHandler
