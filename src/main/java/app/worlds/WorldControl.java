/*
 * For each world named in the "EnableWorlds" config list, this plugin cancels or alters player and
 * entity events according to boolean "Options.*" flags. onEnable adds a default world list built
 * from the loaded worlds, saves the config and only then registers the same object as the event
 * listener. Every handler reads the config again on each event. It checks the event's world with
 * isWorldEnabled before applying its option, so a world missing from the list is left untouched,
 * apart from the void teleport.
 */
package app.worlds;

import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.event.entity.ExplosionPrimeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.spigotmc.event.entity.EntityMountEvent;

public class WorldControl extends JavaPlugin implements Listener {

	@Override
	public void onEnable() {	
		ConsoleCommandSender console = Bukkit.getConsoleSender();
		console.sendMessage(this.colorize("&8-----------------------------"));
		console.sendMessage("");
		console.sendMessage(this.colorize("&aSuccesfully!"));
		console.sendMessage(this.colorize("&aRating me plugin with &6☆☆☆☆☆"));
		console.sendMessage("");
		console.sendMessage(this.colorize("&8-----------------------------"));
		// With copyDefaults on, saveConfig writes any default key the file lacks, including the
		// world list added next, while values already in the file are kept.
		getConfig().options().copyDefaults(true);
		addWorldDefaults(getConfig());
		saveConfig();
		// Registration comes last so that no handler runs before the config holds its defaults.
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
	}
	
	@EventHandler
	public void onEntityDamage(EntityDamageEvent e) {
		if(!(e.getEntity() instanceof LivingEntity)) return;
		// This check runs before the world filter, so void damage sends a living entity to its
		// current world's spawn in every world, enabled or not.
		if(getConfig().getBoolean("Options.OnVoidDamageBackToLobby")) {
			if(e.getCause() == EntityDamageEvent.DamageCause.VOID) e.getEntity().teleport(e.getEntity().getWorld().getSpawnLocation());
		}
		// Past this point every damage cause to a living entity is cancelled in an enabled world,
		// not only the causes named in the options.
		if(!isWorldEnabled(e.getEntity().getWorld().getName(), getConfig())) return;
		e.setCancelled(true);       
	}

	@EventHandler
	public void onBlockBreak(BlockBreakEvent e) {
		if(!isWorldEnabled(e.getBlock().getWorld().getName(), getConfig())) return;
		e.setCancelled(true);  
    }

	// Keeps players healed and fed while in an enabled world
	@EventHandler
	public void onPlayerMove(PlayerMoveEvent e) {
		if(!isWorldEnabled(e.getPlayer().getWorld().getName(), getConfig())) return;
		Player player = e.getPlayer();
		// This runs on every move event, so health and hunger are topped up on each step, with 20
		// being a full food bar.
		player.setHealth(player.getMaxHealth()); 
		player.setFoodLevel(20);
		if(getConfig().getBoolean("Options.AntiFly")) player.setFlying(false);
	}

	@EventHandler
	public void onBedEnter(PlayerBedEnterEvent e) {
		if(!isWorldEnabled(e.getPlayer().getWorld().getName(), getConfig())) return;
		if(getConfig().getBoolean("Options.SleepBed")) e.setCancelled(true);
	}
	
	@EventHandler
	public void onBowShoot(EntityShootBowEvent e) {
		if(!isWorldEnabled(e.getEntity().getWorld().getName(), getConfig())) return;
		if(getConfig().getBoolean("Options.BowShoot")) e.setCancelled(true);
	}
	
	@EventHandler
	public void onEntityMount(EntityMountEvent e) {
		if(!isWorldEnabled(e.getEntity().getWorld().getName(), getConfig())) return;
		if(getConfig().getBoolean("Options.AntiMount")) e.setCancelled(true);
	}
	
	@EventHandler
	public void onEntitySpawn(EntitySpawnEvent e) {
		if(!isWorldEnabled(e.getEntity().getWorld().getName(), getConfig())) return;
		// The flag reads the other way from most options here: spawns are cancelled when SpawnMobs
		// is false or missing.
		if(!getConfig().getBoolean("Options.SpawnMobs")) e.setCancelled(true);
	}
	
	@EventHandler
	public void onExplosionPrime(ExplosionPrimeEvent e) {
		if(!isWorldEnabled(e.getEntity().getWorld().getName(), getConfig())) return;
		if(getConfig().getBoolean("Options.AntiExplosion")) e.setCancelled(true);
	}

    @EventHandler
    public void onFallDamage(EntityDamageEvent e) {
    	if(!isWorldEnabled(e.getEntity().getWorld().getName(), getConfig())) return;
        // Damage of any other cause is left to the other damage handler.
        if(e.getCause() != EntityDamageEvent.DamageCause.FALL) return;
        if(getConfig().getBoolean("Options.DisableFallDamage")) {
            e.setCancelled(true);
        }
    }
    
    @EventHandler
    public void onItemConsume(PlayerItemConsumeEvent e) {
    	if(!isWorldEnabled(e.getPlayer().getWorld().getName(), getConfig())) return;
        if(getConfig().getBoolean("Options.DisableConsumeFood")) e.setCancelled(true);
    }

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent e) {
    	if(!isWorldEnabled(e.getEntity().getWorld().getName(), getConfig())) return;
        // Drops are cleared when DeathItems is false or missing, so items stay only when it is
        // true.
        if(!getConfig().getBoolean("Options.DeathItems")) e.getDrops().clear();
    }

    @EventHandler
    public void onRegainHealth(EntityRegainHealthEvent e) {
    	if(!isWorldEnabled(e.getEntity().getWorld().getName(), getConfig())) return;
        if(getConfig().getBoolean("Options.DisableRegainHealth")) e.setCancelled(true);
    }
    
    @EventHandler
    public void onDropItem(PlayerDropItemEvent e) {
    	if(!isWorldEnabled(e.getPlayer().getWorld().getName(), getConfig())) return;
    	if(getConfig().getBoolean("Options.DisableDropItems")) e.setCancelled(true);
    }
    
    /**
     * The default lists the worlds loaded at enable time; with three loaded worlds all three names
     * become enabled unless the file already sets the key.
     */
    public void addWorldDefaults(FileConfiguration config) {
		List<World> worlds = Bukkit.getServer().getWorlds();
		getConfig().addDefault("EnableWorlds", worlds.stream().map(World::getName).toList());
	}

	// Case-insensitive lookup of the world name in the "EnableWorlds" list
	private boolean isWorldEnabled(String name, FileConfiguration config) {
		// A missing key gives an empty list, so every check returns false and no world is
		// affected.
		List<String> wList = config.getStringList("EnableWorlds");
		for(String enabledWorld : wList) {
			// The match ignores case, so a listed "World" also matches a world named "world".
			if(name.equalsIgnoreCase(enabledWorld)) return true;
		}
		return false;
	}
	
    private String colorize(String msg) {
        // Turns '&' colour codes into chat colours, so "&a" makes the text that follows green.
        return ChatColor.translateAlternateColorCodes('&', msg);
    }
}
